/*
 * Binds one cinema room of a film page to a list row: its name, its show times and a divider whose
 * visibility comes from the item. FilmRoomItem pairs the FilmInfo.CinemaRoom with that flag and
 * writes both to a Parcel, so the list can be saved and restored.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.FilmInfo;

/**
 * One cinema of a film page: the cinema name and its show times. Every room but the last is
 * followed by a divider.
 */
public class FilmRoomHolder extends ItemHolder {

    /**
     * View type taken once from the shared counter when the class loads.
     */
    public static int FILM_ROOM_TYPE = ItemHolder.newType();

    public final TextView nameView;
    public final TextView timetablesView;
    public final View dividerView;

    /**
     * Looks up the three views once; bind only sets their content.
     */
    public FilmRoomHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_content_film_room);
        nameView = itemView.findViewById(AppResources.id.item_room_name);
        timetablesView = itemView.findViewById(AppResources.id.item_room_value);
        dividerView = itemView.findViewById(AppResources.id.divider);
    }

    public void bind(FilmRoomItem item) {
        nameView.setText(item.room.getName());
        timetablesView.setText(item.room.getTimetables());
        // Set both ways, since a recycled row may still carry the divider state of another room.
        dividerView.setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
    }

    public static class FilmRoomItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<FilmRoomItem> CREATOR = new Creator<FilmRoomItem>() {
            @Override
            public FilmRoomItem createFromParcel(Parcel in) {
                return new FilmRoomItem(in);
            }

            @Override
            public FilmRoomItem[] newArray(int size) {
                return new FilmRoomItem[size];
            }
        };

        public final FilmInfo.CinemaRoom room;
        /**
         * Fixed when the item is built; whoever builds the items passes false for the last room,
         * so no divider trails the list.
         */
        public final boolean showDivider;

        public FilmRoomItem(FilmInfo.CinemaRoom room, boolean showDivider) {
            this.room = room;
            this.showDivider = showDivider;
        }

        /**
         * Read order must match writeToParcel: room, then the divider flag.
         */
        public FilmRoomItem(Parcel in) {
            // The room's class loader lets readParcelable find FilmInfo.CinemaRoom's creator.
            room = in.readParcelable(FilmInfo.CinemaRoom.class.getClassLoader());
            showDivider = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(room, flags);
            // The boolean is written as a byte, 1 for true and 0 for false, and the reader takes
            // any nonzero byte as true.
            dest.writeByte((byte) (showDivider ? 1 : 0));
        }
    }
}
