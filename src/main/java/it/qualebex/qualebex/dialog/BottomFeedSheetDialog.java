/*
 * Manages a bottom sheet that lists Feed items in a RecyclerView with vertical dividers. Row
 * clicks go to a FeedSheetClickListener built around this dialog, while the public listener field
 * is set separately through setOnBottomFeedListener. Every state method here considers only
 * COLLAPSED and EXPANDED. So showHide, onCloseDialog and onOpenDialog leave a half-expanded sheet
 * alone, and onBackPressed returns true for it. setData swaps the list and redraws every row.
 */
package it.qualebex.qualebex.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.ui.feed.adapter.BottomSheetFeedAdapter;
import it.qualebex.qualebex.ui.listener.BottomFeedSheetListener;

import java.util.ArrayList;

import app.ui.clicks2.FeedSheetClickListener;
import app.ui.clicks2.MapSheetVisibilityCallback;

public class BottomFeedSheetDialog {

    public final BottomSheetBehavior sheetBehavior;
    public final BottomSheetFeedAdapter adapter;
    public BottomFeedSheetListener listener;


    /**
     * The layout must carry a BottomSheetBehavior and contain bottom_sheet_dialog_recycler. The
     * adapter is fixed for the dialog's lifetime, and only its data changes, through setData.
     */
    public BottomFeedSheetDialog(final LinearLayout layout){
        this.sheetBehavior = BottomSheetBehavior.from(layout);
        final RecyclerView recyclerView = layout.findViewById(R.id.bottom_sheet_dialog_recycler);
        FeedSheetClickListener clickListener =  new FeedSheetClickListener(this);
        adapter = new BottomSheetFeedAdapter(clickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL)); // Divider
    }
    
    public BottomSheetBehavior<View> getBottomSheetBehavior(){
        return  sheetBehavior;
    }

    /**
     * Set listener for click on a BottomSheet sub item
     * @param listener: listener
     */
    public void setOnBottomFeedListener(BottomFeedSheetListener listener){
       this.listener = listener;
    }

    /**
     * false means the back press collapsed the expanded sheet; true means the caller should handle
     * it, including when the sheet is half-expanded.
     */
    public boolean onBackPressed() {
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return false;
        }
        return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<Feed> feeds) {
        adapter.setData(feeds);
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles between expanded and collapsed; only one branch runs, based on the current
     * state.
     */
    public void showHide() {
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * A one-way version of showHide: this method only collapses an expanded sheet, and
     * onOpenDialog only expands a collapsed one.
     */
    public void onCloseDialog(){
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void onOpenDialog(){
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void onBottomSheetBehavior(View template){
        if(sheetBehavior!=null){
            // Each call adds another MapSheetVisibilityCallback for the given view, and previous
            // callbacks stay registered.
            this.sheetBehavior.addBottomSheetCallback(new MapSheetVisibilityCallback(template));
        }
    }


}
