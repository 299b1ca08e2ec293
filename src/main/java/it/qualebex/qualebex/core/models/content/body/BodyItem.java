/*
 * Serves as the common base of article body pieces, storing the API base each piece came from so
 * the presenter can style it by source.
 */
package it.qualebex.qualebex.core.models.content.body;

/**
 * One piece of an article body (paragraph, heading, image, video, embed...), tied to the API base
 * of the article it comes from.
 */
public abstract class BodyItem {

    public final String baseUrl;

    public BodyItem(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * True when the article comes from the national portal, whose accent colour differs. The base
     * is null for article URLs without an API path.
     */
    public boolean isToday() {
        return baseUrl != null && baseUrl.contains("https://www.news-portal.example");
    }
}
