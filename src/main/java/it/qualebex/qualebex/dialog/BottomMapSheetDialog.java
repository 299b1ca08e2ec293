/*
 * Runs a bottom sheet that lists address search results. Text typed in the toolbar search goes to
 * a MapSearchListener, results come back through setData into the adapter, and a tapped address is
 * passed to the BottomSheetMapListener. The expanded and collapsed states are driven through
 * BottomSheetBehavior by show, hide, showHide and onBackPressed. The constructor hands this object
 * to the sheet callback and to the keyboard handler so that they can act on the sheet.
 */
package it.qualebex.qualebex.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Address;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataAdapters.BottomSheetMapAdapter;
import it.qualebex.qualebex.ui.listener.BottomSheetMapListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.utils.KeyboardUtil;

import java.util.List;

import callbacks.BottomMapSheetCallback;
import app.ui.clicks2.KeyboardActionHandler;
import app.ui.clicks2.MapSearchListener;

public class BottomMapSheetDialog implements BottomSheetMapAdapter.OnDialogClickListener {

  public final BottomSheetBehavior sheetBehavior;
  public final BottomSheetMapAdapter adapter;
  public final KeyboardUtil keyboardUtil;
  public final BottomSheetMapListener listener;

  public boolean disableSearchFilter;

  public BottomMapSheetDialog(Activity activity, LinearLayout view, BottomSheetMapListener sheetListener) {
    // When build yields null, no search listener is attached, but the sheet still works as a plain
    // list fed through setData.
    final CNToolbar cnToolbar = CNToolbar.build(activity, view.findViewById(AppResources.id.toolbar));

    if (cnToolbar != null) {
      cnToolbar.setMinSearchLength(1);
      cnToolbar.enableStikySearch(R.string.search_address).setOnSearchListener(new MapSearchListener(this, cnToolbar));
    }

    // The listener has to be assigned above the point where BottomMapSheetCallback is created,
    // because that callback receives it as an argument.
    listener = sheetListener;

    RecyclerView list = view.findViewById(AppResources.id.bottom_sheet_map_recycler);
    adapter = new BottomSheetMapAdapter();
    // Registering this object is what routes taps on result rows to onItemClick.
    adapter.setOnAddressClickListener(this);
    list.setAdapter(adapter);
    list.addItemDecoration(new DividerItemDecoration(list.getContext(), DividerItemDecoration.VERTICAL));

    // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
    // carry a BottomSheetBehavior inside a CoordinatorLayout.
    sheetBehavior = BottomSheetBehavior.from(view);
    sheetBehavior.addBottomSheetCallback(new BottomMapSheetCallback(this, listener));

    keyboardUtil = new KeyboardUtil(activity);
    keyboardUtil.addOnKeyboardActionListener(new KeyboardActionHandler(this, 1));
  }

  @Override
  public void onItemClick(@NonNull Address address) {
    // The address is forwarded without changing the sheet state, so the sheet stays as the user
    // left it.
    listener.onSearchResult(address);
  }

  public int getPeekHeight() {
    return sheetBehavior.getPeekHeight();
  }

  /**
   * Only an expanded sheet is collapsed. Dragging, settling or hidden sheets are left alone.
   */
  public void hide() {
    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  /**
   * Returns false when the press was used to collapse the sheet. Returns true when the sheet was
   * not expanded and nothing was done, so the caller handles back itself.
   */
  public boolean onBackPressed() {
    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      return false;
    }

    return true;
  }

  /**
   * The whole list is replaced and every row is redrawn, which is why the lint warning about
   * notifyDataSetChanged is suppressed.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void setData(List<Address> addresses) {
    adapter.setData(addresses);
    adapter.notifyDataSetChanged();
  }

  /**
   * Expands only from the collapsed state. Any other state is left as it is.
   */
  public void show() {
    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED){
      sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  /**
   * Toggles the sheet: a collapsed sheet is expanded and an expanded one is collapsed.
   */
  public void showHide() {
    // States other than collapsed and expanded, such as dragging or settling, fall through both
    // branches unchanged.
    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED){
      sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }
}
