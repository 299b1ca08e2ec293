/*
 * Reacts to the keyboard showing or hiding for several screens, picking the screen by type and
 * casting target to match. Type 0 fits the comment sheet's list and toolbar above the keyboard and
 * expands the sheet. Type 1 expands or collapses the map sheet. Type 2 shrinks a wizard container.
 * Type 3 forwards the event to the commentable fragment. Types 4 and above set a flag on an upload
 * fragment.
 */
package app.ui.clicks2;

import android.os.Build;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.dialog.BottomMapSheetDialog;
import it.qualebex.qualebex.ui.activities.FeedWizardActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.content.ContentAdapter;
import it.qualebex.qualebex.ui.fragments.NewEventUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewProductUploadFragment;
import it.qualebex.qualebex.ui.fragments.blocks.VerticalVideoFragment;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.network.uielements.CoreFragment;

public final class KeyboardActionHandler implements KeyboardUtil.OnKeyboardActionListener {
    /**
     * Must agree with the runtime class of target: 0 comment sheet, 1 map sheet, 2
     * FeedWizardActivity, 3 ContentAdapter, 4 NewEventUploadFragment. Any other value expects
     * NewProductUploadFragment. A mismatch throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public KeyboardActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onKeyboard(boolean visible, int keyboardHeight) {
        switch (type) {
            case 0: {
                BottomCommentSheetDialog dialog = (BottomCommentSheetDialog) target;
                // Inside MainActivity, the sheet is adjusted only when the current fragment is a
                // VerticalVideoFragment. Outside MainActivity it is always adjusted, provided the
                // toolbar exists.
                if ((!(dialog.root.getContext() instanceof MainActivity)
                        || (((MainActivity) dialog.root.getContext()).getCurrentFragment() instanceof VerticalVideoFragment))
                        && dialog.toolbar != null) {
                    dialog.keyboardVisible = visible;
                    // Moves the toolbar up by the keyboard height when it shows. A hidden keyboard
                    // reports height 0, which puts it back.
                    dialog.toolbar.setTranslationY(-keyboardHeight);
                    dialog.keyboardVisible = visible;

                    // Both values only grow, so they keep the largest padding and height seen. A
                    // shrunken container while the keyboard is up does not lower maxHeight.
                    dialog.scrollOffset = Math.max(dialog.scrollOffset, dialog.mainContainer.getPaddingBottom());
                    dialog.maxHeight = Math.max(dialog.maxHeight, dialog.mainContainer.getHeight());
                    ViewGroup.LayoutParams params = dialog.recycler.getLayoutParams();
                    // E.g. maxHeight 1600 px, keyboard 700 px and 30 dp at density 3 (90 px) give
                    // a list height of 990 px. When the keyboard hides, the list fills its parent
                    // again.
                    params.height = visible ? (dialog.maxHeight - keyboardHeight) + DisplayUtil.dpToPx(30) : ViewGroup.LayoutParams.MATCH_PARENT;
                    dialog.recycler.setLayoutParams(params);
                    // Only on Android 6.0 (API 23) and below is the container position updated by
                    // hand.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        dialog.updateMainContainerPosition(null);
                    }
                    // When the keyboard opens, the comment being replied to is brought into view
                    // and the sheet is fully expanded.
                    if (dialog.adapter != null && visible) {
                        dialog.adapter.focusComments(dialog.replyComment, false);
                        if (dialog.sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                            dialog.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                }
                break;
            }
            case 1: {
                BottomMapSheetDialog dialog = (BottomMapSheetDialog) target;
                BottomSheetBehavior sheetBehavior = dialog.sheetBehavior;
                // Typing into the collapsed map sheet expands it.
                if (visible && sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // MapSearchListener sets disableSearchFilter on submit, so hiding the keyboard
                // after a search leaves the sheet expanded.
                if (!dialog.disableSearchFilter && !visible && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            }
            case 2: {
                FeedWizardActivity activity = (FeedWizardActivity) target;
                ViewGroup.LayoutParams params = activity.container.getLayoutParams();
                // The container takes no height while the keyboard is visible and wraps its
                // content otherwise.
                params.height = visible ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                activity.container.setLayoutParams(params);
                break;
            }
            case 3: {
                // Nothing happens when no commentable fragment is set. When one is set, it must
                // implement CommentableItem for the cast below.
                CoreFragment commentableFragment = ((ContentAdapter) target).commentableFragment;
                if (commentableFragment != null) {
                    ((ContentAdapter.CommentableItem) commentableFragment).onKeyboardAction(visible, keyboardHeight);
                }
                break;
            }
            // Only the visibility is recorded; the height is not used.
            case 4: {
                ((NewEventUploadFragment) target).keyboardShown = visible;
                break;
            }
            // Covers every type other than 0 to 4.
            default: {
                NewProductUploadFragment fragment = (NewProductUploadFragment) target;
                fragment.showKeyboardOnHide = visible;
                break;
            }
        }
    }
}
