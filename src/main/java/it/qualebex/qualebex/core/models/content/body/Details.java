/*
 * Holds a collapsible article section as HTML strings for the summary and body, plus whether it is
 * shown open at first.
 */
package it.qualebex.qualebex.core.models.content.body;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * A collapsible section of the article body: its summary line, its content and whether it starts
 * open.
 */
public class Details extends BodyItem {

    public final String summary;
    public final String details;
    public final boolean open;

    /**
     * The content still holds the summary, which the presenter takes out when it lays the section
     * out. A section without summary gets an empty one.
     */
    public Details(String baseUrl, Element summary, Document content, boolean open) {
        super(baseUrl);
        // A null summary element becomes an empty string.
        this.summary = summary != null ? summary.html() : "";
        // Takes the inner HTML of the given document's body, so content must not be null.
        this.details = content.body().html();
        this.open = open;
    }

    public String getDetails() {
        return details;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isOpen() {
        return open;
    }
}
