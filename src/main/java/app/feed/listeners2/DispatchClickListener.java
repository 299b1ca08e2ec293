/*
 * Dispatches a click to one of many unrelated UI actions, picked by an integer kind fixed at
 * construction: like toggling, dislikes, vertical-video controls, block and channel navigation,
 * password sign-in, logout, upload-form zone dialogs, reset codes, filter selection, fullscreen
 * video, contacting a user and map list items. The owner and data arguments are plain Objects, and
 * each case casts them to the types it expects, so a kind that does not match its arguments throws
 * ClassCastException on the first click. Cases share no state. Each one reads and writes fields of
 * its own owner directly, so renaming those fields means updating this class too.
 */
package app.feed.listeners2;

import app.ui.listeners.SettingsDelayedTask;
import app.ui.listeners.PasswordSignInCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.activities.ContactUserActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.activities.VerticalVideoFullScreenActivity;
import it.qualebex.qualebex.ui.activities.VideoFullscreenActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.feed.holder.FeedPriceHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedVideoHolder;
import it.qualebex.qualebex.ui.filtered.FilterChoiceActivity;
import it.qualebex.qualebex.ui.filtered.events.EventsActivity;
import it.qualebex.qualebex.ui.fragments.EmailResetPasswordFragment;
import it.qualebex.qualebex.ui.fragments.NewContentUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewEventUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewProductUploadFragment;
import it.qualebex.qualebex.ui.fragments.SettingsFragment;
import it.qualebex.qualebex.ui.fragments.SignInWithPasswordFragment;
import it.qualebex.qualebex.ui.fragments.blocks.BlockFragment;
import it.qualebex.qualebex.ui.fragments.blocks.EventsFragment;
import it.qualebex.qualebex.ui.fragments.blocks.ImageGalleryFragment;
import it.qualebex.qualebex.ui.fragments.blocks.VerticalVideoFragment;
import it.qualebex.qualebex.ui.fragments.blocks.AutoplayRunnable;
import it.qualebex.qualebex.ui.likedislike.DislikeActivity;
import it.qualebex.qualebex.ui.likedislike.LikeStatus;
import it.qualebex.qualebex.ui.likedislike.LikeToggleCallback;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.qualebex.ui.likedislike.LikesViewCtrl;
import it.qualebex.qualebex.ui.map.MapListHolder;

