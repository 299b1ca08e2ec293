/*
 * Keeps a blockquote of the article body as HTML for display.
 */
package it.qualebex.qualebex.core.models.content.body;

import org.jsoup.nodes.Element;

/**
 * A quotation of the article body, kept as the inner HTML of its blockquote.
 */
public class BlockQuote extends BodyItem {

    public final String html;

    public BlockQuote(String baseUrl, Element element) {
        super(baseUrl);
        // Element.html() is the inner HTML, so the blockquote tag itself is not included.
        this.html = element.html();
    }

    public String getHtml() {
        return html;
    }
}
