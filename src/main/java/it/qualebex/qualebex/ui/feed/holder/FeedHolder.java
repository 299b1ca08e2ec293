/*
 * Fills one feed card from a FeedModel: author header, optional media, title and description,
 * product price or event date and position, reactions, comment count, relative date and click
 * targets. bind first hides the price, event date and position views, then takes one of two header
 * paths. A model with a source user shows the model's user and its event details. A model without
 * one shows an editorial header built from a fixed label and an avatar chosen by the content
 * domain. The image container's final visibility depends on the play button state set in either
 * path, so the media steps must stay after the header logic.
 */
package it.qualebex.qualebex.ui.feed.holder;

import app.feed.listeners2.FeedClickListener;
import app.feed.listeners2.FeedDefaultImageListener;
import app.feed.listeners2.FeedImageListener;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.dataModels.FeedEventInfo;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.feed.adapter.FeedAdapter;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jsoup.Jsoup;

public class FeedHolder extends RecyclerView.ViewHolder {

    /**
     * Compared case-insensitively with the content domain to choose both the avatar and the
     * publication name in the editorial header.
     */
    public static final String TODAY_DOMAIN       = "qualebex-today";
    public static final String TODAY_MAGAZINE_URL = "https://media.example/~shared/images/v2015/avatars/news-today.png";
    /**
     * The second avatar address is built by lowercasing the fixed publication name into the file
     * name.
     */
    public static final String MAGAZINE_URL       = "https://media.example/~shared/images/v2015/avatars/news-" + "CataniaToday".toLowerCase() + ".png";
    public final AppCompatImageView      profileTopMenu;
    public final FeedAdapter.OnFeedClickListener  clickListener;
    /**
     * Pattern dd/MM/yyyy with the Italian locale, used to format the event's start and end dates.
     */
    public final SimpleDateFormat     dateFormat;
    public final QualeBexTextView     feedCommentCount;
    public final AppCompatImageView   feedCommentButton;
    public final View imageContainer;
    public final QualeBexTextView     feedDate;
    public final AppCompatImageView   feedDateIcon;
    public final QualeBexTextView     feedDescription;
    public final QualeBexTextView     feedEventDate;
    public final QualeBexTextView     feedEventPosition;
    public final QualeBexTextView     feedLikeCount;
    public final AppCompatImageView   feedLikeButton;
    public final AppCompatImageView   feedPositionIcon;
    public final QualeBexTextView     feedPrice;
    public final AppCompatImageView feedSingleImage;
    public final QualeBexTextView   feedTitle;
    public final View playButtonContainer;
    public final AppCompatImageView profileImage;
    public final QualeBexTextView   profileName;
    public final View profilePictureContainer;
    public final QualeBexTextView profilePlaceholderName;
    public final View userInfoContainer;
    public final QualeBexTextView   profileZone;

