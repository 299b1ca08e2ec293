/*
 * Holds one named push-notification switch read from JSON, and keeps a mutable flag so the
 * settings screen can reflect a toggle locally.
 */
package it.qualebex.qualebex.core.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One push notification preference of the user, such as "global", and whether it is switched
 * off.
 */
public class NotificationPreference {

    public final String id;
    public boolean disabled;

    /**
     * "id" is required; a missing "disabled" means enabled.
     */
    public NotificationPreference(JSONObject json) throws JSONException {
        // getString throws JSONException when "id" is missing, so such an entry cannot be built.
        id = json.getString("id");
        disabled = json.optBoolean("disabled", false);
    }

    public String getId() {
        return id;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
