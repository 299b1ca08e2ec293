/*
 * Adapter that draws a table from two maps filled by its caller: data holds each row's cell texts
 * and widths holds each column's measured text width. Position 0 is inflated from the header
 * layout and drawn in bold, and every other position is a plain row. Each bind rebuilds the row's
 * TextViews and sizes them from widths, so both maps must be filled before the list is shown or
 * notified.
 */
package it.qualebex.qualebex.ui.content;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter of an article table: one row per entry of data, the first one drawn as the header. Each
 * cell is as wide as the longest text of its column, taken from widths, so the columns line up.
 */
public class FetchIdsCallback extends RecyclerView.Adapter<FetchIdsCallback.RowHolder> {

    /**
     * Only position 0 gets HEADER_TYPE, whatever key of data it holds.
     */
    public static final int HEADER_TYPE = 0;
    public static final int ROW_TYPE = 1;

    /**
     * Rows keyed by row index; each list holds the cells of that row from left to right.
     */
    public Map<Integer, List<String>> data = new HashMap<>();
    /**
     * Column index to a one-element list with the width in pixels of that column's longest text.
     */
    public Map<Integer, List<Integer>> widths = new HashMap<>();

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_TYPE : ROW_TYPE;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER_TYPE) {
            View view = inflater.inflate(AppResources.layout.item_header_table, parent, false);
            return new RowHolder(view, view.findViewById(AppResources.id.header_table), true);
        }
        View view = inflater.inflate(AppResources.layout.item_table, parent, false);
        return new RowHolder(view, view.findViewById(AppResources.id.items_table), false);
    }

    /**
     * Copies all the map's values into a new list on each bind, so one bind costs time in
     * proportion to the number of rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // Rows follow the map's iteration order, the same order TableViewController measures
        // the columns in.
        holder.bind(new ArrayList<>(data.values()).get(position), widths);
    }

    /**
     * One table row: a horizontal container that gets one text cell per column.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {

        public final LinearLayout cells;
        public final boolean header;

        public RowHolder(View itemView, LinearLayout cells, boolean header) {
            super(itemView);
            this.cells = cells;
            this.header = header;
        }

        /**
         * Cells are rebuilt on every bind, because rows may differ in their number of cells. A
         * column without a measured width wraps its text.
         */
        public void bind(List<String> row, Map<Integer, List<Integer>> widths) {
            cells.removeAllViews();
            // 8 dp on every side. A measured width gets twice that added, so the text keeps its
            // full measured width: at a density of 2.625 the padding is 21 px, and a 120 px text
            // gives a 162 px cell.
            int padding = DisplayUtil.dpToPx(cells.getContext(), 8);
            // Loops over this row's own cells, so a short row ends early and a row longer than the
            // others still draws its extra cells.
            for (int column = 0; column < row.size(); column++) {
                TextView cell = new TextView(cells.getContext());
                cell.setText(row.get(column));
                cell.setPadding(padding, padding, padding, padding);
                if (header) {
                    cell.setTypeface(Typeface.DEFAULT_BOLD);
                }
                List<Integer> width = widths.get(column);
                cell.setLayoutParams(new LinearLayout.LayoutParams(
                        width != null && !width.isEmpty() ? width.get(0) + 2 * padding : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                cells.addView(cell);
            }
        }
    }
}