    public FeedHolder(ViewGroup parent, FeedAdapter.OnFeedClickListener clickListener) {
        // Inflated with attachToRoot false so that the RecyclerView, not this constructor, adds
        // the card to its parent.
        super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_feed, parent, false));
        this.itemView.findViewById(AppResources.id.feed_content);
        this.profilePictureContainer = this.itemView.findViewById(AppResources.id.profile_picture_container);
        this.userInfoContainer = this.itemView.findViewById(AppResources.id.user_info_container);
        this.profileName = this.itemView.findViewById(AppResources.id.profile_name);
        this.profileZone = this.itemView.findViewById(AppResources.id.profile_zone);
        this.profilePlaceholderName = this.itemView.findViewById(AppResources.id.profile_placeholder_name);
        this.profileImage = this.itemView.findViewById(AppResources.id.profile_image);
        AppCompatImageView feedPlaceholderImage = this.itemView.findViewById(AppResources.id.feed_placeholder_image);
        this.itemView.findViewById(AppResources.id.item_feed_image_count_container);
        QualeBexTextView imageCount = this.itemView.findViewById(AppResources.id.item_feed_image_count);
        this.playButtonContainer = this.itemView.findViewById(AppResources.id.play_button_container);
        this.feedSingleImage = this.itemView.findViewById(AppResources.id.feed_single_image);
        this.imageContainer = this.itemView.findViewById(AppResources.id.image_container);
        this.itemView.findViewById(AppResources.id.feed_gallery);
        this.feedTitle = this.itemView.findViewById(AppResources.id.feed_title);
        this.feedDescription = this.itemView.findViewById(AppResources.id.feed_description);
        this.feedPrice = this.itemView.findViewById(AppResources.id.feed_price);
        this.feedDateIcon = this.itemView.findViewById(AppResources.id.feed_date_icon);
        this.feedEventDate = this.itemView.findViewById(AppResources.id.feed_event_date);
        this.feedPositionIcon = this.itemView.findViewById(AppResources.id.feed_position_icon);
        this.feedEventPosition = this.itemView.findViewById(AppResources.id.feed_event_position);
        this.feedDate = this.itemView.findViewById(AppResources.id.feed_date);
        this.feedCommentCount = this.itemView.findViewById(AppResources.id.feed_comment_count);
        this.feedLikeCount = this.itemView.findViewById(AppResources.id.feed_like_count);
        this.profileTopMenu = this.itemView.findViewById(AppResources.id.profile_top_menu);
        this.feedLikeButton = this.itemView.findViewById(AppResources.id.feed_like_btn);
        this.feedCommentButton = this.itemView.findViewById(AppResources.id.feed_comment_btn);
        this.clickListener = clickListener;
        // Only formatting is done with this, unlike the event holder, which also parses date
        // strings.
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
    }

    /**
     * Reused holders keep the visibility from their last bind, so the optional detail views start
     * hidden and are shown again only when this model needs them.
     */
    public void bind(FeedModel model, boolean isCatania) {
        this.feedPrice.setVisibility(View.GONE);
        this.feedDateIcon.setVisibility(View.GONE);
        this.feedEventDate.setVisibility(View.GONE);
        this.feedPositionIcon.setVisibility(View.GONE);
        this.feedEventPosition.setVisibility(View.GONE);
        User sourceUser = model.getSourceUser();
        // A source user marks a user-authored post. Note that the header reads model.getUser(),
        // which may be null, and then the header views are not touched.
        if (sourceUser != null) {
            User user = model.getUser();
            if (user != null) {
                // A user with a picture gets the masked image loader. Otherwise the placeholder
                // text from UserUtils replaces the image view.
                if (user.isHasPicture()) {
                    ImageLoader.loadUrlWithMask(user.getImage(), AppResources.drawable.placeholder_mask_40, (ImageViewWithMask) this.profileImage, new FeedImageListener(this, model.getSourceUserName()));
                } else {
                    this.profilePlaceholderName.setText(UserUtils.getAuthorPlaceholder(user.getName()));
                    this.profileImage.setVisibility(View.GONE);
                    this.profilePlaceholderName.setVisibility(View.VISIBLE);
                }
                this.profileName.setText(user.getName());
                // The zone line shows the city alone when the zone is null or empty, otherwise
                // city and zone joined by " - ".
                this.profileZone.setText((user.getZone() == null || user.getZone().isEmpty()) ? user.getCity() : user.getCity() + " - " + user.getZone());
            }
            if (model.getEventInfo() != null) {
                FeedEventInfo eventInfo = model.getEventInfo();
                // The play button shows only when the event has a video value that is non-empty
                // and not the text "null", the model has no attachments, and it has no usable
                // image. Any of these conditions failing hides it.
                if (eventInfo.getVideo() == null || eventInfo.getVideo().isEmpty() || eventInfo.getVideo().equalsIgnoreCase("null") || !model.getAttachments().isEmpty() || (model.getImage() != null && !model.getImage().isEmpty() && !model.getImage().equalsIgnoreCase("null"))) {
                    this.playButtonContainer.setVisibility(View.GONE);
                } else {
                    // In the video case, the video value becomes a mid-quality portrait thumbnail
                    // in the single image view, and the container is shown.
                    ImageLoader.load(new ContentImage(eventInfo.getVideo()).getPortrait(ContentImage.Quality.MID), this.feedSingleImage);
                    this.playButtonContainer.setVisibility(View.VISIBLE);
                    this.imageContainer.setVisibility(View.VISIBLE);
                }
                // Price handling applies only to PRODUCT models.
                if (model.getFeedModel().equals(FeedModel.FeedModelType.PRODUCT)) {
                    if (eventInfo.getPrice() == null || eventInfo.getPrice().isEmpty()) {
                        this.feedPrice.setVisibility(View.GONE);
                    } else {
                        try {
                            // A whole number above zero is shown with a euro sign, and zero or
                            // negative hides the price. A value such as "12.50" makes parseInt
                            // throw, so the catch below shows it as given.
                            if (Integer.parseInt(eventInfo.getPrice()) > 0) {
                                this.feedPrice.setVisibility(View.VISIBLE);
                                this.feedPrice.setText(String.format("\u20ac%S", new Object[]{eventInfo.getPrice()}));
                            } else {
                                this.feedPrice.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            this.feedPrice.setText(String.format("\u20ac%S", new Object[]{eventInfo.getPrice()}));
                            this.feedPrice.setVisibility(View.VISIBLE);
                        }
                    }
                    // A free flag equal to "si", ignoring case, replaces any price text with the
                    // free string and forces the view visible.
                    if (!(eventInfo.getFree() == null || eventInfo.getFree().isEmpty() || !eventInfo.getFree().equalsIgnoreCase("si"))) {
                        this.feedPrice.setVisibility(View.VISIBLE);
                        this.feedPrice.setText(this.itemView.getContext().getText(AppResources.string.free));
                    }
                }
                // Only EVENT models with at least one date show the date row. For example, both
                // dates give "start - end", and a single date is shown alone.
                if (model.getFeedModel().equals(FeedModel.FeedModelType.EVENT) && (eventInfo.getDateFrom() != null || eventInfo.getDateTo() != null)) {
                    this.feedDateIcon.setVisibility(View.VISIBLE);
                    this.feedEventDate.setVisibility(View.VISIBLE);
                    String text = null;
                    if (eventInfo.getDateFrom() != null) {
                        if (eventInfo.getDateTo() != null) {
                            text = this.dateFormat.format(eventInfo.getDateFrom()) + " - " + this.dateFormat.format(eventInfo.getDateTo());
                        } else {
                            text = this.dateFormat.format(eventInfo.getDateFrom());
                        }
                        this.feedEventDate.setText(text);
                    } else if (eventInfo.getDateTo() != null) {
                        text = this.dateFormat.format(eventInfo.getDateTo());
                        this.feedEventDate.setText(text);
                    }
                }
                // CONTENT models always show the position row, while EVENT models show it only
                // with a non-empty street.
                if (model.getFeedModel().equals(FeedModel.FeedModelType.CONTENT) || (model.getFeedModel().equals(FeedModel.FeedModelType.EVENT) && eventInfo.getStreet() != null && !eventInfo.getStreet().isEmpty())) {
                    this.feedPositionIcon.setVisibility(View.VISIBLE);
                    this.feedEventPosition.setVisibility(View.VISIBLE);
                    this.feedEventPosition.setText(eventInfo.getStreet());
                }
            }
        } else {
            // The editorial path: the domain picks which of the two avatar addresses to load and
            // which name follows the label.
            boolean isTodayDomain = model.getContentId().getDomain().equalsIgnoreCase(TODAY_DOMAIN);
            ImageLoader.loadUrlWithMask(isTodayDomain ? TODAY_MAGAZINE_URL : MAGAZINE_URL, AppResources.drawable.placeholder_mask_40, (ImageViewWithMask) this.profileImage, new FeedDefaultImageListener(this));
            // The regular font and a 14sp absolute size are applied only to the redaction label
            // taken from resources.
            Typeface typeface = Typeface.createFromAsset(this.itemView.getContext().getAssets(), "fonts/Figtree-Regular.ttf");
            SpannableString qualebex = new SpannableString(this.itemView.getContext().getString(R.string.redaction));
            qualebex.setSpan(new CustomTypefaceSpan(typeface), 0, qualebex.length(), 33);
            qualebex.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(14.0f, this.itemView.getContext())), 0, qualebex.length(), 33);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(qualebex);
            stringBuilder.append(" ");
            // With the flag set and a domain other than TODAY_DOMAIN, the fixed publication name
            // is colored with the primary color. Otherwise plain text is appended: "Today" for
            // TODAY_DOMAIN, or the fixed name.
            if (isCatania && !isTodayDomain) {
                SpannableString catania = new SpannableString("CataniaToday");
                catania.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.itemView.getContext(), AppResources.color.colorPrimary)), 0, catania.length(), 33);
                stringBuilder.append(catania);
            } else {
                stringBuilder.append(isTodayDomain ? "Today" : "CataniaToday");
            }
            // The name gets half of the picture container's top margin
            ViewGroup.MarginLayoutParams pictureParams = (ConstraintLayout.LayoutParams) this.profilePictureContainer.getLayoutParams();
            ((LinearLayout.LayoutParams) this.profileName.getLayoutParams()).topMargin = pictureParams.topMargin / 2;
            // Set after the margin change, so the label lays out with the halved top margin.
            this.profileName.setText(stringBuilder);
            // The editorial play button depends only on the model's name matching "video",
            // ignoring case.
            if (model.getName().equalsIgnoreCase("video")) {
                this.playButtonContainer.setVisibility(View.VISIBLE);
                this.imageContainer.setVisibility(View.VISIBLE);
            } else {
                this.playButtonContainer.setVisibility(View.GONE);
            }
        }
        // A usable image, meaning not null, not empty and not the text "null", loads at high
        // landscape quality. With no image, the container is hidden only if no play button is
        // showing, which keeps a video thumbnail visible.
        if (!(model.getImage() == null || model.getImage().isEmpty() || model.getImage().equals("null"))) {
            ImageLoader.load(new ContentImage(model.getImage()).getLandscape(ContentImage.Quality.HIGH), this.feedSingleImage);
            this.imageContainer.setVisibility(View.VISIBLE);
        } else if (this.playButtonContainer.getVisibility() == View.GONE) {
            this.imageContainer.setVisibility(View.GONE);
        }
        // Jsoup parses the title as HTML and wholeText keeps only its text, so markup never
        // reaches the view. An empty result hides the view.
        this.feedTitle.setText(Jsoup.parse(model.getTitle()).wholeText());
        this.feedTitle.setVisibility(this.feedTitle.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        this.feedDescription.setText(Jsoup.parse(model.getDescription()).wholeText());
        this.feedDescription.setVisibility(this.feedDescription.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        // No reaction data hides both the like button and its count.
        if (model.getReaction() == null) {
            this.feedLikeButton.setVisibility(View.GONE);
            this.feedLikeCount.setVisibility(View.GONE);
        } else {
            Reaction reaction = model.getReaction();
            // The filled icon marks the user's own reaction. A zero count is made INVISIBLE, which
            // keeps its space, while a zero comment count below is removed with GONE.
            this.feedLikeButton.setImageResource(reaction.isReaction() ? AppResources.drawable.bitmap_comment_like_filled : AppResources.drawable.bitmap_comment_like);
            this.feedLikeButton.setVisibility(View.VISIBLE);
            this.feedLikeCount.setText(String.valueOf(reaction.getReactions()));
            this.feedLikeCount.setVisibility(reaction.getReactions() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        this.feedCommentCount.setText(String.valueOf(model.getCommentsCount()));
        this.feedCommentCount.setVisibility(model.getCommentsCount() > 0 ? View.VISIBLE : View.GONE);
        // The model date's milliseconds become a relative phrase through DateUtils.
        this.feedDate.setText(DateUtils.getRelativeTimeSpanString(model.getDate().getTime()));
        // Without a supplied listener, no click handlers are set, and any left from an earlier
        // bind stay in place.
        if (this.clickListener != null) {
            this.profileTopMenu.setOnClickListener(new FeedClickListener(this, model, 0));
            // Profile areas are clickable only when the model has a user. Otherwise their
            // listeners are cleared and clicks turned off, so a reused card cannot act on an
            // earlier model.
            if (model.getUser() != null) {
                this.profileImage.setOnClickListener(new FeedClickListener(this, model, 1));
                this.profilePictureContainer.setOnClickListener(new FeedClickListener(this, model, 2));
                this.userInfoContainer.setOnClickListener(new FeedClickListener(this, model, 3));
                this.profilePlaceholderName.setOnClickListener(new FeedClickListener(this, model, 4));
            } else {
                this.profileImage.setOnClickListener(null);
                this.profileImage.setClickable(false);
                this.profilePictureContainer.setOnClickListener(null);
                this.profilePictureContainer.setClickable(false);
                this.userInfoContainer.setOnClickListener(null);
                this.userInfoContainer.setClickable(false);
                this.profilePlaceholderName.setOnClickListener(null);
                this.profilePlaceholderName.setClickable(false);
            }
            // The whole card and the comment button get handlers in every case where a listener
            // was supplied.
            this.itemView.setOnClickListener(new FeedClickListener(this, model, 5));
            this.feedCommentButton.setOnClickListener(new ClickHandler(this, 16));
        }
    }
}
