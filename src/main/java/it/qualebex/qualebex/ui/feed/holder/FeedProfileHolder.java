/*
 * Binds one feed entry into a reusable RecyclerView row. The constructor inflates the row and
 * looks up its child views once, keeping them in fields. bind then fills them from a FeedModel in
 * a fixed order: the author header (user picture or initials, or an editorial header when there is
 * no user), the main image or video thumbnail, title and description with HTML removed, product
 * price or free label, event dates and street, reaction and comment counts, relative creation
 * time, and finally the click listeners. Rows are recycled, so bind hides the optional attribute
 * views before showing only the ones the current model needs.
 */
package it.qualebex.qualebex.ui.feed.holder;

import app.feed.listeners2.FeedProfileAuthorImageListener;
import app.feed.listeners2.FeedProfileClickListener;
import app.feed.listeners2.FeedProfileTopMenuClickListener;
import app.feed.listeners2.PlaceholderImageCallback;

import android.graphics.Typeface;
import android.text.Spannable;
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
import it.qualebex.qualebex.core.models.content.details.Attributes;
import it.qualebex.qualebex.core.models.content.details.Author;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;

public class FeedProfileHolder extends RecyclerView.ViewHolder {
    public static final int FEED_PROFILE_TYPE = 0;
    /**
     * One formatter per holder, used both to parse the "Dal"/"Al" event attributes and to print
     * them back in dd/MM/yyyy form; SimpleDateFormat keeps mutable state, so an instance must not
     * be shared across threads.
     */
    public final SimpleDateFormat dateFormat;
    public final View profilePictureContainer;
    public final View userInfoContainer;
    public final QualeBexTextView profileName, profileZone, profilePlaceholderName;
    public final AppCompatImageView profileImage;
    public final View playButtonContainer;
    public final AppCompatImageView feedSingleImage;
    public final View imageContainer;
    public final QualeBexTextView feedTitle;
    public final QualeBexTextView feedDescription;
    public final QualeBexTextView feedPrice;
    public final AppCompatImageView feedDateIcon;
    public final QualeBexTextView feedEventDate;
    public final AppCompatImageView feedPositionIcon;
    public final QualeBexTextView feedEventPosition;
    public final QualeBexTextView feedDate;
    public final QualeBexTextView feedCommentCount;
    public final QualeBexTextView feedLikeCount;
    public final AppCompatImageView profileTopMenu;
    public final AppCompatImageView feedLikeButton, feedCommentButton;
    /**
     * May be null; in that case bind installs no click listeners at all.
     */
    public final FeedAdapter.OnFeedClickListener feedClickListener;

