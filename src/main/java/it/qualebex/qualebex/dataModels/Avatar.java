/*
 * Turns the server's avatar array into Avatar objects for the picker. The picker marks the chosen
 * one through the mutable selected flag, the only field not read from JSON.
 */
package it.qualebex.qualebex.dataModels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A preset profile picture the user can pick, with its id and image link; selected marks the one
 * chosen in the picker.
 */
public class Avatar {

    public final String id;
    public final String link;
    /**
     * Not set by the constructor, so every parsed avatar starts unselected.
     */
    public boolean selected;

    /**
     * Keys: "id" and "link"; missing ones become "".
     */
    public Avatar(JSONObject json) {
        id = json.optString("id", "");
        link = json.optString("link", "");
    }

    /**
     * Every element must be an object, or JSONException is thrown and no list is built.
     */
    public static ArrayList<Avatar> getList(JSONArray array) throws JSONException {
        ArrayList<Avatar> avatars = new ArrayList<>();
        // An empty array gives an empty list.
        for (int i = 0; i < array.length(); i++) {
            avatars.add(new Avatar(array.getJSONObject(i)));
        }
        return avatars;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }
}
