/*
 * Wraps an h1 to h6 element as its inner HTML, numeric level and evidence flag; callers test an
 * element with isHeading before building one.
 */
package it.qualebex.qualebex.core.models.content.body;

import org.jsoup.nodes.Element;

/**
 * A heading (h1 to h6) of the article body. A heading with the "evidence" class is a highlight
 * box and is drawn with the "in evidence" label.
 */
public class Heading extends BodyItem {

    public final String html;
    public final int priority;
    public final boolean evidence;

    public Heading(String baseUrl, Element element) {
        super(baseUrl);
        this.html = element.html();
        // Drops the leading "h", so "h3" gives 3. This only parses for tag names that isHeading
        // accepts.
        this.priority = Integer.parseInt(element.tagName().substring(1));
        this.evidence = element.hasClass("evidence");
    }

    public static boolean isHeading(Element element) {
        // The whole tag name must match, so "h7" and "header" are rejected.
        return element.tagName().matches("h[1-6]");
    }

    public String getHtml() {
        return html;
    }

    /**
     * The heading level, 2 for an h2.
     */
    public int getPriority() {
        return priority;
    }

    public boolean isEvidence() {
        return evidence;
    }
}
