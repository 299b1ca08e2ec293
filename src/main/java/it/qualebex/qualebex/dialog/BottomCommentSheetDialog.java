/*
 * Drives a comment bottom sheet built on an existing layout: it looks up the list, text field,
 * send button, reply toolbar and login-lock view, and reacts to taps on comments through the
 * CommentHolder callbacks. Server calls go through CommentsDialogViewCtrl, each with a response
 * object that is handed this dialog. Much of the state lives in public mutable fields such as
 * options, adapter and the reply fields. Reply, report and like return early until options is set
 * (like also needs adapter), and they are refused when the host MainActivity or ChannelActivity
 * reports isSign as false.
 */
package it.qualebex.qualebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.dataAdapters.BottomSheetCommentAdapter;
import it.qualebex.qualebex.dataControllers.CommentsDialogViewCtrl;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.content.comments.CommentHolder;
import it.qualebex.qualebex.ui.content.scroll.helpers.AdSnapHelper;
import it.qualebex.qualebex.ui.listener.BlockItemCommentListener;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.network.uielements.VolleyUi;

import app.ui.clicks2.CommentMenuClickListener;
import app.ui.clicks2.CommentReactionResponse;
import app.ui.clicks2.CommentReportClickListener;
import app.ui.clicks2.CommentsOptionsResponse;
import app.ui.clicks2.KeyboardActionHandler;
import app.ui.clicks2.KeyboardHideRunnable;

/**
 * Dialog per la gestione delle varie parti commenti
 */
public class BottomCommentSheetDialog implements CommentHolder.OnClickListener {

    public final CommentsDialogViewCtrl viewCtrl;
    public final BottomSheetBehavior sheetBehavior;
    public final AdSnapHelper.VariableScrollSpeedLinearLayoutManager layoutManager;
    public ActivityResultLauncher activityLauncher;

    public final RecyclerView recycler;

    /**
     * The comment a reply targets. onReplyClick sets it and showHide clears it when it opens the
     * sheet; resetReply leaves it unchanged.
     */
    public Comment replyComment;
    /**
     * pendingComment, replyPending and replyPosition are reset together by resetReply, and
     * replyPosition uses -1 to mean no position.
     */
    public Comment pendingComment = null;
    public CommentsOptions options;

    public final View mainContainer;
    public final View loginLockView;

    public final View toolbar;
    public final EditText editText;
    public final View sendButton;

    public final View replyToolbar;
    public final TextView replyTitle;

    public BottomSheetCommentAdapter adapter;

    /**
     * showKeyboard reads this flag but never sets it, so the flag must follow the real keyboard
     * state for the toggle guard to work.
     */
    public boolean keyboardVisible;
    public int maxHeight;
    public boolean replyPending;
    public int replyPosition = -1;

    public BlockItemCommentListener videoCommentListener;
    /**
     * commentTarget and scrollOffset are passed unchanged to the vertical-video listener after the
     * container position is updated.
     */
    public String commentTarget;
    public int scrollOffset;

