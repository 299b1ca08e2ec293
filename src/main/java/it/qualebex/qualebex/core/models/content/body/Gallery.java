/*
 * Builds the body gallery model from either a widget JSON object or a plain list of image URLs.
 * Both constructors end in the single final ContentGallery that getGallery returns.
 */
package it.qualebex.qualebex.core.models.content.body;

import it.qualebex.qualebex.core.models.content.multimedia.ContentGallery;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A set of images of the article body, from a gallery widget or from the article's own images.
 */
public class Gallery extends BodyItem {

    public final ContentGallery gallery;

    /**
     * A gallery widget object: "title" and "images", each an object with its "uri".
     */
    public Gallery(String baseUrl, JSONObject object) {
        super(baseUrl);
        ArrayList<ContentImage> images = new ArrayList<>();
        JSONArray imageArray = object.optJSONArray("images");
        if (imageArray != null) {
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject image = imageArray.optJSONObject(i);
                // An entry is skipped if it is not an object or if its "uri" is missing or empty.
                // An images array of three where one entry lacks a uri therefore gives a gallery
                // of two.
                if (image != null && !image.optString("uri", "").isEmpty()) {
                    images.add(new ContentImage(image.optString("uri")));
                }
            }
        }
        // If the "images" array is missing, the gallery is empty instead of failing.
        this.gallery = new ContentGallery(object.optString("title", ""), images);
    }

    public Gallery(String baseUrl, ArrayList<String> imageUrls) {
        super(baseUrl);
        ArrayList<ContentImage> images = new ArrayList<>();
        // Every URL is kept as given, with no empty check, and the gallery gets an empty title.
        for (String url : imageUrls) {
            images.add(new ContentImage(url));
        }
        this.gallery = new ContentGallery("", images);
    }

    public ContentGallery getGallery() {
        return gallery;
    }
}
