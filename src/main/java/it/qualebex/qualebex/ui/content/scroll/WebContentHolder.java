/*
 * Binds article rows of embedded HTML. Each holder builds both a WebContentController and a
 * WebPlayerContentController for its view, and the item's type picks which one handles a bind. For
 * SPOTIFY_TYPE rows, the attach and detach callbacks act only when the row's HTML is the media the
 * player reports as playing.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.body.WebContent;
import it.qualebex.qualebex.ui.content.WebContentController;
import it.qualebex.qualebex.ui.content.WebPlayerContentController;

/**
 * Article row for embedded third-party HTML. Social posts and media embeds load in the row's
 * WebViews; Spotify embeds go through the web player, which shares its playing WebView with the
 * player sheet: while the row is on screen the playing player is shown in the row, and when the
 * row leaves the screen the player moves back to the sheet.
 */
public class WebContentHolder extends ItemHolder {

    /**
     * View type id taken once from ItemHolder.newType for embed rows.
     */
    public static int WEB_CONTENT_TYPE = ItemHolder.newType();

    public final WebContentController webController;
    public final WebPlayerContentController playerController;

    public WebContentHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_content_web);
        webController = new WebContentController(itemView);
        // Both controllers exist for every holder because a recycled holder can be bound to either
        // kind of embed.
        playerController = new WebPlayerContentController(itemView);
    }

    public void bind(WebContentItem item) {
        // Only SPOTIFY_TYPE goes to the player controller; every other type, including ones not
        // listed on the item, goes to webController.load.
        if (item.type == WebPlayerContentController.SPOTIFY_TYPE) {
            // A track already playing keeps its WebView; a new one is built only for other embeds.
            if (playerController.isPlayingMedia(item.html))
                playerController.setStaticWebView();
            else
                playerController.setWebView(item.html);
        } else {
            // The type is passed on, so webController can treat the different embed kinds in its
            // own way.
            webController.load(item.html, item.type);
        }
    }

    /**
     * Only a row whose HTML is the playing media asks for the static WebView; other rows are
     * untouched on attach.
     */
    public void onViewAttachedToWindow(@Nullable WebContentItem item) {
        if (isPlayingSpotify(item))
            playerController.setStaticWebView();
    }

    /**
     * On detach only the row whose HTML is the playing media calls onResume on the player
     * controller; other rows do nothing.
     */
    public void onViewDetachedFromWindow(@Nullable WebContentItem item) {
        if (isPlayingSpotify(item))
            playerController.onResume();
    }

    private boolean isPlayingSpotify(@Nullable WebContentItem item) {
        // A null item, a row of another type, or a row whose HTML is not the playing media all
        // give false.
        return item != null && item.type == WebPlayerContentController.SPOTIFY_TYPE && playerController.isPlayingMedia(item.html);
    }

    /**
     * The embed HTML and its kind: WebContentController.SOCIAL_TYPE, ASPECT_TYPE or MEDIA_TYPE, or
     * WebPlayerContentController.SPOTIFY_TYPE.
     */
    public static class WebContentItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<WebContentItem> CREATOR = new Creator<WebContentItem>() {
            @Override
            public WebContentItem createFromParcel(Parcel source) {
                return new WebContentItem(source);
            }

            @Override
            public WebContentItem[] newArray(int size) {
                return new WebContentItem[size];
            }
        };

        public final String html;
        public final int type;

        public WebContentItem(WebContent webContent) {
            // Takes the HTML and type once, so the item does not follow later changes to the
            // WebContent.
            html = webContent.getHtml();
            type = webContent.getType();
        }

        public WebContentItem(Parcel in) {
            // Read in the order writeToParcel writes them: the HTML, then the type.
            html = in.readString();
            type = in.readInt();
        }

        public String getHtml() {
            return html;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(html);
            dest.writeInt(type);
        }
    }
}
