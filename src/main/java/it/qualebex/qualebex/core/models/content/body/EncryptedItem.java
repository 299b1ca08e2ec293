/*
 * Holds the encrypted part of a premium article: the script node with its IV and hash, and the
 * node it belongs under. At construction it also captures the preview HTML, while the parent is
 * still in its document, so the free preview is there before the encrypted part is unlocked.
 */
package it.qualebex.qualebex.core.models.content.body;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * The locked part of a premium article: the encrypted script with its IV and hash, the node it
 * belongs under, and the free preview shown until the user unlocks it.
 */
public class EncryptedItem extends BodyItem {

    public final Node parent;
    public final String previewSelector;
    public final String iv;
    public final String hash;
    public final Node scriptContent;
    public final String preview;

    /**
     * The preview is taken now, before the body is rebuilt: the element whose id is the preview
     * selector, or else the parent node itself.
     */
    public EncryptedItem(String baseUrl, Node parent, String previewSelector, String iv, String hash, Node scriptContent) {
        super(baseUrl);
        this.parent = parent;
        this.previewSelector = previewSelector;
        this.iv = iv;
        this.hash = hash;
        this.scriptContent = scriptContent;
        // A node not attached to any document has no owner document, and then the lookup by id is
        // skipped.
        Document document = parent.ownerDocument();
        // An empty selector also skips the lookup, because no id could match it.
        Element previewElement = document != null && !previewSelector.isEmpty() ? document.getElementById(previewSelector) : null;
        // Without a matching element, the preview is the parent's outer HTML, which includes the
        // parent's own tag.
        this.preview = previewElement != null ? previewElement.html() : parent.outerHtml();
    }

    public String getPreview() {
        return preview;
    }
}
