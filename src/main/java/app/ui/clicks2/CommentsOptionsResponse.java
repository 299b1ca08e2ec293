/*
 * Sets up the comment bottom sheet once the comments options for a content item arrive. It builds
 * a fresh adapter, hooks it to the sheet and to comment selection, and records the target content
 * id. Only then does it start the comment fetch, whose reply CommentsListResponse consumes. The
 * input area is then prepared: writing is enabled or disabled from the options. Signed-in users
 * get their avatar or name initials and a working send button. Signed-out users get a login lock.
 * Errors leave the sheet as it is.
 */
package app.ui.clicks2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Q0_2;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.dataAdapters.BottomSheetCommentAdapter;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.CoreController;

import app.callbacks2.CommentSelectionListener;
import app.logging.ClickRouter;

public final class CommentsOptionsResponse implements CoreController.ParsedResponse {
    public final BottomCommentSheetDialog dialog;
    public final boolean showAvatar;
    public final String contentId;

    public CommentsOptionsResponse(BottomCommentSheetDialog dialog, boolean showAvatar, String contentId) {
        this.dialog = dialog;
        this.showAvatar = showAvatar;
        this.contentId = contentId;
    }

    @Override
    public final void onError(String errorMessage) {
    }

    @Override
    public final void onSuccess(Object response) {
        CommentsOptions options = (CommentsOptions) response;
        // Stored on the dialog so later handlers, such as the report listener, can use the same
        // options.
        dialog.options = options;
        // The adapter is created before the fetch below, because CommentsListResponse writes into
        // dialog.adapter.
        dialog.adapter = new BottomSheetCommentAdapter(dialog.recycler, dialog, options);
        dialog.adapter.setCommentsHeaderAndInput(dialog.mainContainer, dialog.toolbar);
        dialog.adapter.setNeedResizeForDensity(showAvatar);
        dialog.adapter.setCommentSelectionListener(new CommentSelectionListener(this, 17));
        // A new sheet callback is added on each success, and its callback reaches the dialog
        // through this object.
        CommentSheetCallback callback = new CommentSheetCallback(this);
        dialog.sheetBehavior.addBottomSheetCallback(callback);
        // Must be set before fetchComments, since the list reply reads dialog.commentTarget.
        dialog.commentTarget = contentId;
        dialog.viewCtrl.fetchComments(new CommentsListResponse(dialog));
        if (dialog.root != null && options != null) {
            if (options.canWrite()) {
                dialog.adapter.enableInput(true);
                // By id, commentPlaceholder is the generic placeholder, profileImage is the empty
                // placeholder and placeholderImage is the masked profile picture. The text view
                // shows name initials.
                ImageView commentPlaceholder = dialog.root.findViewById(R.id.new_comment_profile_picture_placeholder);
                AppCompatImageView profileImage = dialog.root.findViewById(R.id.new_comment_profile_picture_placeholder_empty);
                AppCompatImageView placeholderImage = dialog.root.findViewById(R.id.new_comment_profile_picture);
                QualeBexTextView placeholderTxt = dialog.root.findViewById(R.id.new_comment_placeholder_name);
                // Only a logged-in session hides the lock and wires text input. It also loads the
                // avatar.
                if (dialog.viewCtrl.getSession().isLoggedIn()) {
                    dialog.loginLockView.setVisibility(View.GONE);
                    dialog.editText.addTextChangedListener(new Q0_2(dialog, 3));
                    UserModel authUserModel = dialog.viewCtrl.getSession().getUser();
                    if (authUserModel != null) {
                        // With an image, UserAvatarLoadListener picks the visible views once
                        // loading succeeds or fails. placeholderImage must be an ImageViewWithMask
                        // for the cast.
                        if (authUserModel.isHasImage()) {
                            ImageLoader.loadUrlWithMask(authUserModel.getImage(), R.drawable.placeholder_mask_40, (ImageViewWithMask) placeholderImage, new UserAvatarLoadListener(placeholderImage, profileImage, commentPlaceholder, placeholderTxt, authUserModel));
                        } else {
                            // Without an image, the initials built from the display name stand in
                            // for the avatar, and both placeholder images are hidden.
                            placeholderTxt.setText(UserUtils.getAuthorPlaceholder(authUserModel.getDisplayName()));
                            placeholderTxt.setVisibility(View.VISIBLE);
                            placeholderImage.setVisibility(View.VISIBLE);
                            profileImage.setVisibility(View.GONE);
                            commentPlaceholder.setVisibility(View.GONE);
                        }
                        // The send button is wired only when the session returns a user model.
                        dialog.sendButton.setOnClickListener(new ClickRouter(dialog, 22));
                        dialog.editText.setText("");
                    }
                } else {
                    // Signed out: the generic placeholder shows, and tapping the lock goes through
                    // SignClickListener in mode 0.
                    commentPlaceholder.setVisibility(View.VISIBLE);
                    placeholderImage.setVisibility(View.GONE);
                    placeholderTxt.setVisibility(View.GONE);
                    dialog.loginLockView.setOnClickListener(new SignClickListener(0));
                    dialog.loginLockView.setVisibility(View.VISIBLE);
                    dialog.editText.setText("");
                }
            } else {
                // When options do not allow writing, input is disabled and no avatar or lock setup
                // happens.
                dialog.adapter.enableInput(false);
            }
        }
        // Runs even when root or options is null, so the reply toolbar is always clickable after a
        // success.
        dialog.replyToolbar.setOnClickListener(new ClickRouter(this, 23));
    }
}
