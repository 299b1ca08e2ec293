/*
 * Row view for a feed-selection list, built in one of two shapes chosen at construction: a
 * category badge, or a follow row with follow and unfollow buttons and pictures. The constructor
 * inflates the matching layout and looks up only that layout's views, so the other shape's fields
 * stay null and bind branches on isCategory to touch only views that exist. bind picks the display
 * text, styles the row from the model's subscription flag, records that flag in subscribed, and
 * attaches FeedWizardClickListener instances that receive this holder and the model.
 */
package it.qualebex.qualebex.dataHolder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataAdapters.FeedWizardAdapter;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

import app.ui.clicks.FeedWizardClickListener;
import app.ui.clicks.FeedWizardImageLoadListener;

public class FeedWizardHolder extends RecyclerView.ViewHolder {

    public static final int UNSET_FLAG = 0;
    public final QualeBexTextView titleView;
    public final FeedWizardAdapter.OnWizardClickListener listener;
    /**
     * Fixed for the holder's whole life; it decides which layout is inflated and which view fields
     * are non-null.
     */
    public final boolean isCategory;
    public LinearLayout followButtonContainer;
    public LinearLayout unfollowButtonContainer;
    public View profilePictureContainer;
    public AppCompatImageView profilePicture;
    public AppCompatImageView magazinePicture;
    public AppCompatImageView profilePlaceholder;
    public ImageView magazinePlaceholder;
    public QualeBexTextView placeholderName;
    public LinearLayout categoryContainer;
    /**
     * Subscription state of the model last bound; both branches of bind set it.
     */
    public boolean subscribed;

    public FeedWizardHolder(ViewGroup parent, boolean isCategory, @NonNull FeedWizardAdapter.OnWizardClickListener listener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(isCategory ? AppResources.layout.item_category : AppResources.layout.item_follow, parent, false));
        // Category rows get only a container and a title; every other view field stays null for
        // them.
        if (isCategory) {
            categoryContainer = itemView.findViewById(AppResources.id.badge_category_container);
            titleView = itemView.findViewById(AppResources.id.onboarding_badge_category);
        } else {
            followButtonContainer = itemView.findViewById(AppResources.id.item_follow_btn_container);
            unfollowButtonContainer = itemView.findViewById(AppResources.id.item_unfollow_btn_container);
            profilePictureContainer = itemView.findViewById(AppResources.id.item_follow_profile_picture_container);
            profilePlaceholder = itemView.findViewById(AppResources.id.item_follow_profile_picture_placeholder_empty);
            magazinePlaceholder = itemView.findViewById(AppResources.id.item_follow_magazine_picture_placeholder_empty);
            profilePicture = itemView.findViewById(AppResources.id.item_follow_profile_picture);
            magazinePicture = itemView.findViewById(AppResources.id.item_follow_magazine_picture);
            placeholderName = itemView.findViewById(AppResources.id.item_follow_placeholder_name);
            titleView = itemView.findViewById(AppResources.id.item_follow_title);
        }

        this.isCategory = isCategory;
        this.listener = listener;
    }

    public void bind(FeedModel feedModel) {
        // Falls back to the title when the label is null, empty or the literal text "null" in any
        // case; for example, label "NULL" with title "Sport" shows "Sport".
        String text = feedModel.getLabel() == null || feedModel.getLabel().equalsIgnoreCase("null")
                || feedModel.getLabel().isEmpty() ? feedModel.getTitle() : feedModel.getLabel();
        titleView.setText(text);

        // Subscribed categories use card_category with the selected text colour; unsubscribed ones
        // use the inverted card with the normal colour.
        if (isCategory) {
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(),
                    feedModel.isSubscribe() ? AppResources.drawable.card_category : AppResources.drawable.card_category_inverted);
            categoryContainer.setBackground(drawable);
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    feedModel.isSubscribe() ? AppResources.color.onboarding_category_text_color_selected
                            : AppResources.color.onboarding_category_text_color));
            subscribed = feedModel.isSubscribe();

            itemView.setOnClickListener(new FeedWizardClickListener(this, feedModel, 0));
        } else {
            // A subscribed item shows the unfollow button and hides follow; an unsubscribed item
            // shows follow.
            setFollowButtonsVisible(!feedModel.isSubscribe());
            subscribed = feedModel.isSubscribe();

            followButtonContainer.setOnClickListener(new FeedWizardClickListener(this, feedModel, 1));
            unfollowButtonContainer.setOnClickListener(new FeedWizardClickListener(this, feedModel, 2));
            // The domain comparison ignores case. For any other domain the picture container is
            // hidden and no image is loaded.
            profilePictureContainer.setVisibility(feedModel.getDomain().equalsIgnoreCase(APICtrl.TODAY_DOMAIN) ? View.VISIBLE : View.GONE);
            if (feedModel.getDomain().equalsIgnoreCase(APICtrl.TODAY_DOMAIN)) {
                // magazinePicture is cast to ImageViewWithMask, so the follow layout must declare
                // that view with this type, or the cast throws ClassCastException.
                ImageLoader.loadUrlWithMask("https://static.example/~shared/images/v2015/avatars/portal-today.png",
                        AppResources.drawable.placeholder_mask_25, (ImageViewWithMask) magazinePicture,
                        new FeedWizardImageLoadListener(this));
            }
        }
    }

    /**
     * Keeps exactly one of the two buttons visible. It works only on follow holders, because on
     * category holders both containers are null.
     */
    public final void setFollowButtonsVisible(boolean isVisible) {
        followButtonContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        unfollowButtonContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

}
