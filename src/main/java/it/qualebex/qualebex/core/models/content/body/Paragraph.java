/*
 * Keeps a body paragraph as HTML, taken from a p element or given directly as a string.
 */
package it.qualebex.qualebex.core.models.content.body;

import org.jsoup.nodes.Element;

/**
 * A paragraph of the article body, kept as HTML.
 */
public class Paragraph extends BodyItem {

    public final String html;

    public Paragraph(String baseUrl, Element element) {
        super(baseUrl);
        // Only the inner HTML is kept; the p tag itself and its attributes are dropped.
        this.html = element.html();
    }

    public Paragraph(String baseUrl, String html) {
        super(baseUrl);
        this.html = html;
    }

    public static boolean isParagraph(Element element) {
        // Only an exact "p" tag name counts.
        return element.tagName().equals("p");
    }

    public String getHtml() {
        return html;
    }
}