import java.util.ArrayList;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 16 each have their own case, and any other value,
     * including negatives, falls to the map-list default.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on, such as a fragment, activity, holder or controller; its
     * type must match the kind.
     */
    public final Object owner;
    /**
     * Second argument for the branch, such as a view, dialog, model, list or callback, cast to the
     * type that kind expects.
     */
    public final Object data;

    public DispatchClickListener(final int kind, final Object owner, final Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 16: {
                final LikeViewCtrl ctrl = (LikeViewCtrl) owner;
                final LikesViewCtrl likesCtrl = (LikesViewCtrl) data;
                final LikeStatus likeStatus = ctrl.status;
                // With no like status loaded yet the click does nothing; pendingAnimation is set before
                // toggle so the callback sees the state the user asked for.
                if (likeStatus != null) {
                    ctrl.pendingAnimation = !likeStatus.haveLike();
                    likesCtrl.toggle(ctrl.status, new LikeToggleCallback(ctrl));
                }
                break;
            }
            case 15: {
                final LikeViewCtrl ctrl = (LikeViewCtrl) owner;
                // data must be a LinearLayout; it is used only for its Context.
                final View dislikeView = (LinearLayout) data;
                // A signed-out user is sent to sign-in. A signed-in user reaches the dislike
                // screen only when the controller has a content id; otherwise the click does
                // nothing.
                if (!ctrl.session.isLoggedIn()) {
                    SignActivity.openSign(dislikeView.getContext(), false, false);
                } else {
                    final ContentId contentId = ctrl.contentId;
                    if (contentId != null) {
                        DislikeActivity.start(contentId, dislikeView.getContext());
                    }
                }
                break;
            }
            case 14: {
                final VerticalVideoFragment fragment = (VerticalVideoFragment) owner;
                final ContentVideo video = (ContentVideo) data;
                // Checks run in order. An open comment sheet is closed first and nothing else
                // happens. Only with no open sheet does the click open the article in an external
                // browser when there is no video, or the fullscreen vertical player when there is
                // one.
                if (view != null) {
                    final BottomCommentSheetDialog commentSheet = fragment.commentSheet;
                    if (commentSheet != null && commentSheet.isOpened()) {
                        fragment.commentSheet.hide();
                    } else if (video == null) {
                        RecommendationsLauncher.openInExternalBrowser(view.getContext(), fragment.news.getArticleUri());
                    } else {
                        final Intent intent = new Intent(fragment.getActivity(), VerticalVideoFullScreenActivity.class);
                        intent.putExtra("contentVideo", video);
                        intent.putExtra("videoResize", 2);
                        fragment.startActivity(intent);
                    }
                }
                break;
            }
            case 13: {
                final VerticalVideoFragment fragment = (VerticalVideoFragment) owner;
                final View muteButton = (AppCompatImageView) data;
                // toggles between muted and full volume
                if (fragment.volume == 0.0F) {
                    fragment.volume = 1.0F;
                    muteButton.setAlpha(1.0F);
                    if (fragment.player.isPlaying()) {
                        // While the player is playing, unmuting also posts AutoplayRunnable with
                        // kind 1 to mainHandler, to run 800 ms later; when paused, nothing is
                        // posted.
                        fragment.mainHandler.postDelayed(new AutoplayRunnable(fragment, 1), 800L);
                    }
                } else {
                    fragment.volume = 0.0F;
                    muteButton.setAlpha(0.5F);
                    // Muting resumes the sheet player only when resume was flagged, a comment
                    // sheet exists and that player is paused. Clearing the flag afterwards makes
                    // this happen at most once per flag.
                    if (fragment.resumeSheetPlayback && fragment.commentSheet != null && !fragment.playerSheet.isPlaying()) {
                        fragment.playerSheet.onPlayerToggle();
                        fragment.resumeSheetPlayback = false;
                    }
                }
                // Runs after both branches, so the player always receives the newly chosen volume.
                fragment.player.setVolume(fragment.volume);
                break;
            }
            case 12: {
                final ImageGalleryFragment fragment = (ImageGalleryFragment) owner;
                final Block block = (Block) data;
                // Requires the block to have an action carrying a content URL, which is parsed and
                // opened in ContentActivity.
                ContentActivity.openUrl(block.getAction().getContentUrl().parse(), 0, fragment.getContext());
                break;
            }
            case 11: {
                final EventsFragment fragment = (EventsFragment) owner;
                final Block block = (Block) data;
                // The featured value is compared ignoring case, so any casing of that label opens
                // today's events; a missing key or any other text opens the block's action channel
                // instead.
                if (block.getData().optString("featured").equalsIgnoreCase("EVENTI DEL GIORNO")) {
                    EventsActivity.open(fragment.getContext(), "today");
                } else {
                    fragment.openChannel(block.getAction());
                }
                break;
            }
            case 10:
                ((BlockFragment) owner).openChannel((Channel) data);
                break;
            case 9: {
                final SignInWithPasswordFragment fragment = (SignInWithPasswordFragment) owner;
                final AppCompatEditText passwordText = (AppCompatEditText) data;
                // dataKey is sent as the phone number with the MSISDN sign-up type.
                final String phoneNumber = fragment.dataKey;
                // Sign-in starts only with a non-empty phone number and a non-empty password;
                // otherwise the click does nothing and shows no message.
                if (phoneNumber != null && !phoneNumber.isEmpty() && passwordText.getText() != null && !passwordText.getText().toString().isEmpty()) {
                    final String password = passwordText.getText().toString();
                    // The progress view is shown and the keyboard hidden before the request
                    // starts; PasswordSignInCallback is built around the fragment.
                    fragment.progressContainer.setVisibility(View.VISIBLE);
                    fragment.keyboardUtil.hideKeyboard();
                    final UserController userController = fragment.userController;
                    userController.signInWithEmailAndPassword(userController.getSignUpType(SignActivity.SignUpType.MSISDN), phoneNumber, password,
                            new PasswordSignInCallback(fragment));
                }
                break;
            }
            case 8: {
                final SettingsFragment fragment = (SettingsFragment) owner;
                final AlertDialog dialog = (AlertDialog) data;
                // Dismisses the dialog first, then logs out and refreshes the user UI before the
                // broadcast and the follow-up task run.
                dialog.dismiss();
                fragment.session.logout(fragment.getContext());
                fragment.updateUserUi();
                final Intent intent = new Intent("NEW_NOTIFICATION");
                // getContext and getActivity return null once the fragment is detached, so in that
                // case the local NEW_NOTIFICATION broadcast and the SettingsDelayedTask are each
                // skipped.
                if (fragment.getContext() != null) {
                    LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(intent);
                }
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new SettingsDelayedTask(fragment, 1));
                }
                break;
            }
            case 7: {
                final NewProductUploadFragment fragment = (NewProductUploadFragment) owner;
                final AlertDialog dialog = (AlertDialog) data;
                dialog.dismiss();
                try {
                    final RecyclerView recyclerView = fragment.newContentRecycler;
                    // The zone row is found through the view tagged POP_UP. If that row's holder
                    // is of another type, the cast throws and the catch below leaves the form
                    // unchanged.
                    final NewProductAdapter.ContentLabelHolder holder = (NewProductAdapter.ContentLabelHolder) recyclerView.findContainingViewHolder(recyclerView.findViewWithTag(NewContent.ContentType.POP_UP));
                    if (holder != null) {
                        final int zone = fragment.zoneSelection.get();
                        // Zones 0 and 1 choose between the two edit labels; any other index keeps
                        // the current label but still re-checks the confirm button.
                        if (zone == 0) {
                            holder.setFormEdit(fragment.getString(R.string.upload_edit_zone_1));
                        } else if (zone == 1) {
                            holder.setFormEdit(fragment.getString(R.string.upload_edit_zone_2));
                        }
                        fragment.checkEnableConfirmBtn();
                    }
                } catch (Exception ignored) {
                    // failures while updating the form label are ignored
                }
                break;
            }
            case 6: {
                final NewEventUploadFragment fragment = (NewEventUploadFragment) owner;
                final AlertDialog dialog = (AlertDialog) data;
                dialog.dismiss();
                try {
                    final RecyclerView recyclerView = fragment.newContentRecycler;
                    // Same flow as kind 7 for the event form, reading the zone from zoneChoice.
                    final NewEventAdapter.ContentLabelHolder holder = (NewEventAdapter.ContentLabelHolder) recyclerView.findContainingViewHolder(recyclerView.findViewWithTag(NewContent.ContentType.POP_UP));
                    if (holder != null) {
                        final int zone = fragment.zoneChoice.get();
                        if (zone == 0) {
                            holder.setFormEdit(fragment.getString(R.string.upload_edit_zone_1));
                        } else if (zone == 1) {
                            holder.setFormEdit(fragment.getString(R.string.upload_edit_zone_2));
                        }
                        fragment.checkEnableConfirmBtn();
                    }
                } catch (Exception ignored) {
                    // failures while updating the form label are ignored
                }
                break;
            }
            case 5: {
                final NewDiscussionUploadFragment fragment = (NewDiscussionUploadFragment) owner;
                final AlertDialog dialog = (AlertDialog) data;
                dialog.dismiss();
                try {
                    final RecyclerView recyclerView = fragment.newContentRecycler;
                    // Same flow as kind 7 for the discussion form.
                    final NewDiscussionAdapter.ContentLabelHolder holder = (NewDiscussionAdapter.ContentLabelHolder) recyclerView.findContainingViewHolder(recyclerView.findViewWithTag(NewContent.ContentType.POP_UP));
                    if (holder != null) {
                        final int zone = fragment.zoneSelection.get();
                        if (zone == 0) {
                            holder.setFormEdit(fragment.getString(R.string.upload_edit_zone_1));
                        } else if (zone == 1) {
                            holder.setFormEdit(fragment.getString(R.string.upload_edit_zone_2));
                        }
                        fragment.checkEnableConfirmBtn();
                    }
                } catch (Exception ignored) {
                    // failures while updating the form label are ignored
                }
                break;
            }
            case 4: {
                final NewContentUploadFragment fragment = (NewContentUploadFragment) owner;
                final AlertDialog dialog = (AlertDialog) data;
                dialog.dismiss();
                try {
                    final RecyclerView recyclerView = fragment.newContentRecycler;
                    // Same flow as kind 7 for the general content form, reading the zone from
                    // selectedZoneIndex.
                    final NewContentAdapter.ContentLabelHolder holder = (NewContentAdapter.ContentLabelHolder) recyclerView.findContainingViewHolder(recyclerView.findViewWithTag(NewContent.ContentType.POP_UP));
                    if (holder != null) {
                        final int zone = fragment.selectedZoneIndex.get();
                        if (zone == 0) {
                            holder.setFormEdit(fragment.getString(R.string.upload_edit_zone_1));
                        } else if (zone == 1) {
                            holder.setFormEdit(fragment.getString(R.string.upload_edit_zone_2));
                        }
                        fragment.checkEnableConfirmBtn();
                    }
                } catch (Exception ignored) {
                    // failures while updating the form label are ignored
                }
                break;
            }
            case 3: {
                final EmailResetPasswordFragment fragment = (EmailResetPasswordFragment) owner;
                final AppCompatEditText codeText = (AppCompatEditText) data;
                // A missing or empty code does nothing. Any other text is passed as typed, without
                // trimming, so a single space counts as a code.
                if (codeText.getText() != null && !codeText.getText().toString().isEmpty()) {
                    fragment.resetListener.emailUserGeneratedCode(codeText.getText().toString());
                }
                break;
            }
            case 2: {
                final FilterChoiceActivity activity = (FilterChoiceActivity) owner;
                // selectedIndex must be a valid index into the filter list, or get throws.
                final Filter filter = (Filter) ((ArrayList<?>) data).get(activity.selectedIndex);
                final Intent intent = new Intent();
                intent.putExtra("selection", filter);
                // The chosen filter and selectedTypes are returned under selection and
                // selection_type with RESULT_OK, and the activity closes at once.
                intent.putExtra("selection_type", activity.selectedTypes);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 1: {
                final FeedVideoHolder holder = (FeedVideoHolder) owner;
                final FeedVideoHolder.FeedVideoItem item = (FeedVideoHolder.FeedVideoItem) data;
                // The item view's context must be an Activity, or this cast throws.
                final Activity activity = (Activity) holder.itemView.getContext();
                final Intent intent = new Intent(holder.itemView.getContext(), VideoFullscreenActivity.class);
                // Always uses the SD quality URL, whatever qualities the video offers.
                intent.putExtra("videoPath", item.video.getUrl(ContentVideo.Quality.SD));
                activity.startActivity(intent);
                break;
            }
            case 0: {
                final FeedPriceHolder holder = (FeedPriceHolder) owner;
                final FeedPriceHolder.PriceItem item = (FeedPriceHolder.PriceItem) data;
                // item.getUser() must not be null; its id and name go to the contact screen
                // together with the item's object id.
                ContactUserActivity.open(holder.itemView.getContext(), item.getUser().getId(), item.getUser().getName(),
                        item.getObjectId());
                break;
            }
            default: {
                // Every kind outside 0 to 16 lands here, so owner must be a MapListHolder. The
                // callback gets the holder's current details, and nothing happens when either is
                // null.
                final MapListHolder holder = (MapListHolder) owner;
                final MapListHolder.OnClickListener listener = (MapListHolder.OnClickListener) data;
                final ContentDetails content = holder.details;
                if (content != null && listener != null) {
                    listener.onClick(content);
                }
            }
        }
    }
}
