/*
 * Addresses a content item the way like, dislike and follow calls do, as an id plus a domain,
 * optionally with its API URL. The constructors cover the ways an item is met in the app (raw
 * values, a home item, a details page, a parcel). Equality and hashing look only at id and domain,
 * so ids from different sources can match in sets and maps.
 */
package it.qualebex.qualebex.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.core.rest.APICtrl;

import java.util.Objects;

/**
 * Identifies a content item by its id and the domain it belongs to, which is how likes, dislikes
 * and follows address it. Two ids are equal when id and domain match. Built from an item, it also
 * carries the item's API URL.
 */
public class ContentId implements Parcelable {

    public static final Parcelable.Creator<ContentId> CREATOR = new Parcelable.Creator<ContentId>() {
        @Override
        public ContentId createFromParcel(Parcel source) {
            return new ContentId(source);
        }

        @Override
        public ContentId[] newArray(int size) {
            return new ContentId[size];
        }
    };

    public final String id;
    public final String domain;
    /**
     * Null when only id and domain are known.
     */
    public final String url;

    /**
     * Used where no URL is at hand, for example when a dislike names its object.
     */
    public ContentId(String id, String domain) {
        this.id = id;
        this.domain = domain;
        this.url = null;
    }

    public ContentId(String id, String domain, String url) {
        this.id = id;
        this.domain = domain;
        this.url = url;
    }

    /**
     * Home items carry no domain, so it is derived from the item's base URL.
     */
    public ContentId(BlockItemNews item) {
        this.id = item.getId();
        // Both the domain and the URL are built from the same base URL.
        this.domain = APICtrl.getDomain(item.getBaseUrl());
        this.url = APICtrl.getArticleUrl(item.getBaseUrl(), item.getId());
    }

    public ContentId(ContentDetails details) {
        this.id = details.getId();
        this.domain = details.getDomain();
        this.url = APICtrl.getArticleUrl(details.getBaseUrl(), details.getId());
    }

    /**
     * Reads in the order writeToParcel writes: id, domain, url.
     */
    public ContentId(Parcel in) {
        id = in.readString();
        domain = in.readString();
        url = in.readString();
    }

    public String getDomain() {
        return domain;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentId)) {
            return false;
        }
        ContentId that = (ContentId) other;
        // url is left out, so a copy built without a URL equals one built from the item.
        return Objects.equals(id, that.id) && Objects.equals(domain, that.domain);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, keeping the two consistent.
        return Objects.hash(id, domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(domain);
        dest.writeString(url);
    }
}
