/*
 * Reads JSON bundled as raw resources through readRaw, which loads a whole resource as UTF-8 text.
 * newInstance turns the province object into an upper-case city map held by the instance. getTowns
 * and getPrefixList parse string arrays through readList and read the resource again on every
 * call.
 */
package it.qualebex.qualebex.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Place data bundled with the app as JSON in raw resources: the province of each city
 * ({@code raw/province}, an object from city name to province code), the towns offered when a
 * place is picked ({@code raw/city}, an array of names) and the phone prefixes offered at sign-in
 * ({@code raw/country_codes}, an array of prefixes such as "+39").
 */
public class CityHelper {

    /**
     * Maps city names, upper-cased with the Italian locale, to province codes.
     */
    private final Map<String, String> provinces;

    private CityHelper(Map<String, String> provinces) {
        this.provinces = provinces;
    }

    /**
     * Reads the province table, or returns null when it cannot be read.
     */
    @Nullable
    public static CityHelper newInstance(Context context) {
        try {
            JSONObject json = new JSONObject(readRaw(context, AppResources.raw.province));
            Map<String, String> provinces = new HashMap<>();
            Iterator<String> cities = json.keys();
            while (cities.hasNext()) {
                String city = cities.next();
                // Keys are upper-cased so that lookups ignore case. Two names that differ only by
                // case collapse into one entry, and the last one read wins.
                provinces.put(city.toUpperCase(Locale.ITALY), json.getString(city));
            }
            return new CityHelper(provinces);
        } catch (IOException | JSONException e) {
            // Unreadable or malformed data gives null, so callers must check the result before
            // using the helper.
            return null;
        }
    }

    /**
     * Province code of the city, ignoring case, or "" for an unknown or missing city.
     */
    public String getProvinceForCity(@Nullable String city) {
        if (city == null)
            return "";
        // Example: the input "  milano " is trimmed and upper-cased to "MILANO" before the lookup.
        String province = provinces.get(city.trim().toUpperCase(Locale.ITALY));
        return province != null ? province : "";
    }

    public static ArrayList<String> getTowns(Context context) throws IOException {
        return readList(context, AppResources.raw.city);
    }

    public static ArrayList<String> getPrefixList(Context context) throws IOException {
        return readList(context, AppResources.raw.country_codes);
    }

    private static ArrayList<String> readList(Context context, int rawId) throws IOException {
        try {
            JSONArray array = new JSONArray(readRaw(context, rawId));
            ArrayList<String> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // getString turns non-string array values into their text.
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            // Malformed JSON is reported as an IOException, so callers handle a single failure
            // type.
            throw new IOException("Malformed list in raw resource " + rawId, e);
        }
    }

    private static String readRaw(Context context, int rawId) throws IOException {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The bytes are collected in full and decoded once at the end, so a multi-byte UTF-8
            // character split between two 4096-byte reads still decodes correctly.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
