/*
 * Persists ad-server cookies in a private SharedPreferences file. saveCookies parses the
 * Set-Cookie headers of a reply into name/value entries, and getCookies joins every stored entry
 * back into one Cookie header. A cookie saved again under the same name overwrites the old value,
 * and nothing here ever removes an entry.
 */
package it.qualebex.qualebex.core.rest;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the cookies the ad server sets and hands them back as a Cookie header for the next ad
 * request. Cookies are stored by name in private preferences, so they survive restarts.
 */
public class AdCookiesManager {

    private static final String PREFERENCES = "qualebex.ad.cookies";

    public final SharedPreferences preferences;

    public AdCookiesManager(Context context) {
        // The application context is used, so the manager does not keep an Activity alive.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new mutable map: empty when no cookie is stored, otherwise one "Cookie" entry with
     * every stored cookie as "name=value", separated by "; ".
     */
    public Map<String, String> getCookies() {
        Map<String, String> headers = new HashMap<>();
        StringBuilder cookies = new StringBuilder();
        // The order comes from the map returned by getAll, which is not fixed. Stored a=1 and b=2
        // can give "a=1; b=2" or "b=2; a=1".
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (cookies.length() > 0) {
                cookies.append("; ");
            }
            cookies.append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (cookies.length() > 0) {
            headers.put("Cookie", cookies.toString());
        }
        return headers;
    }

    /**
     * Stores the cookies found in the reply headers. Only the "name=value" part of each Set-Cookie
     * value is kept; attributes such as Path or Expires are dropped. A null map stores nothing.
     */
    public void saveCookies(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
                continue;
            }
            // Several cookies folded into one header value are separated by newlines or commas
            // followed by a new name=value pair.
            for (String cookie : header.getValue().split("\n|,(?=[^;,]+=)")) {
                // Keeps the text before the first ";", which drops every attribute.
                String pair = cookie.split(";", 2)[0].trim();
                int separator = pair.indexOf('=');
                // There must be at least one character before "=". So "=x" and a bare "flag" are
                // skipped, while "a=" stores a with the value "".
                if (separator > 0) {
                    editor.putString(pair.substring(0, separator).trim(), pair.substring(separator + 1).trim());
                }
            }
        }
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getCookies already sees the new values.
        editor.apply();
    }
}
