/*
 * Runs a bottom sheet that lists category strings, with a toolbar search whose input goes to
 * SearchToolbarListener. Results return through setData into the adapter. A tapped category
 * toggles the sheet and is then passed to BottomSearchSheetListener. Sheet state is set through
 * BottomSheetBehavior, and SearchSheetCallback reacts to state changes using the extra
 * bottomSheetView.
 */
package it.qualebex.qualebex.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataAdapters.BottomSheetSearchAdapter;
import it.qualebex.qualebex.ui.listener.BottomSearchSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.utils.KeyboardUtil;

import java.util.ArrayList;

import callbacks.SearchSheetCallback;
import callbacks.SearchToolbarListener;

public class BottomSearchSheetDialog implements BottomSheetSearchAdapter.OnDialogClickListener {

  public final BottomSheetBehavior sheetBehavior;
  public final BottomSheetSearchAdapter adapter;
  public final BottomSearchSheetListener listener;
  public final KeyboardUtil keyboardUtil;
  public final LinearLayout sheetView;

  public boolean disableSearchFilter;

  public BottomSearchSheetDialog(Activity activity, LinearLayout view, final int stringId, View bottomSheetView, BottomSearchSheetListener sheetListener) {
    final CNToolbar cnToolbar = CNToolbar.build(activity, view.findViewById(AppResources.id.toolbar));

    // Inside the constructor disableSearchFilter still holds its default false, so only a null
    // toolbar skips the search setup. Calling setIsDisableSearchFilter afterwards does not undo
    // it.
    if (!disableSearchFilter && cnToolbar != null) {
      cnToolbar.setMinSearchLength(1);
      cnToolbar.enableStikySearch(stringId).setOnSearchListener(new SearchToolbarListener(this, cnToolbar));
    }

    listener = sheetListener;
    keyboardUtil = new KeyboardUtil(activity);
    // Kept so that clearItemsFocus can clear focus on the whole sheet.
    sheetView = view;

    RecyclerView list = view.findViewById(AppResources.id.bottom_sheet_dialog_recycler);
    adapter = new BottomSheetSearchAdapter();
    adapter.setOnCategoryClickListener(this);
    list.setAdapter(adapter);
    list.addItemDecoration(new DividerItemDecoration(list.getContext(), DividerItemDecoration.VERTICAL));

    // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
    // carry a BottomSheetBehavior inside a CoordinatorLayout.
    sheetBehavior = BottomSheetBehavior.from(view);
    sheetBehavior.addBottomSheetCallback(new SearchSheetCallback(this, bottomSheetView));
  }

  /**
   * Takes the focus away from the sheet's search field and rows, so no keyboard opens for them
   * while the sheet is not in use.
   */
  public void clearItemsFocus() {
    sheetView.clearFocus();
  }

  public boolean getIsDisableSearchFilter() {
    return disableSearchFilter;
  }

  public boolean onBackPressed() {
    // A false return means the press was used to collapse the sheet. True means the sheet was not
    // expanded, so the caller handles back itself.
    if(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      return false;
    }

    return true;
  }

  @Override
  public void onItemClick(@NonNull String category) {
    // The sheet is toggled before the listener runs, so an expanded sheet collapses first. In a
    // dragging or settling state the sheet stays as it is.
    showHide();
    listener.onSearchResult(category);
  }

  /**
   * The list is replaced wholesale and every row is redrawn.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void setData(ArrayList<String> categories) {
    adapter.setData(categories);
    adapter.notifyDataSetChanged();
  }

  public void setIsDisableSearchFilter(boolean disableSearchFilter) {
    this.disableSearchFilter = disableSearchFilter;
  }

  /**
   * Expands a collapsed sheet and collapses an expanded one.
   */
  public void showHide() {
    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED){
      sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

  }

}
