/*
 * Describes the fields of several entry forms. Each NewContent pairs a row kind (ContentType) and
 * a field id (ContentId) with a title, a hint description, an optional icon, an error text and a
 * current value. Four static builders each return a new list of rows in a fixed order, reading
 * strings and drawables from the given Context. Every list ends with a divider row, a media row
 * and a send row. Title, kind and id are fixed at construction, while description, error and value
 * can change later through setters. Instances move through Parcels, where writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package it.qualebex.qualebex.dataModels;

import static app.logging.StringHelpersKt.concat;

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

public class NewContent implements Parcelable {

    private final String title;
    private final ContentType contentType;
    private final ContentId contentId;
    private String description;
    private String error;
    private String value;
    /**
     * Only a BitmapDrawable icon survives parcelling; any other Drawable is written as null and
     * comes back as a null icon.
     */
    private Drawable icon;
    /**
     * Set only by the field constructor, so an instance rebuilt from a Parcel has a null context.
     */
    private Context context;

    /**
     * Parcelable factory; each instance is rebuilt through the Parcel constructor, so it depends
     * on the write order in writeToParcel.
     */
    public static final Creator<NewContent> CREATOR = new Creator<NewContent>() {
        @Override
        public NewContent createFromParcel(Parcel in) {
            return new NewContent(in);
        }

        @Override
        public NewContent[] newArray(int size) {
            return new NewContent[size];
        }
    };

    /**
     * Builds seven rows in this order: title, description, position, visibility pop-up, divider,
     * media and send. The description and position titles get a trailing "*" through concat, but
     * the title row does not. Each call resolves strings and drawables again from the context and
     * returns a new mutable list, so callers may edit rows without touching other lists.
     */
    public static ArrayList<NewContent> getContentItemList(Context context) {
        ArrayList<NewContent> list = new ArrayList<>();

        list.add(new NewContent(context,
                context.getString(AppResources.string.new_upload_title),
                context.getString(AppResources.string.new_content_upload_title_desc),
                null,
                ContentType.INPUT,
                ContentId.TITLE,
                "",
                ""));

        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.all_description), "*"),
                context.getString(AppResources.string.new_content_upload_desc),
                null,
                ContentType.DESCRIPTION,
                ContentId.DESCRIPTION,
                "", ""));


        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.position), "*"),
                context.getString(AppResources.string.all_location_where),
                ContextCompat.getDrawable(context, AppResources.drawable.navigation_white),
                ContentType.POSITION,
                ContentId.POSITION,
                "",
                ""));


        // Description and value both start as the same zone string, so the pop-up begins with that
        // option shown and already held as its value.
        list.add(new NewContent(context,
                context.getString(AppResources.string.new_discussion_visibility),
                context.getString(R.string.upload_edit_zone_1),
                ContextCompat.getDrawable(context, AppResources.drawable.arrow_down),
                ContentType.POP_UP,
                ContentId.POP_UP,
                "",
                context.getString(R.string.upload_edit_zone_1)));


        // In this list the divider row carries ContentId.INPUT rather than ContentId.DIV, so a
        // lookup by ContentId.DIV finds no row here. Its title and description are null.
        list.add(new NewContent(context, null,
                null,
                null,
                ContentType.DIV,
                ContentId.INPUT,
                "",
                ""));


        // Media and send rows carry only a title, with no description or icon.
        list.add(new NewContent(context, context.getString(AppResources.string.content_upload), null, null, ContentType.MEDIA, ContentId.MEDIA, "", ""));

        list.add(new NewContent(context, context.getString(AppResources.string.all_send), null, null, ContentType.ACTION, ContentId.ACTION, "", ""));

        return list;
    }


    /**
     * Builds eight rows. Compared with the content list, it adds an arguments drop-down after the
     * title, puts a "*" on the title, and leaves the position title without one. Its divider row
     * uses ContentId.DIV.
     */
    public static ArrayList<NewContent> getDiscussionItemList(Context context) {
        ArrayList<NewContent> list = new ArrayList<>();

        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.new_upload_title), "*"),
                context.getString(AppResources.string.new_upload_title_desc),
                null,
                ContentType.INPUT,
                ContentId.TITLE,
                "",
                ""));


        // The drop-down row shows an arrow icon and is identified by ContentId.ARGUMENTS, not
        // ContentId.DROP_MENU.
        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.new_discussion_argument), "*"),
                context.getString(AppResources.string.new_discussion_argument_desc),
                ContextCompat.getDrawable(context, AppResources.drawable.arrow_down),
                ContentType.DROP_MENU,
                ContentId.ARGUMENTS,
                "",
                ""));

        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.all_description), "*"),
                context.getString(AppResources.string.new_content_upload_desc),
                null,
                ContentType.DESCRIPTION,
                ContentId.DESCRIPTION,
                "",
                ""));


        list.add(new NewContent(context,
                context.getString(AppResources.string.position),
                context.getString(AppResources.string.all_location_where),
                ContextCompat.getDrawable(context, AppResources.drawable.navigation_white),
                ContentType.POSITION,
                ContentId.POSITION,
                "",
                ""));


        list.add(new NewContent(context,
                context.getString(AppResources.string.new_discussion_visibility),
                context.getString(R.string.upload_edit_zone_1),
                ContextCompat.getDrawable(context, AppResources.drawable.arrow_down),
                ContentType.POP_UP,
                ContentId.POP_UP,
                "",
                context.getString(R.string.upload_edit_zone_1)));


        list.add(new NewContent(context, null,
                null,
                null,
                ContentType.DIV,
                ContentId.DIV,
                "",
                ""));


        list.add(new NewContent(context, context.getString(AppResources.string.content_upload), null, null, ContentType.MEDIA, ContentId.MEDIA, "", ""));

        list.add(new NewContent(context, context.getString(AppResources.string.all_send), null, null, ContentType.ACTION, ContentId.ACTION, "", ""));

        return list;
    }

    /**
     * Builds eleven rows. Besides the rows the lists share, it adds a calendar row for the date,
     * plain input rows for hours and web site, and a price switch. Title, description, date and
     * position carry "*"; hours, price and web site do not.
     */
    public static ArrayList<NewContent> getEventsItemList(Context context) {
        ArrayList<NewContent> list = new ArrayList<>();

        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.new_event_upload_title), "*"),
                context.getString(AppResources.string.new_event_upload_title_desc),
                null,
                ContentType.INPUT,
                ContentId.TITLE,
                "",
                ""));


        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.all_description), "*"),
                context.getString(AppResources.string.new_event_upload_desc),
                null,
                ContentType.DESCRIPTION,
                ContentId.DESCRIPTION,
                "",
                ""));


        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.new_event_upload_date_title), "*"),
                context.getString(AppResources.string.new_event_upload_date_desc),
                ContextCompat.getDrawable(context, AppResources.drawable.calendar),
                ContentType.CALENDAR,
                ContentId.DATE,
                "",
                ""));

        // The hours row is a plain INPUT row told apart from the title row only by its ContentId.
        list.add(new NewContent(context,
                context.getString(AppResources.string.new_event_upload_time_title),
                context.getString(AppResources.string.new_event_upload_time_desc),
                null,
                ContentType.INPUT,
                ContentId.HOURS,
                "",
                ""));


        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.position), "*"),
                context.getString(AppResources.string.all_location_where),
                ContextCompat.getDrawable(context, AppResources.drawable.navigation_white),
                ContentType.POSITION,
                ContentId.POSITION,
                "",
                ""));


        list.add(new NewContent(context,
                context.getString(AppResources.string.new_discussion_visibility),
                context.getString(R.string.upload_edit_zone_1),
                ContextCompat.getDrawable(context, AppResources.drawable.arrow_down),
                ContentType.POP_UP,
                ContentId.POP_UP,
                "",
                context.getString(R.string.upload_edit_zone_1)));

        // The price switch has a title only, with a null description and no icon.
        list.add(new NewContent(context,
                context.getString(AppResources.string.all_price),
                null,
                null,
                ContentType.SWITCH,
                ContentId.PRICE,
                "",
                ""));


        list.add(new NewContent(context,
                context.getString(AppResources.string.new_event_upload_web_title),
                context.getString(AppResources.string.new_event_upload_web_desc),
                null,
                ContentType.INPUT,
                ContentId.WEB_SITE,
                "",
                ""));


        list.add(new NewContent(context, null,
                null,
                null,
                ContentType.DIV,
                ContentId.DIV,
                "",
                ""));


        list.add(new NewContent(context, context.getString(AppResources.string.content_upload), null, null, ContentType.MEDIA, ContentId.MEDIA, "", ""));

        list.add(new NewContent(context, context.getString(AppResources.string.all_send), null, null, ContentType.ACTION, ContentId.ACTION, "", ""));

        return list;
    }


    /**
     * Builds eight rows, with the price switch placed right after the description and a position
     * row without "*". Its media row uses the content_add_new_media string instead of
     * content_upload.
     */
    public static ArrayList<NewContent> getProductItemList(Context context) {
        ArrayList<NewContent> list = new ArrayList<>();

        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.new_product_upload_title), "*"),
                context.getString(AppResources.string.new_product_upload_title_desc),
                null,
                ContentType.INPUT,
                ContentId.TITLE,
                "",
                ""));

        list.add(new NewContent(context,
                concat(context.getString(AppResources.string.all_description), "*"),
                context.getString(AppResources.string.new_product_upload_desc),
                null,
                ContentType.DESCRIPTION,
                ContentId.DESCRIPTION,
                "",
                ""));

        list.add(new NewContent(context,
                context.getString(AppResources.string.all_price),
                null,
                null,
                ContentType.SWITCH,
                ContentId.PRICE,
                "",
                ""));


        list.add(new NewContent(context,
                context.getString(AppResources.string.position),
                context.getString(AppResources.string.all_location_where),
                ContextCompat.getDrawable(context, AppResources.drawable.navigation_white),
                ContentType.POSITION,
                ContentId.POSITION,
                "",
                ""));


        list.add(new NewContent(context,
                context.getString(AppResources.string.new_discussion_visibility),
                context.getString(R.string.upload_edit_zone_1),
                ContextCompat.getDrawable(context, AppResources.drawable.arrow_down),
                ContentType.POP_UP,
                ContentId.POP_UP,
                "",
                context.getString(R.string.upload_edit_zone_1)));


        list.add(new NewContent(context, null,
                null,
                null,
                ContentType.DIV,
                ContentId.DIV,
                "",
                ""));

        list.add(new NewContent(context,
                context.getString(AppResources.string.content_add_new_media),
                null,
                null,
                ContentType.MEDIA,
                ContentId.MEDIA,
                "",
                ""));


        list.add(new NewContent(context,
                context.getString(AppResources.string.all_send),
                null,
                null,
                ContentType.ACTION,
                ContentId.ACTION,
                "",
                ""));

        return list;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, description, icon
     * bitmap, id name, kind name, error, value. Changing one side without the other shifts every
     * later read.
     */
    public NewContent(Parcel in) {
        title = in.readString();
        description = in.readString();

        // The context is not parcelled, so the drawable is rebuilt without resources
        Bitmap bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        icon = bitmap != null ? new BitmapDrawable(null, bitmap) : null;

        // valueOf throws IllegalArgumentException for a name that matches no constant, so both
        // enums must keep the names they were written with.
        contentId = ContentId.valueOf(in.readString());
        contentType = ContentType.valueOf(in.readString());
        error = in.readString();
        value = in.readString();
    }

    /**
     * Stores the arguments as given, without checks. Note that error comes before value in the
     * parameter list. The builders pass "" for both, except that pop-up rows get their starting
     * option as value.
     */
    public NewContent(Context context, String title, String description, @Nullable Drawable icon, ContentType contentType, ContentId contentId, String error,String value) {
        this.context = context;
        this.contentId = contentId;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.contentType = contentType;
        this.value= value;
        this.error=error;

    }

    /**
     * Kind of row. It is parcelled by name(), so renaming a constant changes what the Parcel
     * constructor accepts.
     */
    public enum ContentType {
        DESCRIPTION,
        INPUT,
        POSITION,
        GPS,
        DROP_MENU,
        POP_UP,
        MEDIA,
        CALENDAR,
        DIV, ACTION, SWITCH
    }

    /**
     * Identifies which field a row stands for. It is parcelled by name() like ContentType.
     */
    public enum ContentId {
        TITLE,
        DESCRIPTION,
        INPUT,
        PRICE, POSITION, STREET, STREET_NUMBER,
        CITY,
        ARGUMENTS,
        DROP_MENU,
        POP_UP,
        MEDIA, DATE, HOURS, WEB_SITE, DIV, ACTION
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public ContentId getContentId() {
        return contentId;
    }

    public String getError() {
        return error;
    }

    /**
     * Replaces the error text; the builders start it at "".
     */
    public void setError(String error) {
        this.error = error;
    }

    public String getValue() {
        return value;
    }


    /**
     * Lets the hint text change after construction, unlike the final title.
     */
    public void setDescription(String text) {
        description = text;
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores the current field value; it is parcelled as a plain string.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Calls name() on contentId and contentType, so both must be non-null before writing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);

        // A missing or non-bitmap icon is written as a null Parcelable, which the Parcel
        // constructor turns back into a null icon.
        dest.writeParcelable(icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null, flags);

        dest.writeString(contentId.name());
        dest.writeString(contentType.name());
        dest.writeString(error);
        dest.writeString(value);

    }
}
