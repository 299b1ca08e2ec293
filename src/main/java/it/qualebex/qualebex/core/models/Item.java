/*
 * Copies the fields the widget needs out of a home news item into fixed values, building the
 * item's API URL and choosing mid-quality image variants.
 */
package it.qualebex.qualebex.core.models;

import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.core.rest.APICtrl;

import java.util.Date;

/**
 * A news item as the home-screen widget shows it: title, the API URL it opens (reference),
 * category, square icon and landscape thumbnail, publication date, lead and author.
 */
public class Item {

    public final String title;
    public final String reference;
    public final String category;
    public final String icon;
    public final Date publishDate;
    public final String thumb;
    public final String lead;
    public final String author;

    /**
     * Block items carry no author, so author is empty; the reference is the item's show URL on
     * its own base.
     */
    public Item(BlockItemNews news) {
        title = news.getTitle();
        // Built from the item's base URL and id, the same way ContentId builds its url, so both
        // name the same article.
        reference = APICtrl.getArticleUrl(news.getBaseUrl(), news.getId());
        category = news.getCategory();
        // The item must have an image; with none, reading the variants below throws.
        ContentImage image = news.getImage();
        // Mid quality for both shapes: square for the icon, landscape for the thumbnail.
        icon = image.getSquare(ContentImage.Quality.MID);
        thumb = image.getLandscape(ContentImage.Quality.MID);
        publishDate = news.getDate();
        lead = news.getDescription();
        author = "";
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public String getLead() {
        return lead;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public String getReference() {
        return reference;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
