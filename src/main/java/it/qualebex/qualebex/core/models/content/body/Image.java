/*
 * Holds one body image as a ContentImage plus a caption, read from an img element or wrapped
 * around an existing ContentImage.
 */
package it.qualebex.qualebex.core.models.content.body;

import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;

import org.jsoup.nodes.Element;

/**
 * A single image of the article body with its caption.
 */
public class Image extends BodyItem {

    public final ContentImage source;
    public final String title;

    /**
     * An img tag: the source is its "src" and the caption its "alt" text.
     */
    public Image(String baseUrl, Element element) {
        super(baseUrl);
        this.source = new ContentImage(element.attr("src"));
        // jsoup's attr returns "" for an absent attribute, so the caption here is never null.
        this.title = element.attr("alt");
    }

    public Image(String baseUrl, ContentImage image) {
        super(baseUrl);
        this.source = image;
        // A wrapped image always has an empty caption.
        this.title = "";
    }

    public ContentImage getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }
}
