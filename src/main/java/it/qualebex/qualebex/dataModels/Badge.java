/*
 * Turns the server's badge array into Badge objects, one element at a time in array order, each
 * holding its own copy of the texts.
 */
package it.qualebex.qualebex.dataModels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A badge the user has earned: its id, title, description and image.
 */
public class Badge {

    /**
     * All fields are final, so a badge never changes after parsing.
     */
    public final String id;
    public final String title;
    public final String description;
    public final String image;

    /**
     * Keys: "id", "title", "description" and "image"; missing ones become "".
     */
    public Badge(JSONObject json) {
        id = json.optString("id", "");
        title = json.optString("title", "");
        description = json.optString("description", "");
        image = json.optString("image", "");
    }

    /**
     * Every element must be an object, or JSONException is thrown and no list is built.
     */
    public static ArrayList<Badge> getList(JSONArray array) throws JSONException {
        ArrayList<Badge> badges = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // List order follows the array, and an empty array gives an empty list.
            badges.add(new Badge(array.getJSONObject(i)));
        }
        return badges;
    }
}
