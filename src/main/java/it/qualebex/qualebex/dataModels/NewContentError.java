/*
 * Turns the server's error object for a rejected upload into one nullable message per form field.
 * A caller can check each field on its own, and null means that field has no error. The values are
 * read once, in the constructor, and never change after.
 */
package it.qualebex.qualebex.dataModels;

import org.json.JSONObject;

/**
 * The field errors the server returns for a rejected upload, one message per form field, keyed
 * like the upload's own fields. A field without error gives null.
 */
public class NewContentError {

    public final String title;
    public final String description;
    public final String streetName;
    public final String streetNumber;
    public final String city;
    public final String province;
    public final String media;
    public final String dateFrom;
    public final String dateTo;
    public final String dateHours;
    public final String website;
    public final String price;
    public final String tags;

    /**
     * Keys: "title", "description", "address_street_name", "address_street_number",
     * "address_city", "address_province", "media_gallery", "date_from", "date_to", "date_hours",
     * "website", "price" and "tags".
     */
    public NewContentError(JSONObject errors) {
        // The null fallback keeps "no error" apart from an empty message; a value that is not
        // text, such as a number, is turned into its text.
        title = errors.optString("title", null);
        description = errors.optString("description", null);
        streetName = errors.optString("address_street_name", null);
        streetNumber = errors.optString("address_street_number", null);
        city = errors.optString("address_city", null);
        province = errors.optString("address_province", null);
        // The media error comes under media_gallery, not media.
        media = errors.optString("media_gallery", null);
        // The start, end and hours date errors are read separately, so each date input can show
        // its own error.
        dateFrom = errors.optString("date_from", null);
        dateTo = errors.optString("date_to", null);
        dateHours = errors.optString("date_hours", null);
        website = errors.optString("website", null);
        price = errors.optString("price", null);
        tags = errors.optString("tags", null);
    }

    public String getCity() {
        return city;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateHours() {
        return dateHours;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getDescription() {
        return description;
    }

    public String getMedia() {
        return media;
    }

    public String getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsite() {
        return website;
    }
}
