/*
 * Builds the byline shown for a piece of content from its JSON and parsed attributes, falling back
 * to a magazine avatar when no real author profile is available. The source URL chooses which of
 * two avatar images acts as that fallback. Only name, picture and magazine avatar travel through a
 * parcel.
 */
package it.qualebex.qualebex.core.models.content.details;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

public class Author implements Parcelable {
    public static final String MAGAZINE_URL = "https://media.newsnetwork.example/~shared/images/v2015/avatars/newsnetwork-" + "LocalMagazine".toLowerCase() + ".png";
    public static final String TODAY_MAGAZINE_URL = "https://media.newsnetwork.example/~shared/images/v2015/avatars/newsnetwork-main.png";
    public static final Parcelable.Creator<Author> CREATOR = new ParcelableCreatorFactory(2);

    public String id;
    public final String name;
    public final String pictureUrl;
    public String authorUrl;
    public String magazineUrl;

    public int describeContents() {
        return 0;
    }

    public Author(String url, JSONObject json, Attributes attributes) {
        boolean matchesAuthor = false;
        String magazineAvatarUrl;
        String authorName = "";
        JSONObject author;
        // The portal host check picks the main avatar; any other url gets the local magazine
        // avatar.
        if (url.contains("https://www.portal.example")) {
            magazineAvatarUrl = TODAY_MAGAZINE_URL;
        } else {
            magazineAvatarUrl = MAGAZINE_URL;
        }
        // A user object takes precedence and fills id, name, picture and profile url. magazineUrl
        // stays null on this path.
        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            this.id = user.optString("id", "");
            this.name = user.optString("title", "");
            this.pictureUrl = user.optString("image", "");
            this.authorUrl = user.optString("uri", "");
        } else {
            if (attributes.hasName("Autore")) {
                authorName = attributes.getStringByName("Autore");
            }
            author = json.optJSONObject("author");
            // Matching ignores case: an Autore attribute of "Staff" matches an author title of
            // "STAFF". With no Autore attribute the name is empty, so an author whose title is
            // missing or empty also matches.
            if (author != null && author.optString("title", "").toLowerCase().equals(authorName.toLowerCase())) {
                matchesAuthor = true;
            }
            if (matchesAuthor) {
                this.name = author.optString("title", "");
                this.pictureUrl = author.optString("image", "");
                this.magazineUrl = magazineAvatarUrl;
                this.authorUrl = author.optString("uri", "");
                return;
            }
            // When no profile matches, the Autore text is shown, or "Redazione" when that is
            // empty, with the magazine avatar as the picture and no profile url.
            this.name = authorName.isEmpty() ? "Redazione" : authorName;
            this.pictureUrl = magazineAvatarUrl;
        }
    }

    public Author(Parcel parcel) {
        // Reads the three strings in writeToParcel's order. id and authorUrl are not parcelled, so
        // they come back null.
        this.name = parcel.readString();
        this.pictureUrl = parcel.readString();
        this.magazineUrl = parcel.readString();
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public String getAuthorUrl() {
        return this.authorUrl;
    }

    public String getMagazineUrl() {
        return this.magazineUrl;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.pictureUrl);
        parcel.writeString(this.magazineUrl);
    }
}
