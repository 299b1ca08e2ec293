/*
 * Reads one city edition from a JSON entry into read-only fields; no key is required, so a partial
 * entry still builds.
 */
package it.qualebex.qualebex.core.models;

import org.json.JSONObject;

/**
 * One city edition of the app: its id ("qualebex-" plus the city), the name shown in the list,
 * the store page of its app and the number of its messaging contact.
 */
public class CityApp {

    public final String id;
    public final String name;
    /**
     * The number exactly as the server sends it; no formatting is applied here.
     */
    public final String waNumber;
    public final String storeLink;

    /**
     * Keys: "id", "name", "wa_number" and "store_link"; missing keys become "".
     */
    public CityApp(JSONObject json) {
        id = json.optString("id", "");
        name = json.optString("name", "");
        waNumber = json.optString("wa_number", "");
        storeLink = json.optString("store_link", "");
    }
}
