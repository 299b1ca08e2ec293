/*
 * Wraps one upload category read from a JSON object; its fields are fixed at construction and read
 * through getters.
 */
package it.qualebex.qualebex.dataModels;

import org.json.JSONObject;

/**
 * A category the user can file an upload under: its name (sent as the upload type), title and
 * image.
 */
public class ContentTypeCategoryModel {

    public final String name;
    public final String title;
    public final String image;

    /**
     * Keys: "name", "title" and "image"; missing ones become "".
     */
    public ContentTypeCategoryModel(JSONObject json) {
        // optString turns a number into text, so a numeric name still comes through as a string.
        name = json.optString("name", "");
        title = json.optString("title", "");
        image = json.optString("image", "");
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
