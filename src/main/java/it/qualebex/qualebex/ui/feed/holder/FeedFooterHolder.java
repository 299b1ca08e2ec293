/*
 * Binds the footer row of a post. bind asks LikeCtrl for the reaction with the holder as listener,
 * and onSuccess or onError then shows or hides the like controls. liked and likesCount are state
 * shared by onSuccess, onClick, showLike and the two request callbacks: onClick saves them, flips
 * them and draws them, and the error callback puts the saved pair back. FeedFooterItem carries the
 * post id, title and web address, and passes them through a Parcel in field order.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.LikeCtrl;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

/**
 * Footer of a community post: the like button with the like count, and the share button. The like
 * state is loaded when the row is bound; a tap on like updates the row at once and sends the
 * request, and the row goes back to the previous state if the request fails. Guests are sent to
 * sign in instead.
 */
public class FeedFooterHolder extends ItemHolder implements CoreController.ParsedResponse<Reaction>, View.OnClickListener {

    /**
     * Set once from ItemHolder.newType when the class is initialised; rows built by this holder
     * are told apart by this number.
     */
    public static int FEED_FOOTER_TYPE = ItemHolder.newType();

    public final LikeCtrl likeCtrl;
    public final AppCompatImageView likeButton;
    public final QualeBexTextView likeCountView;
    public final View shareButton;
    public FeedFooterItem item;
    /**
     * Like state of the bound post as last drawn. It starts from the server's answer and then
     * changes only locally in onClick or through the rollback in the error callback.
     */
    public boolean liked;
    public int likesCount;

    public FeedFooterHolder(LikeCtrl likeCtrl, ViewGroup parent) {
        super(parent, AppResources.layout.item_feed_like_footer);
        this.likeCtrl = likeCtrl;
        likeButton = itemView.findViewById(AppResources.id.feed_like_btn);
        likeCountView = itemView.findViewById(AppResources.id.feed_like_count);
        shareButton = itemView.findViewById(AppResources.id.share);
        // One listener serves both buttons; onClick tells them apart by comparing the clicked view
        // with shareButton.
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    public void bind(FeedFooterItem item) {
        this.item = item;
        // Hidden until the like state of this post is known.
        likeButton.setVisibility(View.GONE);
        likeCountView.setVisibility(View.GONE);
        // The holder itself is the ParsedResponse, so the answer lands in onSuccess or onError
        // below.
        likeCtrl.getReaction(item.contentId, this);
    }

    @Override
    public void onSuccess(Reaction reaction) {
        liked = reaction.isReaction();
        // The server's count is taken as given, and each later tap adds or subtracts one from it
        // locally.
        likesCount = reaction.getReactions();
        showLike();
    }

    @Override
    public void onError(String error) {
        // Without a known state there is no like control to tap, so onClick can never flip a state
        // that was never loaded.
        likeButton.setVisibility(View.GONE);
        likeCountView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();

        if (view == shareButton) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, item.title);
            share.putExtra(Intent.EXTRA_TEXT, item.webUrl);
            // The same title is used for the chooser and the subject, while the text carries only
            // the web address.
            context.startActivity(Intent.createChooser(share, item.title));
            return;
        }

        // Only a ContentActivity is asked about the login; in any other context the like request
        // goes ahead.
        if (context instanceof ContentActivity && !((ContentActivity) context).isLogged()) {
            ((ContentActivity) context).login();
            return;
        }

        // Saved before the flip so the error callback can restore the exact previous pair.
        final boolean previousLiked = liked;
        final int previousCount = likesCount;

        liked = !previousLiked;
        // Example: not liked with 4 likes becomes liked with 5, and a second tap gives not liked
        // with 4 again.
        likesCount = previousCount + (liked ? 1 : -1);
        showLike();

        CoreResponseListener<String> response = new CoreResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The row already shows the new state.
                likeButton.setEnabled(true);
            }

            @Override
            public void onError(VolleyError error) {
                // The saved values are restored rather than reversing the step, so the count
                // returns exactly to its previous value.
                liked = previousLiked;
                likesCount = previousCount;
                showLike();
                likeButton.setEnabled(true);
                Toast.makeText(likeButton.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        };

        // The button stays disabled until the answer arrives, so one request runs at a time.
        likeButton.setEnabled(false);
        // liked already holds the new state, so true means the user has just liked the post and
        // the reaction is added.
        if (liked)
            likeCtrl.addItemReaction(item.contentId, response);
        else
            likeCtrl.removeItemReaction(item.contentId, response);
    }

    public final void showLike() {
        // Also makes the button visible, undoing the GONE set by bind or onError.
        likeButton.setImageResource(liked ? AppResources.drawable.bitmap_comment_like_filled : AppResources.drawable.bitmap_comment_like);
        likeButton.setVisibility(View.VISIBLE);
        likeCountView.setText(String.valueOf(likesCount));
        // A zero count stays INVISIBLE, so the like button does not move.
        likeCountView.setVisibility(likesCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The post the footer acts on: its id, title and web address.
     */
    public static class FeedFooterItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<FeedFooterItem> CREATOR = new Creator<FeedFooterItem>() {
            @Override
            public FeedFooterItem createFromParcel(Parcel source) {
                return new FeedFooterItem(source);
            }

            @Override
            public FeedFooterItem[] newArray(int size) {
                return new FeedFooterItem[size];
            }
        };

        /**
         * writeToParcel and the Parcel constructor handle these three strings in the same order,
         * and the two must be kept in step.
         */
        public final String contentId;
        public final String title;
        public final String webUrl;

        public FeedFooterItem(ContentDetails details) {
            contentId = details.getId();
            title = details.getTitle();
            webUrl = details.getWebPageURl();
        }

        public FeedFooterItem(Parcel in) {
            contentId = in.readString();
            title = in.readString();
            webUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(contentId);
            dest.writeString(title);
            dest.writeString(webUrl);
        }
    }
}
