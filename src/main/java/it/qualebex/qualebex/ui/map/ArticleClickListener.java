/*
 * Reports the id of the tapped marker's article.
 */
package it.qualebex.qualebex.ui.map;

/**
 * Told which article's marker was tapped on the channel map.
 */
public interface ArticleClickListener {

    void onClick(String articleId);
}
