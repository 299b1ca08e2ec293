/*
 * Controls a bottom sheet that shows a block of text. setContent fills the body, showHide toggles
 * the sheet, and a tap on the body container collapses the sheet when it is open. onBackPressed
 * collapses an open sheet and returns false, or returns true when the sheet is not open so the
 * caller handles back. onBottomSheetBehavior attaches a ViewVisibilityCallback for another view to
 * the same behavior.
 */
package it.qualebex.qualebex.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import app.ui.clicks2.ViewVisibilityCallback;

public class BottomContentSheetDialog {

    public final BottomSheetBehavior sheetBehavior;
    public final QualeBexTextView bodyView;

    public BottomContentSheetDialog(@NonNull final View sheet) {
        this.sheetBehavior = BottomSheetBehavior.from(sheet);

        // Taps on the body container while the sheet is collapsed do nothing; only a half or fully
        // expanded sheet is collapsed.
        final View body = sheet.findViewById(R.id.bottom_sheet_block_body_container);
        body.setOnClickListener(v -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                    || sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        this.bodyView = sheet.findViewById(R.id.bottom_sheet_block_body);
    }

    /**
     * Expands a collapsed sheet and collapses an open one.
     */
    public void showHide() {
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (sheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                || sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public boolean onBackPressed() {
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                || sheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return false;
        }
        return true;
    }

    public void hide() {
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                || sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void setContent(final String text) {
        // A null text leaves the previous body text in place.
        if (null!=bodyView && null !=text) {
            bodyView.setText(text);
        }
    }

    public void onBottomSheetBehavior(View template){
        if(sheetBehavior!=null){
            // Each call registers another callback, and earlier ones stay attached.
            this.sheetBehavior.addBottomSheetCallback(new ViewVisibilityCallback(template));
        }
    }


}