    public FeedProfileHolder(ViewGroup parent, FeedAdapter.OnFeedClickListener feedClickListener) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself; the
        // parent is passed only so the layout params are resolved.
        super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_feed, parent, false));

        View feedContent = itemView.findViewById(AppResources.id.feed_content);
        profilePictureContainer = itemView.findViewById(AppResources.id.profile_picture_container);
        userInfoContainer = itemView.findViewById(AppResources.id.user_info_container);
        profileName = itemView.findViewById(AppResources.id.profile_name);
        profileZone = itemView.findViewById(AppResources.id.profile_zone);
        profilePlaceholderName = itemView.findViewById(AppResources.id.profile_placeholder_name);
        profileImage = itemView.findViewById(AppResources.id.profile_image);
        AppCompatImageView feedPlaceholderImage = itemView.findViewById(AppResources.id.feed_placeholder_image);
        View imageCount = itemView.findViewById(AppResources.id.item_feed_image_count_container);
        playButtonContainer = itemView.findViewById(AppResources.id.play_button_container);
        QualeBexTextView imageCounter = itemView.findViewById(AppResources.id.item_feed_image_count);
        feedSingleImage = itemView.findViewById(AppResources.id.feed_single_image);
        imageContainer = itemView.findViewById(AppResources.id.image_container);
        View feedGallery = itemView.findViewById(AppResources.id.feed_gallery);
        feedTitle = itemView.findViewById(AppResources.id.feed_title);
        feedDescription = itemView.findViewById(AppResources.id.feed_description);
        feedPrice = itemView.findViewById(AppResources.id.feed_price);
        feedDateIcon = itemView.findViewById(AppResources.id.feed_date_icon);
        feedEventDate = itemView.findViewById(AppResources.id.feed_event_date);
        feedPositionIcon = itemView.findViewById(AppResources.id.feed_position_icon);
        feedEventPosition = itemView.findViewById(AppResources.id.feed_event_position);
        feedDate = itemView.findViewById(AppResources.id.feed_date);
        feedCommentCount = itemView.findViewById(AppResources.id.feed_comment_count);
        feedLikeCount = itemView.findViewById(AppResources.id.feed_like_count);
        profileTopMenu = itemView.findViewById(AppResources.id.profile_top_menu);
        feedLikeButton = itemView.findViewById(AppResources.id.feed_like_btn);
        feedCommentButton = itemView.findViewById(AppResources.id.feed_comment_btn);
        this.feedClickListener = feedClickListener;
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
    }

    /**
     * Preconditions, as read by the code: getCreated() must be non-null, and when there is no
     * user, getDomain() and getName() must be non-null too. firstFeed is only forwarded to the
     * top-menu listener, and today only changes how the editorial header label is coloured.
     */
    public void bind(FeedModel feedModel, boolean firstFeed, boolean today) {

        User user = feedModel.getUser();

        // USER PROFILE PICTURE
        if (user != null) {
            // A user with a picture gets the masked remote image; the listener is handed this
            // holder and the user name.
            if (user.isHasPicture()) {
            String image = user.getImage();
            String userName = user.getName();
            ImageLoader.loadUrlWithMask(image, AppResources.drawable.placeholder_mask_40,
                    (ImageViewWithMask) profileImage, new FeedProfileAuthorImageListener(this, userName));
        } else {
            // A user without a picture gets a text placeholder derived from the name, shown in
            // place of the hidden image view.
            String placeHolderName = UserUtils.getAuthorPlaceholder(user.getName());
            profilePlaceholderName.setText(placeHolderName);
            profileImage.setVisibility(View.GONE);
            profilePlaceholderName.setVisibility(View.VISIBLE);
        }

        ConstraintLayout.LayoutParams profilePictureParams = (ConstraintLayout.LayoutParams) profilePictureContainer.getLayoutParams();
        LinearLayout.LayoutParams profileNameParams = (LinearLayout.LayoutParams) profileName.getLayoutParams();
        // Aligns the name with half of the picture's top margin, so a 16px margin gives 8px. Both
        // casts require the picture container to sit in a ConstraintLayout and the name in a
        // LinearLayout.
        profileNameParams.topMargin = profilePictureParams.topMargin / 2;

        // FEED PROFILE
        profileName.setText(user.getName());
        // Shows the city alone when the zone is null or empty, otherwise "city - zone". For
        // example, city "Roma" with zone "Prati" gives "Roma - Prati".
        String profileZoneString = (user.getZone() == null || user.getZone().isEmpty()) ?
                user.getCity() : user.getCity() + " - " + user.getZone();
        profileZone.setText(profileZoneString);
      }  else {
            // With no user, an editorial header is shown instead. A case-insensitive match on one
            // fixed domain value picks which of two avatar URLs is loaded.
            boolean isRedazioneDomain = feedModel.getDomain().equalsIgnoreCase("qualebex-today");
            String imageUrl = isRedazioneDomain
                    ? "https://static.example/~shared/images/v2015/avatars/network-today.png"
                    : Author.MAGAZINE_URL;
            ImageLoader.loadUrlWithMask(imageUrl, AppResources.drawable.placeholder_mask_40,
                    (ImageViewWithMask) profileImage, new PlaceholderImageCallback(this));
            Typeface regular = Typeface.createFromAsset(itemView.getContext()
                    .getAssets(), "fonts/Figtree-Regular.ttf");
            SpannableString redazione = new SpannableString(itemView.getContext().getString(R.string.redaction));
            // The typeface and size spans cover only this label. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // the space and city text appended afterwards from taking on the 14sp regular style.
            redazione.setSpan(new CustomTypefaceSpan(regular), 0, redazione.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            redazione.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(14f, itemView.getContext())), 0, redazione.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder userNameBuilder = new SpannableStringBuilder();
            userNameBuilder.append(redazione);
            userNameBuilder.append(" ");

            String cityName = "LocalDaily";
            // Three outcomes: with today set and a non-editorial domain, the default city label is
            // appended in colorPrimary. With the editorial domain, the alternate word is appended
            // plain, whatever today is. With today unset and a non-editorial domain, the default
            // label is appended plain.
            if (today && !isRedazioneDomain) {
                SpannableString coloredCityName = new SpannableString("LocalDaily");
                coloredCityName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), AppResources.color.colorPrimary)),
                        0, coloredCityName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                userNameBuilder.append(coloredCityName);
            } else {
                cityName = isRedazioneDomain ? "Today" : cityName;
                userNameBuilder.append(cityName);
            }

            profileName.setText(userNameBuilder);

            // An editorial entry whose name is "video" (any case) opens the image container with
            // the play button. The image step below then avoids closing it, even with no image.
            if (feedModel.getName().equalsIgnoreCase("video")) {
                imageContainer.setVisibility(View.VISIBLE);
                playButtonContainer.setVisibility(View.VISIBLE);
            } else {
                playButtonContainer.setVisibility(View.GONE);
            }

        }

        // IMAGE FEED
        // Without an image the container closes, but for the editorial video opened above.
        if (feedModel.getImage() != null && !feedModel.getImage().isEmpty() && !feedModel.getImage().equals("null")) {
            // An image counts as present only if it is non-null, non-empty and not the literal
            // text "null". The high-quality landscape variant is loaded into the single image
            // view.
            ContentImage contentImage = new ContentImage(feedModel.getImage());
            ImageLoader.load(contentImage.getLandscape(ContentImage.Quality.HIGH), feedSingleImage);
            imageContainer.setVisibility(View.VISIBLE);
        } else if (user != null || !feedModel.getName().equalsIgnoreCase("video")) {
            imageContainer.setVisibility(View.GONE);
        }

        // FEED CONTENT
        String feedTitleText;
        // Jsoup parses the title as HTML and wholeText keeps only the text, whitespace included.
        // For example, "<b>Ciao</b> mondo" becomes "Ciao mondo".
        feedTitleText = Jsoup.parse(feedModel.getTitle()).wholeText();
        feedTitle.setText(feedTitleText);
        // An empty result hides the view, so a title made only of markup takes no space.
        feedTitle.setVisibility(feedTitle.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        String feedDescriptionText;
        feedDescriptionText = Jsoup.parse(feedModel.getContent()).wholeText();
        feedDescription.setText(feedDescriptionText);
        feedDescription.setVisibility(feedDescription.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        // Reset before the attribute blocks, because those blocks only ever turn views on; a
        // recycled row would otherwise keep the price, date or street of an earlier entry.
        feedPrice.setVisibility(View.GONE);
        feedDateIcon.setVisibility(View.GONE);
        feedEventDate.setVisibility(View.GONE);
        feedPositionIcon.setVisibility(View.GONE);
        feedEventPosition.setVisibility(View.GONE);

        if (feedModel.getAttributes() != null) {
            Attributes attributes = feedModel.getAttributes();

            // A video thumbnail is used only when the "Video" attribute has real content, the
            // media count is zero and there is no usable image. Any other attribute set hides the
            // play button, including the one opened for an editorial video.
            if (attributes.getStringByName("Video") != null
                    && !attributes.getStringByName("Video").equalsIgnoreCase("null") && !attributes.getStringByName("Video").isEmpty()
                    && feedModel.getMediaCount() == 0
                    && (feedModel.getImage() == null || feedModel.getImage().equalsIgnoreCase("null") || feedModel.getImage().isEmpty())) {
                ContentImage video = new ContentImage(feedModel.getVideo());
                ImageLoader.load(video.getPortrait(ContentImage.Quality.MID), feedSingleImage);
                imageContainer.setVisibility(View.VISIBLE);
                playButtonContainer.setVisibility(View.VISIBLE);
            } else {
                playButtonContainer.setVisibility(View.GONE);
            }

            // PRICE FEED VENDITA
            if (feedModel.getFeedModel().equals(FeedModel.FeedModelType.PRODUCT)) {
                // Price handling: "25" parses above zero and shows "€25". "0" hides the view. A
                // non-integer such as "12,50" throws, and the catch shows the raw text, "€12,50";
                // %S upper-cases it, so "abc" would appear as "€ABC".
                if (attributes.getStringByName("Prezzo") != null && !attributes.getStringByName("Prezzo").isEmpty()) {
                    try {
                        if (Integer.parseInt(attributes.getStringByName("Prezzo")) > 0) {
                            feedPrice.setText(String.format("€%S", Integer.parseInt(attributes.getStringByName("Prezzo"))));
                            feedPrice.setVisibility(View.VISIBLE);
                        } else {
                            feedPrice.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        feedPrice.setText(String.format("€%S", attributes.getStringByName("Prezzo")));
                        feedPrice.setVisibility(View.VISIBLE);
                    }
                } else {
                    feedPrice.setVisibility(View.GONE);
                }

                // Runs after the price block, so a "Gratis" value of "si" (any case) replaces any
                // price text with the free label.
                if (attributes.getStringByName("Gratis") != null && !attributes.getStringByName("Gratis").isEmpty()) {
                    if (attributes.getStringByName("Gratis").equalsIgnoreCase("si")) {
                        feedPrice.setText(itemView.getContext().getText(AppResources.string.free));
                        feedPrice.setVisibility(View.VISIBLE);
                    }
                }
            }

            // ATTRIBUTES FEED EVENTI
            if (feedModel.getFeedModel().equals(FeedModel.FeedModelType.EVENT)) {
                // Icon and text are shown first and then filled by case. With both dates, "start -
                // end" is re-printed through the formatter. With only "Dal", the date is shown
                // relative to now. With only "Al", that single date is printed. A ParseException
                // from any date hides both views again.
                if (attributes.getStringByName("Dal") != null || attributes.getStringByName("Al") != null) {
                    if ((attributes.getStringByName("Dal") != null && !attributes.getStringByName("Dal").isEmpty())
                            || (attributes.getStringByName("Al") != null && !attributes.getStringByName("Al").isEmpty())) {
                        feedDateIcon.setVisibility(View.VISIBLE);
                        feedEventDate.setVisibility(View.VISIBLE);
                        try {
                            if (attributes.getStringByName("Dal") != null && !attributes.getStringByName("Dal").isEmpty()) {
                                Date dal = dateFormat.parse(attributes.getStringByName("Dal"));
                                if (attributes.getStringByName("Al") != null && !attributes.getStringByName("Al").isEmpty()) {
                                    Date al = dateFormat.parse(attributes.getStringByName("Al"));
                                    if (dal != null && al != null) {
                                        String dateRange = dateFormat.format(dal) + " - " + dateFormat.format(al);
                                        feedEventDate.setText(dateRange);
                                    }
                                } else {
                                    if (dal != null) {
                                        // getRelativeTimeSpanString measures against the current
                                        // time, so the label reads like "in 3 days" or "2 days
                                        // ago".
                                        CharSequence dal2String = DateUtils.getRelativeTimeSpanString(dal.getTime());
                                        feedEventDate.setText(dal2String);
                                    }
                                }
                            } else if (attributes.getStringByName("Al") != null && !attributes.getStringByName("Al").isEmpty()) {
                                Date al = dateFormat.parse(attributes.getStringByName("Al"));
                                if (al != null) {
                                    String dateRange = dateFormat.format(al);
                                    feedEventDate.setText(dateRange);
                                }
                            }
                        } catch (ParseException e) {
                            feedDateIcon.setVisibility(View.GONE);
                            feedEventDate.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // FEED CONTENT & FEED EVENTI - POSITION ICON FEED CONTENUTO
            if ((feedModel.getFeedModel().equals(FeedModel.FeedModelType.CONTENT) ||
                    feedModel.getFeedModel().equals(FeedModel.FeedModelType.EVENT)) && attributes.getStringByName("Via") != null && !attributes.getStringByName("Via").isEmpty()) {

                // Content and event entries with a non-empty "Via" attribute show the street text
                // as stored, next to the position icon.
                feedPositionIcon.setVisibility(View.VISIBLE);
                feedEventPosition.setVisibility(View.VISIBLE);
                feedEventPosition.setText(attributes.getStringByName("Via"));
            }

        }

        // REACTIONS
        if (feedModel.getReaction() == null) {
            // Without reaction data, the like button and count are removed entirely rather than
            // shown as zero.
            feedLikeButton.setVisibility(View.GONE);
            feedLikeCount.setVisibility(View.GONE);
        } else {
            Reaction reaction = feedModel.getReaction();
            // The filled icon marks an entry the current user has reacted to.
            feedLikeButton.setImageResource(reaction.isReaction() ? AppResources.drawable.bitmap_comment_like_filled
                    : AppResources.drawable.bitmap_comment_like);
            feedLikeButton.setVisibility(View.VISIBLE);
            feedLikeCount.setText(String.valueOf(reaction.getReactions()));
            // A zero count is INVISIBLE, keeping its space beside the button. The comment count
            // below uses GONE instead.
            feedLikeCount.setVisibility(reaction.getReactions() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        // COMMENTS
        String commentCount = String.valueOf(feedModel.getCommentsCount());
        feedCommentCount.setText(commentCount);
        // With no comments, the count is removed and its space collapses.
        feedCommentCount.setVisibility(feedModel.getCommentsCount() > 0 ? View.VISIBLE : View.GONE);

        // TIME
        CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(feedModel.getCreated().getTime());
        // Creation time is shown relative to now, like the single-start event date.
        feedDate.setText(relativeDate);

        // CLICK LISTENER ON FEED AND OPTION MENU
        if (feedClickListener != null) {
            // The top menu listener is set whenever a click listener exists, with or without a
            // user.
            profileTopMenu.setOnClickListener(new FeedProfileTopMenuClickListener(this,feedModel, firstFeed));
            if(feedModel.getUser()!=null){
                // Each author view gets its own index (0 image, 1 picture container, 2 info
                // container), so one listener type can tell the taps apart; the whole row uses 3.
                profileImage.setOnClickListener(new FeedProfileClickListener(this,feedModel, 0));
                profilePictureContainer.setOnClickListener(new FeedProfileClickListener(this,feedModel, 1));
                userInfoContainer.setOnClickListener(new FeedProfileClickListener(this,feedModel, 2));
            } else {
                // setOnClickListener marks a view clickable even when given null, so clickable is
                // cleared afterwards. Without this, a recycled row would keep the previous
                // author's listeners and touch feedback.
                profileImage.setOnClickListener(null);
                profileImage.setClickable(false);
                profilePictureContainer.setOnClickListener(null);
                profilePictureContainer.setClickable(false);
                userInfoContainer.setOnClickListener(null);
                userInfoContainer.setClickable(false);
            }
            itemView.setOnClickListener(new FeedProfileClickListener(this,feedModel, 3));
            // The comment button goes through the shared ClickHandler with this holder and the
            // value 18.
            feedCommentButton.setOnClickListener(new ClickHandler(this, 18));
        }

    }
}
