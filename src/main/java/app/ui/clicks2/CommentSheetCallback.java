/*
 * Links the comment bottom sheet's drag and state changes to the comment adapter's scrolling and
 * focus.
 */
package app.ui.clicks2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CommentSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final CommentsOptionsResponse owner;

    public CommentSheetCallback(CommentsOptionsResponse owner) {
        this.owner = owner;
    }

    @Override
    public final void onSlide(View view, float slideFraction) {
        // While the keyboard is up, which KeyboardActionHandler records in keyboardVisible,
        // sliding does not move the comment list.
        if (!owner.dialog.keyboardVisible) {
            owner.dialog.adapter.computeScroll(slideFraction);
        }
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        // Collapsing the sheet hides the keyboard and clears focus from any comment.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            owner.dialog.showKeyboard(false);
            owner.dialog.adapter.focusComments(null, false);
        }
    }
}
