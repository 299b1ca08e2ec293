package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.content.TableViewController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Article row that shows an HTML table. The cells are handed to a TableViewController, which lays
 * them out in the row's own recycler.
 */
public class TableContentHolder extends ItemHolder {

    public static int TABLE_TEXT_TYPE = ItemHolder.newType();

    public final RecyclerView tableRecycler;
    public final TableViewController tableController;

    public TableContentHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_content_table);

        tableRecycler = itemView.findViewById(AppResources.id.items_table);
        tableController = new TableViewController(tableRecycler);
    }

    public void bind(TableContentItem item) {
        tableController.setData(item.mapRow);
        // setData only fills the table adapter, which the controller attached to the recycler.
        tableRecycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * The table cells keyed by row index, each row holding its cell texts from left to right.
     */
    public static class TableContentItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<TableContentItem> CREATOR = new Creator<TableContentItem>() {
            @Override
            public TableContentItem createFromParcel(Parcel source) {
                return new TableContentItem(source);
            }

            @Override
            public TableContentItem[] newArray(int size) {
                return new TableContentItem[size];
            }
        };

        public final Map<Integer, List<String>> mapRow;

        /**
         * Copies the rows, so later changes to the table model do not reach the shown rows.
         */
        public TableContentItem(Map<Integer, ? extends List<String>> columns) {
            mapRow = new LinkedHashMap<>();
            for (Map.Entry<Integer, ? extends List<String>> entry : columns.entrySet())
                mapRow.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }

        /**
         * Reads what writeToParcel wrote: the row count, then each key followed by its cells.
         */
        public TableContentItem(Parcel in) {
            mapRow = new LinkedHashMap<>();
            int columns = in.readInt();
            for (int i = 0; i < columns; i++) {
                int key = in.readInt();
                ArrayList<String> cells = new ArrayList<>();
                in.readStringList(cells);
                mapRow.put(key, cells);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mapRow.size());
            for (Map.Entry<Integer, List<String>> entry : mapRow.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeStringList(entry.getValue());
            }
        }
    }
}
