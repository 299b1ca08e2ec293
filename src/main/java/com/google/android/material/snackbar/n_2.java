/*
 * One click listener serves many rows and buttons. The kind fixed at construction picks a branch
 * that casts target and arg to the types it needs and acts on them. Most branches hand off to
 * another screen or callback: they start an activity, forward to a listener or start a network
 * call. Account deletion is the only branch with follow-up state, which AccountDeletion holds, and
 * openFullscreen is shared by the three video kinds.
 */
package com.google.android.material.snackbar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.iubenda.iab.IubendaCMP;

import app.adapter.listeners.CategoryHolder;
import app.feed.ui.AuthorInfoResponse;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.core.models.content.EventInfo;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.dataHolder.NewContentMediaHolder;
import it.qualebex.qualebex.dataModels.ContentTypeCategoryModel;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.ContentNotificationActivity;
import it.qualebex.qualebex.ui.activities.CookiesPrivacyActivity;
import it.qualebex.qualebex.ui.activities.DeleteAccountActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.activities.VideoFullscreenActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.scroll.EventInfoHolder;
import it.qualebex.qualebex.ui.content.scroll.FilmCoverHolder;
import it.qualebex.qualebex.ui.content.scroll.FilmTrailerHolder;
import it.qualebex.qualebex.ui.content.scroll.VideoHolder;
import it.qualebex.qualebex.ui.feed.holder.BottomSheetFeedHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedEventHolder;
import it.qualebex.network.CoreController;

/**
 * Click listener shared by several rows and buttons; the kind picks what the tap does with the
 * target and its argument: 1 focuses the new-content description, 2 removes a media item, 8
 * reports the chosen upload category, 15 opens the notified article, 16 opens the cookie
 * preferences, 17 confirms the account deletion, 23 and 29 open an event website, 24 to 26 play a
 * video full screen, 27 opens the author's profile and 28 selects a feed sheet row.
 */
public final class n_2 implements View.OnClickListener {

    /**
     * Values not listed fall to the default branch, which treats the pair as a feed event holder
     * and its event.
     */
    public final int kind;
    /**
     * Each kind expects a fixed pair of types for target and arg. A mismatched pair throws
     * ClassCastException when the view is tapped.
     */
    public final Object target;
    public final Object arg;

