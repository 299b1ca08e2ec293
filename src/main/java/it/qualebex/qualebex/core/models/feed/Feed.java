/*
 * Describes one entry of a bottom action menu: a title, an optional description, an icon and an
 * ActionType that tells the caller what the entry does. The static list builders fill these from
 * string and drawable resources through the given Context, and each returns the fixed entries for
 * one menu, with some entries switched by a boolean flag. Entries pass between Android components
 * as Parcels. writeToParcel writes the title, description, icon bitmap and enum name, and the
 * Parcel constructor reads them back in that same order. The Context is not written, so a restored
 * entry has a null context.
 */
package it.qualebex.qualebex.core.models.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;

import java.util.ArrayList;

import parcelables.ParcelableCreatorFactory;

public class Feed implements Parcelable {

    public final String title;
    public final String description;
    public final Drawable icon;
    public final ActionType feedType;
    /**
     * Only set by the Context constructor and never parcelled, so it stays null on instances
     * rebuilt from a Parcel.
     */
    public Context context;

    /**
     * Several builders pass null for description, and icon is marked nullable, so readers of
     * getDescription and getIcon must allow null.
     */
    public Feed(Context context, String title, String description, @Nullable Drawable icon, ActionType feedType) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.feedType = feedType;
    }

    /**
     * The reads must follow the order used in writeToParcel (title, description, bitmap, enum
     * name), or each field picks up the wrong value.
     */
    public Feed(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        Bitmap icon = in.readParcelable(Bitmap.class.getClassLoader());
        // No Context is available when restoring from a parcel
        this.icon = new BitmapDrawable(null, icon);
        // The enum travels as its name, and valueOf throws IllegalArgumentException if no constant
        // has that name, so renaming a constant breaks restoring parcels written with the old
        // name.
        this.feedType = ActionType.valueOf(in.readString());
    }

    /**
     * Android needs this static CREATOR field to rebuild Feed objects from a Parcel; it comes from
     * ParcelableCreatorFactory rather than an inline Creator.
     */
    public static final Creator<Feed> CREATOR = new ParcelableCreatorFactory(8);

    public String getDescription() {
        return description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public ActionType getFeedType() {
        return feedType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns four entries in a fixed order: discussion, new content, product, events. The
     * resource suffixes _1 to _4 match those positions.
     */
    public static ArrayList<Feed> getContentTypeItemList(Context context) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_bottom_menu_title_1),
            context.getString(AppResources.string.feed_bottom_menu_desc_1),
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_discussion),
            ActionType.DISCUSSION_FEED));

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_bottom_menu_title_2),
            context.getString(AppResources.string.feed_bottom_menu_desc_2),
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_report),
            ActionType.NEW_CONTENT_FEED));

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_bottom_menu_title_3),
            context.getString(AppResources.string.feed_bottom_menu_desc_3),
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_marketplace),
            ActionType.PRODUCT_FEED));

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_bottom_menu_title_4),
            context.getString(AppResources.string.feed_bottom_menu_desc_4),
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_events),
            ActionType.EVENTS_FEED));

        return list;
    }

    /**
     * Returns exactly one entry. Both branches use MAGAZINE_FEED, so the type alone does not tell
     * removing from adding; only the text and icon differ, and the caller must keep its own
     * isContentInMagazine flag to know which applies.
     */
    public static ArrayList<Feed> getMagazineTypeItemList(Context context, boolean isContentInMagazine) {
        ArrayList<Feed> list = new ArrayList<>();
        if (isContentInMagazine) {
            list.add(new Feed(context,
                context.getString(R.string.remove),
                context.getString(R.string.remove_from_favourite),
                ContextCompat.getDrawable(context, AppResources.drawable.bookmark_black_black),
                ActionType.MAGAZINE_FEED));
        } else {
            list.add(new Feed(context,
                context.getString(AppResources.string.feed_discussion_bottom_menu_title_1),
                context.getString(AppResources.string.feed_discussion_bottom_menu_desc_1),
                ContextCompat.getDrawable(context, AppResources.drawable.bookmark_filled_yellow),
                ActionType.MAGAZINE_FEED));
        }
        return list;
    }

    /**
     * Single report entry with no description, tagged COMMENT_ALERT.
     */
    public static ArrayList<Feed> getCommentTypeItemList(Context context) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            context.getString(R.string.report),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_report),
            ActionType.COMMENT_ALERT));
        return list;
    }

    /**
     * Single edit entry with no description, tagged EDIT_COMMENT.
     */
    public static ArrayList<Feed> getPersonalCommentTypeItemList(Context context) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            context.getString(AppResources.string.edit),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.edit_black),
            ActionType.EDIT_COMMENT));
        return list;
    }

    /**
     * Unlike most single-entry lists, this one carries a description. It shares
     * CONFIRM_DELETE_ITEM with getRemoveBookmarkItemList, so code that branches on the type
     * handles both the same way.
     */
    public static ArrayList<Feed> getPersonalTypeItemList(Context context) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            context.getString(AppResources.string.account_delete_btn),
            context.getString(AppResources.string.feed_user_bottom_menu_desc),
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_delete),
            ActionType.CONFIRM_DELETE_ITEM));
        return list;
    }

    /**
     * Same type as getPersonalTypeItemList, but it has no description and uses the generic remove
     * text.
     */
    public static ArrayList<Feed> getRemoveBookmarkItemList(Context context) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            context.getString(R.string.remove),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_delete),
            ActionType.CONFIRM_DELETE_ITEM));
        return list;
    }

    /**
     * Three entries in order: follow toggle, block, content report. When isFollowing is true the
     * first entry uses title_4 and the ignore icon; when false it uses title_2 and the add icon.
     * Its type is FOLLOW_USER either way, so the caller must know the current follow state to act.
     */
    public static ArrayList<Feed> getUserContentTypeItemList(Context context, boolean isFollowing) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            isFollowing ? context.getString(AppResources.string.feed_discussion_bottom_menu_title_4) : context.getString(AppResources.string.feed_discussion_bottom_menu_title_2),
            null,
            ContextCompat.getDrawable(context, isFollowing ? AppResources.drawable.btn_popup_ignore_small : AppResources.drawable.btn_popup_add),
            ActionType.FOLLOW_USER));

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_discussion_bottom_menu_title_3),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_block_user),
            ActionType.CONFIRM_BLOCK_USER));

        list.add(new Feed(context,
            context.getString(AppResources.string.content_report),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_report),
            ActionType.CONTENT_ALERT));

        return list;
    }

    /**
     * Same first two entries as getUserContentTypeItemList; only the third differs, using the
     * plain report text and COMMENT_ALERT instead of content_report and CONTENT_ALERT.
     */
    public static ArrayList<Feed> getUserContentCommentItemList(Context context, boolean isFollowing) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            isFollowing ? context.getString(AppResources.string.feed_discussion_bottom_menu_title_4) : context.getString(AppResources.string.feed_discussion_bottom_menu_title_2),
            null,
            ContextCompat.getDrawable(context, isFollowing ? AppResources.drawable.btn_popup_ignore_small : AppResources.drawable.btn_popup_add),
            ActionType.FOLLOW_USER));

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_discussion_bottom_menu_title_3),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_block_user),
            ActionType.CONFIRM_BLOCK_USER));

        list.add(new Feed(context,
            context.getString(R.string.report),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_report),
            ActionType.COMMENT_ALERT));
        return list;
    }

    /**
     * Same follow and block entries again, with the third entry tagged FAKE_ALERT, so the three
     * user lists can be told apart by the type of their last entry.
     */
    public static ArrayList<Feed> getUserTypeItemList(Context context, boolean isFollowing) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            isFollowing ? context.getString(AppResources.string.feed_discussion_bottom_menu_title_4) : context.getString(AppResources.string.feed_discussion_bottom_menu_title_2),
            null,
            ContextCompat.getDrawable(context, isFollowing ? AppResources.drawable.btn_popup_ignore_small : AppResources.drawable.btn_popup_add),
            ActionType.FOLLOW_USER));

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_discussion_bottom_menu_title_3),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_block_user),
            ActionType.CONFIRM_BLOCK_USER));

        list.add(new Feed(context,
            context.getString(R.string.report),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_report),
            ActionType.FAKE_ALERT));

        return list;
    }

    /**
     * Tagged DELETE_ITEM, while the delete entries of getPersonalTypeItemList and
     * getRemoveBookmarkItemList carry CONFIRM_DELETE_ITEM.
     */
    public static ArrayList<Feed> getDeleteUserItem(Context context) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_user_bottom_menu_confirm),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_ignore_small),
            ActionType.DELETE_ITEM));
        return list;
    }

    /**
     * Tagged BLOCK_USER, while the user lists above use CONFIRM_BLOCK_USER for their block entry.
     */
    public static ArrayList<Feed> getUserConfirmItemList(Context context) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_user_bottom_menu_title_2),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_block_user),
            ActionType.BLOCK_USER));
        return list;
    }

    /**
     * Single unblock entry with the plus-user icon, tagged REMOVE_BLOCK_USER.
     */
    public static ArrayList<Feed> getBlockUserTypeItemList(Context context) {
        ArrayList<Feed> list = new ArrayList<>();

        list.add(new Feed(context,
            context.getString(AppResources.string.feed_user_bottom_menu_title_4),
            null,
            ContextCompat.getDrawable(context, AppResources.drawable.btn_popup_plus_user),
            ActionType.REMOVE_BLOCK_USER));
        return list;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(description);
        // The icon must be a BitmapDrawable for this cast to succeed. Only its Bitmap is written,
        // so bounds, tint and other drawable state are lost, and the restored icon is a new
        // BitmapDrawable with no Resources.
        Bitmap iconBitmap = ((BitmapDrawable) icon).getBitmap();
        parcel.writeParcelable(iconBitmap, i);
        // Stored by name rather than ordinal, so reordering the enum constants does not change how
        // stored parcels read back.
        parcel.writeString(feedType.name());
    }

    public enum FeedGeoVisibility {
        RELEVANCE,
        ZONE,
        ZONES,
        CITY
    }

    //*** ACTION TYPE ***//
    public enum ActionType {
        /**
         * Feed builders tag each entry with one of these constants. Their names are also the
         * parcel form read back by valueOf.
         */
        DISCUSSION_FEED,
        MAGAZINE_FEED,
        FOLLOW_USER,
        BLOCK_USER,
        REMOVE_BLOCK_USER,
        CONTACT_USER,
        BOOKMARK,
        COMMENT_ALERT,
        FAKE_ALERT,
        CONTENT_ALERT,
        NEW_CONTENT_FEED,
        PRODUCT_FEED,
        EVENTS_FEED,
        CONFIRM_BLOCK_USER,
        CONFIRM_REMOVE_BLOCK_USER,
        CONFIRM_DELETE_ITEM,
        DELETE_ITEM,
        EDIT_COMMENT
    }
}
