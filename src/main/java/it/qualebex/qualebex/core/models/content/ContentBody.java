/*
 * Turns an article's JSON payload into an ordered list of typed body items for display. The
 * constructor reads the details and the HTML in the content key. If a script of type
 * text/blackstone+encrypted exists, it records an EncryptedItem, marks the body encrypted and
 * hands off to PremiumKeyCallback instead of building items; otherwise it strips unsupported
 * elements and calls buildBodyItems. buildBodyItems first replaces special markup with id-tagged
 * placeholders kept in a map, then walks the document in order, turning placeholders and plain
 * tags into items. It then appends media and reports through the callback.
 */
package it.qualebex.qualebex.core.models.content;

import app.logging.StringHelpersKt;

import callbacks.PremiumKeyCallback;

import android.util.Log;

import it.qualebex.qualebex.core.models.content.body.BlockQuote;
import it.qualebex.qualebex.core.models.content.body.BodyItem;
import it.qualebex.qualebex.core.models.content.body.BulletList;
import it.qualebex.qualebex.core.models.content.body.Details;
import it.qualebex.qualebex.core.models.content.body.EncryptedItem;
import it.qualebex.qualebex.core.models.content.body.Gallery;
import it.qualebex.qualebex.core.models.content.body.Heading;
import it.qualebex.qualebex.core.models.content.body.Image;
import it.qualebex.qualebex.core.models.content.body.Paragraph;
import it.qualebex.qualebex.core.models.content.body.Table;
import it.qualebex.qualebex.core.models.content.body.Video;
import it.qualebex.qualebex.core.models.content.body.WebContent;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentMedia;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataModels.PayWall;
import it.qualebex.network.CoreController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class ContentBody {

    public PayWall payWall;

    public ContentDetails details;
    /**
     * Null when ContentDetails construction throws, since the constructor returns before creating
     * the list; empty when the content string cannot be read or parsed.
     */
    public ArrayList<BodyItem> items;

    public final JSONObject json;
    public final CoreController.ParsedResponse callback;
    public EncryptedItem encryptedItem;
    public final String contentId;
    public final String articleUri;
    public final String articleTitle;
    /**
     * The constructor sets encrypted; decrypted is never assigned in this class, so it stays false
     * unless other code writes the public field.
     */
    public boolean encrypted;
    public boolean onPaywall;
    public boolean decrypted;

    /**
     * A failure reading the details or the content string ends construction silently, so no items
     * are built, the embed is skipped and the callback is never called.
     */
    public ContentBody(String contentId, JSONObject json, PremiumUserCtrl premiumUserCtrl, CoreController.ParsedResponse<ContentBody> callback) {
        this.contentId = contentId;
        this.json = json;
        this.callback = callback;
        this.articleUri = json.optString("uri");
        this.articleTitle = json.optString("title");

        try {
            details = new ContentDetails(contentId, json);
        } catch (Exception e) {
            return;
        }

        // Items
        items = new ArrayList<>();

        Document jsoup;

        try {
            jsoup = Jsoup.parse(json.getString("content"));
        } catch (Exception e) {
            return;
        }

        // Holder handed to the premium key callback, slot 0 is the parsed content
        Document[] jsoupHolder = new Document[2];
        jsoupHolder[0] = jsoup;

        boolean hasEncryptedScript = false;

        // Get encrypted content
        for (Element script : jsoup.getElementsByTag("script")) {

            // The loop breaks after the first encrypted script. Its iv, hash and preview selector
            // attributes and its first child node go into the EncryptedItem, with the body's first
            // child node as the parent.
            if (script.attr("type").equals("text/blackstone+encrypted")) {
                String iv = script.attr("data-encrypted--iv");
                String hash = script.attr("data-encrypted--hash");
                String previewSelector = script.attr("data-encrypted--preview-selector");
                Node parent = jsoup.body().childNode(0);
                Node scriptContent = script.childNodes().get(0);
                encryptedItem = new EncryptedItem(this.contentId, parent, previewSelector, iv, hash, scriptContent);

                encrypted = true;
                hasEncryptedScript = true;
                // No items are built here for encrypted content; the parsed document travels in
                // jsoupHolder to the callback together with this body.
                premiumUserCtrl.getUserPremiumKey(new PremiumKeyCallback(this, jsoupHolder, premiumUserCtrl));
                break;
            }
        }

        if (!hasEncryptedScript) {
            Element jsoupDocument = jsoupHolder[0];

            encrypted = false;
            // remove elements with "data-encrypted--unsupported" attribute
            if (!jsoupDocument.getElementsByAttribute("data-encrypted--unsupported").isEmpty()) {
                jsoupDocument.getElementsByAttribute("data-encrypted--unsupported").remove();
            }

            buildBodyItems(jsoupHolder[0]);
        }

        // Embed markup is built after the main content, so its items append to the same list and
        // buildBodyItems reports through the callback for this call too; parse failures are
        // ignored.
        if (details.isEmbed()) {
            try {
                Document embed = Jsoup.parse(details.getEmbed());
                buildBodyItems(embed);

            } catch (Exception e) {
            }
        }
    }

    /**
     * True only when the attribute holds exactly true, which only the web content pass sets. Later
     * passes use it to skip an element already claimed as web content, such as a blockquote that
     * is itself web content.
     */
    public static boolean isElaborated(Element element) {
        return element.hasAttr("body_elaborated")
                &&
                "true".equals(element.attr("body_elaborated"));


    }

    /**
     * Not idempotent: it mutates the document by emptying children, setting ids and removing
     * nodes, and it appends to items without clearing them, so each call adds to what earlier
     * calls produced.
     */
    public final void buildBodyItems(Document jsoup) {
        // Transform special tags into html tags
        HashMap<String, BodyItem> inserts = new HashMap<>();

        // WebContent
        for (Element element : jsoup.getAllElements()) {

            if (WebContent.isWebContent(element)) {

                // Each id takes the current map size, which grows across every pass, so ids stay
                // unique within one call: two web contents then a blockquote yield web_content_0,
                // web_content_1 and blockquote_2. The key carries a leading # so the final walk
                // can match it against an element's id.
                String id = "web_content_" + inserts.size();
                inserts.put(StringHelpersKt.concat("#", id), new WebContent(this.contentId, element));

                // Emptying the children keeps the final walk from turning the inner markup into
                // separate items; the element itself stays as the placeholder.
                element.children().remove();
                element.attr("id", id);
                element.attr("body_elaborated", "true");
            }
        }

        // Blockquote
        for (Element element : jsoup.getElementsByTag("blockquote")) {

            if (isElaborated(element)) {
                continue;
            }

            String id = "blockquote_" + inserts.size();
            inserts.put(StringHelpersKt.concat("#", id), new BlockQuote(this.contentId, element));

            element.children().remove();
            element.attr("id", id);
        }

        // Table
        for (Element element : jsoup.getElementsByTag("table")) {

            if (isElaborated(element)) {
                continue;
            }

            String id = "table_" + inserts.size();
            // Rows are collected before the children are removed, so the Table still holds them.
            Elements rows = element.getElementsByTag("tr");
            inserts.put(StringHelpersKt.concat("#", id), new Table(this.contentId, rows));

            element.children().remove();
            element.attr("id", id);
        }

        // details
        for (Element element : jsoup.getElementsByTag("details")) {

            if (isElaborated(element)) {
                continue;
            }

            String id = "details_" + inserts.size();
            Element summary = element.getElementsByTag("summary").first();
            // Compares the whole serialized attribute list, so a details element counts as open
            // only when open is its sole attribute; any extra attribute makes it read as closed.
            boolean isOpen = element.attributes() != null && !element.attributes().isEmpty() && "open".equals(String.valueOf(element.attributes()).trim());

            try {
                Document content;
                // A details element with no child nodes gets no insert and no id, and any parse
                // failure skips the element silently.
                if (!element.childNodes().isEmpty()) {
                    content = Jsoup.parse(element.childNode(0).outerHtml());

                    // Anche nel caso in cui il child zero sia un tag conosciuto come <p>
                    // vengono ignorati caratteri non inclusi all'interno del tag
                    // (e.g. <h1></h1>la testa blu, viene ignorata la scritta "la testa blu")
                    // quindi si aggiungono al documento i childNodes partendo da 1
                    for (int i = 1; i < element.childNodes().size(); i++) {
                        content.append(element.childNodes().get(i).outerHtml());
                    }

                    inserts.put("#" + id, new Details(this.contentId, summary, content, isOpen));

                    element.children().remove();
                    element.attr("id", id);
                }


            } catch (Exception exception) {
            }

        }

        // Widget + encrypted
        for (Element script : jsoup.getElementsByTag("script")) {

            // The item is keyed by # plus the preview selector, and the document root takes that
            // id. The html element is then removed, so the final walk sees only the root and emits
            // the EncryptedItem in place of the markup.
            if (script.attr("type").equals("text/blackstone+encrypted")) {
                String iv = script.attr("data-encrypted--iv");
                String hash = script.attr("data-encrypted--hash");
                String previewSelector = script.attr("data-encrypted--preview-selector");
                Node parent = jsoup.body().childNode(0);
                Node scriptContent = script.childNodes().get(0);
                encryptedItem = new EncryptedItem(this.contentId, parent, previewSelector, iv, hash, scriptContent);

                inserts.put(StringHelpersKt.concat("#", previewSelector), encryptedItem);

                jsoup.attr("id", previewSelector);

                if (jsoup.body().parent() != null) {
                    jsoup.body().parent().remove();
                }
                continue;
            } else if (!script.attr("type").equals("blackstone/widget+json")) {
                continue;
            }

            // The selector is used in #id form: the map key keeps the #, the script's id drops it,
            // and the element carrying the bare id is emptied so it becomes the placeholder where
            // the widget lands; for example, #gal1 targets the element with id gal1.
            String selector = script.attr("data-selector");

            try {
                String data = script.data();
                JSONObject jsonData = new JSONObject(data);
                String widgetType = jsonData.getString("type");
                JSONObject object = jsonData.getJSONObject("object");

                // Only gallery and video widgets become items. Scripts of other widget types stay
                // in the tree, tagged with the id, but add nothing to the map.
                if (widgetType.equals("gallery")) {
                    inserts.put(selector, new Gallery(this.contentId, object));
                    script.remove();
                } else if (widgetType.equals("video")) {
                    inserts.put(selector, new Video(this.contentId, object));
                    script.remove();
                }

                script.children().remove();
                script.attr("id", selector.replaceFirst("#", ""));

            } catch (JSONException e) {
                Log.e("ContentItem", "Failed to parse JSON " + e.getLocalizedMessage());
            }

            if (selector != null && selector.length() >= 1) {
                if (jsoup.getElementById(selector.substring(1)) != null) {
                    jsoup.getElementById(selector.substring(1)).children().remove();
                }
            }

            // In case content is encrypted and NOT decrypted delete paywall content elements (blackstone widgets, videos)
            if (!isEncryptedItem() || isDecryptedItem()) {
                continue;
            }
            if (selector != null && selector.length() >= 1 && jsoup.getElementById(selector) != null) {
                jsoup.getElementById(selector).remove();
            }

        }

        // remove <style> tags
        for (Element element : jsoup.getElementsByTag("style")) {
            if (element.parent() != null) {
                element.remove();
            }
        }

        // json items + special items
        for (Element element : jsoup.getAllElements()) {
            String id = "#" + element.attr("id");

            if (inserts.containsKey(id)) {
                BodyItem item = inserts.get(id);
                items.add(item);

            } else if (element.tag().getName().equals("img")) {
                items.add(new Image(this.contentId, element));

            } else if (Heading.isHeading(element)) {
                items.add(new Heading(this.contentId, element));

            } else if (BulletList.isBulletList(element)) {
                items.add(new BulletList(this.contentId, element));

            } else if (BulletList.isNumberedList(element)) {
                items.add(new BulletList(this.contentId, element, true));

            } else if (Paragraph.isParagraph(element)) {
                items.add(new Paragraph(this.contentId, element));
            }
        }

        // attachments
        ContentDetails content = this.details;
        // Read only when the body is encrypted and not decrypted, and then only for non-premium
        // content.
        List<ContentMedia> attachments = content.getAttachments();
        ArrayList<String> mediasImages = new ArrayList<>();
        ArrayList<BodyItem> mediasWidget = new ArrayList<>();

        // Feed-type models put their main image first in the image list.
        if (isFeedContent(content.getModel()) && content.getImage() != null) {
            mediasImages.add(content.getImage().getFormatFromServer());
        }

        // For locked content, premium articles take video widgets from the preview HTML, while
        // others take image and video attachments; unlocked content adds no widgets here.
        if (isEncryptedItem() && !isDecryptedItem()) {
            if (content.isPremium()) {
                try {
                    Document previewJsoup = Jsoup.parse(content.getPreview());
                    for (Element script : previewJsoup.getElementsByTag("script")) {
                        if (script.attr("type").equals("blackstone/widget+json")) {
                            try {
                                String data = script.data();
                                JSONObject jsonData = new JSONObject(data);
                                String widgetType = jsonData.optString("type");
                                JSONObject jsonWidget = jsonData.optJSONObject("object");

                                if (jsonWidget != null && widgetType.equalsIgnoreCase("video")) {
                                    BodyItem bodyItem = new Video(this.contentId, jsonWidget);
                                    mediasWidget.add(bodyItem);
                                }
                            } catch (JSONException e) {
                                Log.e("ContentItem", "Failed to parse JSON " + e.getLocalizedMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else if (attachments != null && attachments.size() != 0) {
                for (ContentMedia attachment : attachments) {
                    if (attachment instanceof ContentImage) {
                        mediasImages.add(((ContentImage) attachment).getFormatFromServer());
                    } else if (attachment instanceof ContentVideo) {
                        Video bodyItem = new Video(this.contentId, (ContentVideo) attachment);
                        mediasWidget.add(bodyItem);
                    }
                }
            }
        }

        // add videos to top in locked article otherwise add video to bottom
        if (mediasWidget.size() != 0) {
            if (isEncryptedItem() && !isDecryptedItem()) {
                items.addAll(0, mediasWidget);
            } else {
                items.addAll(mediasWidget);
            }
        }

        // images
        if (mediasImages.size() == 1) {
            ContentImage image = new ContentImage(mediasImages.get(0));
            items.add(new Image(this.contentId, image));

        } else if (mediasImages.size() != 0) {
            try {
                items.add(new Gallery(this.contentId, mediasImages));
            } catch (Exception e) {
            }
        }

        // Runs at the end of every call, including the one for embed markup, and passes the whole
        // body rather than only the newly added items.
        if (callback != null) {
            callback.onSuccess(this);
        }
    }

    /**
     * MODELS
     */
    public ContentDetails getDetails() {
        return this.details;
    }

    public ArrayList<BodyItem> getItems() {
        return this.items;
    }

    /**
     * Builds a new list holding the Image, Video and Gallery items in body order; items must be
     * non-null.
     */
    public ArrayList<BodyItem> getMultimediaItems() {
        ArrayList<BodyItem> multimediaItems = new ArrayList<>();

        for (BodyItem item : this.items) {
            if (item instanceof Image || item instanceof Video || item instanceof Gallery) {
                multimediaItems.add(item);
            }
        }

        return multimediaItems;
    }

    public List<WebContent> getWebContents() {
        ArrayList<WebContent> out = new ArrayList<>();

        for (BodyItem item : this.items) {
            if (item instanceof WebContent) {
                out.add((WebContent) item);
            }
        }

        return out;
    }

    public boolean isEncryptedItem() {
        return encrypted;
    }

    public boolean isDecryptedItem() {
        return decrypted;
    }

    /**
     * JSON
     */
    public String getJsonContent() {
        return this.json.toString();
    }

    public String getArticleTitle() {
        return this.articleTitle;
    }

    public String getArticleUri() {
        return this.articleUri;
    }

    /**
     * Any model other than the seven listed, including any further enum constant, counts as feed
     * content.
     */
    public boolean isFeedContent(ContentDetails.Model contentModel) {
        return !contentModel.equals(ContentDetails.Model.ARTICLE)
                && !contentModel.equals(ContentDetails.Model.BLOG)
                && !contentModel.equals(ContentDetails.Model.EVENT)
                && !contentModel.equals(ContentDetails.Model.REPORTS)
                && !contentModel.equals(ContentDetails.Model.FILM)
                && !contentModel.equals(ContentDetails.Model.VIDEO)
                && !contentModel.equals(ContentDetails.Model.VERTICAL_VIDEO);
    }

    public void setPayWall(PayWall payWall) {
        this.payWall = payWall;
    }

    public PayWall getPayWall() {
        return this.payWall;
    }

    /**
     * Only these accessors read or write onPaywall here; the constructor leaves it false.
     */
    public boolean isOnPaywall() {
        return onPaywall;
    }

    public void setOnPaywall(boolean onPaywall) {
        this.onPaywall = onPaywall;
    }
}