    public n_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                // A tap on the card around the description field focuses the field and asks the
                // form to open the keyboard, since the card would otherwise take the touch.
                NewContentAdapter.ContentDescHolder holder = (NewContentAdapter.ContentDescHolder) target;
                NewContentAdapter.NewContentFormListener listener = (NewContentAdapter.NewContentFormListener) arg;
                holder.inputView.requestFocus();
                listener.onShowKeyboard();
                break;
            }
            case 2: {
                NewContentMediaAdapter adapter = (NewContentMediaAdapter) target;
                NewContentMediaHolder holder = (NewContentMediaHolder) arg;
                // The position is read at tap time, not stored at bind time, because earlier
                // removals shift the rows. It is NO_POSITION once the holder is no longer laid
                // out, for example during its removal animation after a double tap.
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                    break;
                // The data changes before any notify call, as RecyclerView requires; notifying
                // first would leave it with a size that no longer matches.
                adapter.dataProvider.remove(position);
                adapter.notifyItemRemoved(position);
                // The cover label moves to the first remaining photo, so the media rows are bound
                // again; the add row stays last.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount() - 1);
                break;
            }
            case 8: {
                CategoryHolder holder = (CategoryHolder) target;
                ContentTypeCategoryModel category = (ContentTypeCategoryModel) arg;
                // The adapter hands a null listener on when the host does not implement it.
                if (holder.listener != null)
                    holder.listener.onCategorySelected(category);
                break;
            }
            case 15: {
                ContentNotificationActivity activity = (ContentNotificationActivity) target;
                ContentId contentId = (ContentId) arg;
                // The activity serves as the context, and the address comes from the
                // notification's content id.
                ContentActivity.openUrl(contentId.getUrl(), 0, activity);
                break;
            }
            case 16: {
                CookiesPrivacyActivity activity = (CookiesPrivacyActivity) target;
                QualeBexAnalytics analytics = (QualeBexAnalytics) arg;
                // The opt-in is tracked before the consent screen opens, so it is recorded even if
                // the user changes nothing there.
                analytics.trackPrivacyOptIn();
                // The consent screen lets the user change the cookie choices; a change calls
                // back onConsentChanged, which restarts the app.
                IubendaCMP.askConsent(activity);
                break;
            }
            case 17: {
                DeleteAccountActivity activity = (DeleteAccountActivity) target;
                AlertDialog dialog = (AlertDialog) arg;
                // The confirmation dialog closes before the request starts. isDeleting stays true
                // until AccountDeletion reports an error or the activity finishes.
                dialog.dismiss();
                activity.isDeleting = true;
                activity.progressContainer.setVisibility(View.VISIBLE);
                // The account is named by its type and user name; the password is sent only by
                // accounts that have one.
                String password = activity.hasPassword ? activity.passwordField.getText().toString() : "";
                // AccountDeletion receives the outcome and hides the progress container in both
                // cases.
                activity.userController.deleteUser(activity.accountType, activity.userName, password,
                        new AccountDeletion(activity));
                break;
            }
            case 23: {
                EventInfoHolder holder = (EventInfoHolder) target;
                EventInfo eventInfo = (EventInfo) arg;
                // Same action as the default branch, but for the event holder of a content page
                // instead of the feed's event row.
                holder.linkRedirectCtrl.openLink(eventInfo.getWebSite());
                break;
            }
            case 24: {
                FilmCoverHolder holder = (FilmCoverHolder) target;
                ContentVideo video = (ContentVideo) arg;
                // All three video kinds open at SD quality. Only the source of the video differs:
                // the cover's ContentVideo, a ContentVideo built from the trailer URL, or the
                // item's own video.
                openFullscreen(holder.itemView.getContext(), video.getUrl(ContentVideo.Quality.SD));
                break;
            }
            case 25: {
                FilmTrailerHolder holder = (FilmTrailerHolder) target;
                FilmTrailerHolder.FilmTrailerItem item = (FilmTrailerHolder.FilmTrailerItem) arg;
                // The trailer address is a media URI, read at SD quality like the cover player.
                openFullscreen(holder.itemView.getContext(), new ContentVideo(item.url).getUrl(ContentVideo.Quality.SD));
                break;
            }
            case 26: {
                VideoHolder holder = (VideoHolder) target;
                VideoHolder.VideoItem item = (VideoHolder.VideoItem) arg;
                openFullscreen(holder.itemView.getContext(), item.video.getUrl(ContentVideo.Quality.SD));
                break;
            }
            case 27: {
                AuthorInfoResponse response = (AuthorInfoResponse) target;
                CommentAuthor author = (CommentAuthor) arg;
                // The context comes from the author block's user container rather than the clicked
                // view, and the profile is opened by the author's id.
                PublicProfileActivity.startActivity(response.viewController.userContainer.getContext(), author.getId());
                break;
            }
            case 28: {
                BottomSheetFeedHolder holder = (BottomSheetFeedHolder) target;
                Feed feed = (Feed) arg;
                // Only the feed type is passed on; the sheet's listener decides what the selection
                // does.
                holder.listener.onItemClick(feed.getFeedType());
                break;
            }
            default: {
                // Kind 29 and every unlisted kind land here.
                FeedEventHolder holder = (FeedEventHolder) target;
                EventInfo eventInfo = (EventInfo) arg;
                holder.linkRedirectCtrl.openLink(eventInfo.getWebSite());
            }
        }
    }

    /**
     * Plays the video in the full screen player, which reads its address from "videoPath".
     */
    public static void openFullscreen(Context context, String videoPath) {
        // videoPath is the only extra the player gets, so the caller must pass a playable address.
        // The callers above pass the tapped row's context.
        Intent intent = new Intent(context, VideoFullscreenActivity.class);
        intent.putExtra("videoPath", videoPath);
        context.startActivity(intent);
    }

    /**
     * Result of the account deletion: on success the local session is removed and the app goes
     * back to the main screen, a guest's (the profile screens above it close); on error the progress is hidden and the message shown, so the user can try again.
     */
    public static final class AccountDeletion implements CoreController.ParsedResponse<UserModel> {

        public final DeleteAccountActivity activity;

        public AccountDeletion(DeleteAccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(UserModel user) {
            activity.progressContainer.setVisibility(View.GONE);
            // The session is cleared before MainActivity starts, and finish() comes last, so the
            // deletion screen does not stay on the back stack.
            activity.session.delete(activity.getContext());
            Toast.makeText(activity, AppResources.string.account_deleted, Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }

        @Override
        public void onError(String error) {
            activity.progressContainer.setVisibility(View.GONE);
            // Clearing isDeleting undoes the flag set in kind 17, so the confirmation can run
            // again.
            activity.isDeleting = false;
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        }
    }
}