    public final LinearLayout root;
    /**
     * The root must be the view that carries a BottomSheetBehavior (BottomSheetBehavior.from
     * throws otherwise) and must contain every child id looked up below, since the findViewById
     * results are not null-checked.
     */
    public BottomCommentSheetDialog(@NonNull VolleyUi widget, @NonNull LinearLayout root) {
        this.root = root;
        this.viewCtrl = new CommentsDialogViewCtrl(widget);

        sheetBehavior = BottomSheetBehavior.from(root);
        recycler = root.findViewById(R.id.comments_recycler);

        mainContainer = root.findViewById(R.id.comments_main_container);
        toolbar  = root.findViewById(R.id.comment_toolbar);
        editText= root.findViewById(R.id.comment_edit);
        sendButton = root.findViewById(R.id.comment_send_button);

        replyToolbar = root.findViewById(R.id.reply_toolbar);
        replyTitle = root.findViewById(R.id.reply_title);
        loginLockView = root.findViewById(R.id.login_lock_view);

        // Change animations are turned off so that a single-row refresh, such as updateComment
        // after a like, redraws the row in place instead of cross-fading.
        if (recycler.getItemAnimator() != null) {
            ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        AdSnapHelper snapHelper = new AdSnapHelper(recycler);
        layoutManager = snapHelper.getLayoutManager();
    }

    /**
     * Setta il listener per notificare se la tastiera è visibile o no
     */
    public void addOnKeyboardListener(@NonNull final KeyboardUtil w){
        w.addOnKeyboardActionListener(new KeyboardActionHandler(this, 0));
    }

    /**
     * Azzera lo stato della risposta e svuota il campo di testo
     */
    public static void resetReply(BottomCommentSheetDialog dialog) {
        // replyComment and the reply toolbar are left as they are. The root null check guards only
        // the delayed KeyboardHideRunnable, which is posted 700 ms later.
        dialog.replyPending  = false;
        dialog.replyPosition = -1;
        dialog.pendingComment = null;
        dialog.editText.setText("");
        if (null != dialog.root) {
            dialog.root.postDelayed(new KeyboardHideRunnable(dialog, 0), 700);
        }
    }

    /**
     * Retrives commenti options via CommentsDialogViewCtrl
     * @param domain : dominio commenti
     * @param contentId : identificativo articolo di riferimento
     */
    public void fetchOptions(@NonNull String domain, @Nullable String contentId, boolean openProgress) {
        // openProgress and contentId are kept in the response object, and viewCtrl reports the
        // result through that object rather than through a return value.
        CommentsOptionsResponse response = new CommentsOptionsResponse(this, openProgress, contentId);
        viewCtrl.fetchOptions(domain, contentId, response);
    }

    /**
     * Gets adapter con il dataset dei commenti
     * @return : Adapter data
     */
    public BottomSheetCommentAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Set per Gli Intent
     * @param resultLauncher : activity result launcher
     */
    public void setActivityForResult(ActivityResultLauncher<Intent> resultLauncher) {
        this.activityLauncher = resultLauncher;
    }

    /**
     * Set del listener per i commenti dei video verticali
     */
    public void setVerticalVideoCommentListener(BlockItemCommentListener l) {
        videoCommentListener = l;
    }

    /**
     * Sposta in alto il contenitore principale dell'offset verticale indicato
     */
    public final void updateMainContainerPosition(@Nullable int[] arr) {
        if (null != arr) {
            // This assumes mainContainer sits in a FrameLayout. Its top margin becomes minus the
            // second array element, so {0, 240} sets topMargin to -240 and lifts the container by
            // 240 px. Only arr[1] is read.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
            params.topMargin = -arr[1];
            mainContainer.setLayoutParams(params);
        }

        // The listener call is delayed by 10 ms and runs only when both arr and
        // videoCommentListener are non-null. A null arr still posts the runnable, but the runnable
        // then does nothing.
        mainContainer.postDelayed(() -> {
            if (null != arr && null != videoCommentListener) {
                videoCommentListener.onCommentClose(this.commentTarget, scrollOffset, arr);
            }
        }, 10);
    }

    /**
     * Mostra il dialog sul fondo della pagina
     */
    public void showHide() {

        // This opening branch sets half-expanded; the closing branch below runs only when the
        // sheet was already open before this call.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            // Opening starts a fresh comment: the text, reply target, reply title and reply
            // toolbar are cleared before the sheet moves.
            this.editText.setText("");
            this.replyComment = null;
            this.replyTitle.setText("");
            this.replyToolbar.setVisibility(View.GONE);
            this.sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            this.sheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        } else if (sheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED || sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Other states, such as dragging, settling or hidden, reach neither branch, and the
            // call then does nothing.
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Callback al click del back del device
     * @return : boolean
     */
    public boolean onBackPressed() {
        // Returns false when it used the back press to collapse an open sheet. Returns true when
        // the sheet was not open, so the caller should handle back itself.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                || sheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return false;
        }
        return true;
    }

    /**
     * Chiude il dialog e nasconde la tastiera
     */
    public void hide() {
        // The keyboard is asked to close before the state check, so hide also closes it when the
        // sheet is already collapsed.
        showKeyboard(false);

        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                || sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Mostra/Nasconde la tastiera in base al flag booleano se il dialog è mostrato
     * @param show : mostra tastiera
     */
    public void showKeyboard(boolean show) {
        if (null == root) return;

        // toggleSoftInput flips the keyboard, so without this guard a request for the current
        // state would do the opposite; for example, showKeyboard(false) while the keyboard is
        // hidden would open it.
        if (keyboardVisible == show)
            return;

        try {
            InputMethodManager imm =
                    (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any failure from the input method service is swallowed, and editText still takes
            // focus afterwards when show is true.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception ignored) {
        }

        if (show) editText.requestFocus();
    }

    /**
     * Ritorna se il dialog è espanso o espanso a metà
     * @return : flag
     */
    public boolean isOpened() {
        return sheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                || sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Callback dell'interfaccia commenti
     * @param comment what comment
     */
    @Override
    public void onProfileClick(final CommentAuthor comment) {
        final Context context = root.getContext();

        // The author id travels as the extra comment-author-id; without activityLauncher the
        // intent is built but never launched.
        final Intent intent = new Intent(context, PublicProfileActivity.class);
        intent.putExtra("comment-author-id", comment.getId());
        if (null != activityLauncher) activityLauncher.launch(intent);
    }

    /**
     * Callback per i commenti al click del tasto risposta
     * @param comment what comment
     */
    @Override
    public void onReplyClick(Comment comment) {
        final Context context = root.getContext();

        //noinspection ConstantConditions
        if (context instanceof MainActivity && !((MainActivity) context).isSign()) {
            return;
        } else if (context instanceof ChannelActivity && !((ChannelActivity) context).isSign()) {
            return;
        }
        // Sign-in is checked only for MainActivity and ChannelActivity hosts, so any other context
        // goes straight on to these checks.
        if (null == comment || comment.isIgnored()) return;

        if (this.options == null) return;

        // replyComment is set even when options.canWrite() is false. In that case the toolbar
        // stays hidden and the keyboard is asked to close instead of open.
        replyComment = comment;
        String name = comment.getAuthor().getName();
        replyTitle.setText(name);
        replyToolbar.setVisibility(options.canWrite() ? View.VISIBLE : View.GONE);
        showKeyboard(replyToolbar.getVisibility() == View.VISIBLE);
    }

    /**
     * Callback al click lungo su un commento
     * @param comment what comment
     */
    @Override
    public void onLongClick(Comment comment, int position) {
        if (null==root) {
            return;
        }
        if (null == comment || comment.isIgnored()) return;

        final Context context = root.getContext();

        AlertDialog.Builder subBuilder = new AlertDialog.Builder(context);
        if (null != context) {
            // The menu has three or four rows: copy, the tag_not_ignore entry and report always
            // appear, and edit is inserted before report only for the signed-in user's own comment
            // with no sub-comments. Because the row set varies, the click listener receives the
            // adapter along with the comment and position.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
            arrayAdapter.add(context.getString(R.string.comment_copy));
            arrayAdapter.add(context.getString(R.string.tag_not_ignore));

            if(QualeBexSession.getInstance(context).isMe(comment.getAuthor().getId()) && comment.getSubComments().size()==0) {
                arrayAdapter.add(context.getString(R.string.comment_edit));
            }

            arrayAdapter.add(context.getString(R.string.report));

            subBuilder.setAdapter(arrayAdapter, new CommentMenuClickListener(this, arrayAdapter, context, comment, position));
        }
        subBuilder.create().show();
    }

    /**
     * Segnala il commento 'inappropriato' con alert di tipo list
     * @param comment : segnaliamo il commento inappropriato
     */
    @Override
    public void onReportClick(Comment comment) {
        if (null == root) {
            return;
        }
        if (null == comment || comment.isIgnored()) return;

        //noinspection ConstantConditions
        if (root.getContext() instanceof MainActivity && !((MainActivity) root.getContext()).isSign()) {
            return;
        } else if (root.getContext() instanceof ChannelActivity && !((ChannelActivity) root.getContext()).isSign()) {
            return;
        }

        if (null == this.options) return;

        final Context context = root.getContext();
        // The custom title uses pixel padding of 15, 15, 15 and 10 and an 18 sp text size, since
        // setTextSize with a float is in sp.
        TextView alertTitle = new TextView(context);
        alertTitle.setText(R.string.report_title);
        alertTitle.setPadding(15, 15, 15, 10);
        alertTitle.setGravity(Gravity.START);
        alertTitle.setTextSize(18);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCustomTitle(alertTitle);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_selectable_list_item, reportReasons);

        alertBuilder.setAdapter(arrayAdapter, new CommentReportClickListener(this, arrayAdapter, comment, context));
        // Cancel has no listener, so it only dismisses the list.
        alertBuilder.setNegativeButton(R.string.cancel, null);
        alertBuilder.show();
    }

    /**
     * Valore like per il commento
     * @param comment : what comment
     * @param like_img : view dell'immagine
     */
    @Override
    public void onLikeClick(Comment comment, ImageView like_img, int position) {
        if(like_img == null)
            return;

        if (null == comment || comment.isIgnored()) return;

        //noinspection ConstantConditions
        if (like_img.getContext() instanceof MainActivity && !((MainActivity) like_img.getContext()).isSign()) return;

        //noinspection ConstantConditions
        if (like_img.getContext() instanceof ChannelActivity && !((ChannelActivity) like_img.getContext()).isSign()) return;

        if (null == adapter || null == options) return;

        // The like is applied before the request is sent: the icon is animated to the new state,
        // the comment is toggled and its row is redrawn.
        AnimUtils.fillLike(like_img.getContext(), like_img, !comment.getLiked(), true);
        // Aggiorno subito il valore
        int likesSum = comment.getLiked() ? -1 : 1;
        comment.setLiked(!comment.getLiked(), likesSum);
        adapter.updateComment(position);

        final String domain = comment.getDomain();
        // reaction is read after the toggle, so the value sent is the new state.
        final boolean reaction = comment.getLiked();
        final String articleId = comment.getContentId();
        final String id = comment.getId();

        // The response receives the same comment, position and icon that were updated above.
        CommentReactionResponse response = new CommentReactionResponse(this, comment, position, like_img);
        viewCtrl.setReaction(domain, reaction, articleId, id, response);
    }

    // Motivi di segnalazione di un commento
    public final String[] reportReasons = new String[]{
            "Contenuto inappropriato",
            "Contenuto che incita al razzismo",
            "Contenuto che incita alla violenza",
            "Contenuto sessualmente esplicito",
            "Materiale protetto da copyright",
            "Spam o scam/truffa",
            "Contenuto non attinente",
            "Altro motivo"
    };
}
