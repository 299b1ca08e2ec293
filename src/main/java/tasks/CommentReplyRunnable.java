/*
 * Lets a screen hand a piece of work to anything that runs Runnables. Kind selects the case in
 * run, and target and arg are cast only there, so a mismatched pair fails with a
 * ClassCastException when the runnable runs, not when it is made. Unknown kinds are only logged.
 * Every case except 10 touches views, so those cases must run on the main thread, while kind 10
 * blocks.
 */
package tasks;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import app.callbacks.MultiActionResponseListener;
import app.ui.listeners.ProfileUploadObserver;
import app.ui.listeners.SignUpUploadDelegate;

import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.service.DmpEvaluationResponse;
import it.qualebex.qualebex.ui.activities.EditUserFollowActivity;
import it.qualebex.qualebex.ui.activities.FeedWizardActivity;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.qualebex.ui.content.comments.CommentsPresenter;
import it.qualebex.qualebex.ui.content.scroll.ScrollContentAndCommentsFragment;
import it.qualebex.qualebex.ui.feed.EditFollowFragment;
import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;
import it.qualebex.network.CoreController;

import net.gotev.uploadservice.data.UploadInfo;

/**
 * Deferred or background work of several screens, picked by kind; target and arg must be of the
 * types that kind expects:
 * 7  - PremiumUserCtrl, product: loads the product list to restore the pending subscription;
 * 9  - BottomCommentSheetDialog, Comment: puts the comment to edit in the input field;
 * 10 - Context, ParsedResponse: looks up the advertising id (a blocking call, so run off the main
 *      thread) and hands it to the callback, empty when there is none;
 * 11 - DmpEvaluationResponse, advertising id: passes the id to the DMP page;
 * 13 - EditUserFollowActivity, query / 14 - FeedWizardActivity, query / 19 - EditFollowFragment,
 *      prefix: a search held back while another one was running;
 * 16 - CommentsFragment, offset / 17 - ScrollContentAndCommentsFragment, offset: after the comments
 *      box was moved, keeps the comment being answered in view while the keyboard is open;
 * 18 - ScrollContentAndCommentsFragment, IndentedComment: puts the reply to edit in the input;
 * 21 - NewDiscussionUploadFragment, text: a tag search held back while another one was running;
 * 22 - SignUpUploadDelegate, UploadInfo / 25 - ProfileUploadObserver, UploadInfo: shows the
 *      upload progress.
 */
public final class CommentReplyRunnable implements Runnable {

    /**
     * Selects the case in run; only the kinds listed above are handled.
     */
    public final int kind;
    public final Object target;
    /**
     * Its type also depends on kind; kinds 16 and 17 never read it.
     */
    public final Object arg;

    public CommentReplyRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 7:
                PremiumUserCtrl.loadRestoredProductList((PremiumUserCtrl) target, (String) arg);
                break;
            case 9: {
                BottomCommentSheetDialog dialog = (BottomCommentSheetDialog) target;
                editText(dialog.editText, ((Comment) arg).getContent());
                // The field is filled before the keyboard opens, so the cursor already sits at the
                // end of the comment when typing starts.
                dialog.showKeyboard(true);
                break;
            }
            case 10: {
                // This generic cast is the unchecked one that the method's annotation covers.
                CoreController.ParsedResponse<String> callback = (CoreController.ParsedResponse<String>) arg;
                String advertisingId;
                try {
                    advertisingId = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo((Context) target).getId();
                } catch (Exception e) {
                    // Play services missing, unavailable or not answering: there is no id, and the
                    // callers go on without one.
                    Log.d("AdvertisingIdClient", "No advertising id: " + e);
                    advertisingId = "";
                }
                // Called on this background thread; the callbacks post their UI work themselves.
                callback.onSuccess(advertisingId);
                break;
            }
            // The two empty strings fill putDataInWebView's other arguments; only the advertising
            // id carries data here.
            case 11:
                ((DmpEvaluationResponse) target).dmpInterface.putDataInWebView((String) arg, "", "");
                break;
            // The query is the value captured when this runnable was made, not the field's current
            // text.
            case 13:
                ((EditUserFollowActivity) target).searchSubscriptions((String) arg);
                break;
            case 14:
                ((FeedWizardActivity) target).searchSubscriptions((String) arg);
                break;
            case 16: {
                CommentsFragment fragment = (CommentsFragment) target;
                // The runnable may run after the keyboard has closed or the reply was dropped; in
                // either case nothing is scrolled.
                if (fragment.keyboardVisible && fragment.replyComment != null) {
                    // indexOf compares with equals, and -1 (the comment is no longer in the
                    // adapter's list) leaves the list where it is.
                    int index = fragment.adapter.getComments().indexOf(fragment.replyComment);
                    if (index >= 0) {
                        // Offset 0 aligns the comment's top with the top of the list.
                        fragment.layoutManager.scrollToPositionWithOffset(index, 0);
                    }
                }
                break;
            }
            case 17: {
                ScrollContentAndCommentsFragment fragment = (ScrollContentAndCommentsFragment) target;
                // A null reply target focuses the comments as a whole.
                if (fragment.keyboardVisible && fragment.adapter != null) {
                    fragment.adapter.focusComments(fragment.replyTarget, false);
                }
                break;
            }
            case 18: {
                ScrollContentAndCommentsFragment fragment = (ScrollContentAndCommentsFragment) target;
                // Only the wrapped comment is used; the wrapper's other data is ignored here.
                Comment comment = ((CommentsPresenter.IndentedComment) arg).comment;
                // Unlike kind 17, there is no null check here, so this kind needs the fragment's
                // adapter to exist when it runs.
                fragment.adapter.focusComments(comment, false);
                editText(fragment.commentEdit, comment.getContent());
                fragment.showKeyboard(true);
                break;
            }
            case 19:
                ((EditFollowFragment) target).searchFollows((String) arg);
                break;
            case 21: {
                NewDiscussionUploadFragment fragment = (NewDiscussionUploadFragment) target;
                // Passes an empty first argument and the held-back text as the second, restricted
                // to the tag feed type; the answer reaches the fragment through a
                // MultiActionResponseListener of kind 3.
                fragment.feedCtrl.subscriptionDiscussionSearch("", (String) arg,
                        FeedModel.getFeedType(FeedModel.FeedType.TAG), new MultiActionResponseListener(fragment, 3));
                break;
            }
            case 22: {
                SignUpUploadDelegate delegate = (SignUpUploadDelegate) target;
                // The maximum is set on every update, so getProgressPercent, a 0 to 100 value,
                // maps directly onto the bar.
                delegate.fragment.progressBar.setMax(100);
                delegate.fragment.progressBar.setProgress(((UploadInfo) arg).getProgressPercent());
                break;
            }
            case 25: {
                ProfileUploadObserver observer = (ProfileUploadObserver) target;
                // Unlike kind 22, this kind also makes the progress visible, so the first progress
                // event is what shows it.
                observer.fragment.setProgressVisible(true);
                observer.fragment.progressBar.setMax(100);
                observer.fragment.progressBar.setProgress(((UploadInfo) arg).getProgressPercent());
                break;
            }
            default:
                // An unknown kind is logged, not thrown, so a wrong kind only loses the work.
                Log.w(CommentReplyRunnable.class.getSimpleName(), "No task of kind " + kind);
                break;
        }
    }

    /**
     * Puts the text in the field with the cursor at its end.
     */
    private static void editText(EditText field, String text) {
        field.setText(text);
        // The length is read back from the field rather than from text, so this also works for a
        // null text, which setText shows as empty.
        field.setSelection(field.getText().length());
    }
}
