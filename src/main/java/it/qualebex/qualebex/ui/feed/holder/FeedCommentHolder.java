/*
 * Binds a FeedModel to a comment card in a feed: the source user's avatar or initials, a header
 * naming who replied to whom or where, the comment text, an optional content preview with image,
 * play marker, title and description, click listeners and a relative date. The header is built as
 * a styled span so the reply word can carry its own font and size. For the UB_USER feed type the
 * header becomes the plain source name and the content preview is hidden. Listeners are installed
 * only when a listener was given, and each carries this holder, the model and an action code.
 */
package it.qualebex.qualebex.ui.feed.holder;

import app.feed.listeners2.FeedCommentClickListener;
import app.feed.listeners2.FeedCommentImageListener;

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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.feed.adapter.FeedAdapter;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;
import it.qualebex.qualebex.ui.views.QualeBexExpandTextView;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.ImageLoader;

import org.jsoup.Jsoup;

public class FeedCommentHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_FLAG = 0;

    public final View profilePictureContainer;
    public final QualeBexTextView profileName;
    public final QualeBexTextView profilePlaceholderName;
    public final AppCompatImageView profileImage;
    public final View commentImageContainer;
    public final AppCompatImageView commentContentImage;
    public final View playButtonContainer;
    public final QualeBexExpandTextView userComment;
    public final View commentContainer;
    public final View contentContainer;
    public final QualeBexTextView contentTitle;
    public final QualeBexTextView contentDescription;
    public final View content;
    public final AppCompatImageView topMenu;
    public final QualeBexTextView date;
    /**
     * May be null; bind then installs no click listeners at all.
     */
    public final FeedAdapter.OnFeedClickListener listener;

    public FeedCommentHolder(ViewGroup parent, FeedAdapter.OnFeedClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_comment, parent, false));
        profilePictureContainer = itemView.findViewById(R.id.profile_picture_container);
        profileName = itemView.findViewById(R.id.profile_name);
        profilePlaceholderName = itemView.findViewById(R.id.profile_placeholder_name);
        profileImage = itemView.findViewById(R.id.profile_image);
        commentImageContainer = itemView.findViewById(R.id.feed_comment_image_container);
        commentContentImage = itemView.findViewById(R.id.feed_comment_content_image);
        playButtonContainer = itemView.findViewById(R.id.play_button_container);
        userComment = itemView.findViewById(R.id.feed_user_comment);
        commentContainer = itemView.findViewById(R.id.comment_container);
        contentContainer = itemView.findViewById(R.id.feed_content_container);
        content = itemView.findViewById(R.id.feed_content);
        topMenu = itemView.findViewById(R.id.profile_top_menu);
        date = itemView.findViewById(R.id.feed_date);
        contentTitle = content.findViewById(R.id.feed_comment_content_title);
        contentDescription = content.findViewById(R.id.feed_comment_content_description);
        this.listener = listener;
    }

    public void bind(FeedModel feedModel, boolean hasMultiService) {
        // Without a source user, the picture and initials views are left untouched.
        if (feedModel.getSourceUser() != null) {
            User user = feedModel.getSourceUser();
            if (user.isHasPicture()) {
                // The remote image is used whenever the user says it has a picture; the listener
                // receives this holder and the source user's name.
                ImageLoader.loadUrlWithMask(user.getImage(), R.drawable.placeholder_mask_40, (ImageViewWithMask) profileImage, new FeedCommentImageListener(this, feedModel.getSourceUserName()));
            } else {
                profilePlaceholderName.setText(UserUtils.getAuthorPlaceholder(feedModel.getSourceUserName()));
                profileImage.setVisibility(View.GONE);
                profilePlaceholderName.setVisibility(View.VISIBLE);
            }
        }

        // The reply word comes from resources and gets the bundled regular font and a 14sp size
        // converted to pixels. Both spans cover the whole string, so only that word is styled
        // inside the header.
        SpannableString replyString = new SpannableString(itemView.getContext().getString(R.string.user_comment_reply));
        Typeface typeFace = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Figtree-Regular.ttf");
        replyString.setSpan(new CustomTypefaceSpan(typeFace), 0, replyString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        replyString.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(14.0F, itemView.getContext())), 0, replyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (feedModel.getUser() != null) {
            SpannableStringBuilder label = new SpannableStringBuilder();
            // Example header: source name, a space, the styled reply word, a space, then the
            // target user's name.
            label.append(feedModel.getSourceUserName()).append(" ").append(replyString).append(" ").append(feedModel.getUser().getName());
            profileName.setText(label);
        } else {
            // getContentId() and its domain must be non-null; only the "qualebex-today" domain is
            // treated as Today.
            boolean isContributedToday = feedModel.getContentId().getDomain().equalsIgnoreCase("qualebex-today");
            SpannableStringBuilder label = new SpannableStringBuilder();
            label.append(feedModel.getSourceUserName()).append(" ").append(replyString).append(" ");
            // A multi-service feed whose item is not from Today gets the non-Today service name in
            // the primary color; every other case appends plain text, Today for a Today item and
            // that other name otherwise.
            if (hasMultiService && !isContributedToday) {
                SpannableString place = new SpannableString("MetroDaily");
                place.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary)), 0, place.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                label.append(place);
            } else {
                label.append(isContributedToday ? "Today" : "MetroDaily");
            }
            profileName.setText(label);
        }

        if (feedModel.getFeedType().equals(FeedModel.FeedType.UB_USER)) {
            // This replaces the header built above with the plain source name, so the reply
            // styling never shows for this type.
            profileName.setText(feedModel.getSourceUserName());
            userComment.setText(feedModel.getLabel());
            contentContainer.setVisibility(View.GONE);
        } else {
            // For all other types, the comment text is the destination description.
            userComment.setText(feedModel.getDestinationDescription());

            // The image container is shown only for items with an image and hidden otherwise.
            if (feedModel.getImage() != null && !feedModel.getImage().isEmpty()) {
                ContentImage image = new ContentImage(feedModel.getImage());
                // The MID-quality landscape variant of the image is loaded into the preview.
                ImageLoader.load(image.getLandscape(ContentImage.Quality.MID), commentContentImage);
                commentImageContainer.setVisibility(View.VISIBLE);
            } else {
                commentImageContainer.setVisibility(View.GONE);
            }

            // The play marker shows only for a non-empty video value that is not the text null, in
            // any letter case.
            playButtonContainer.setVisibility(feedModel.getVideo() != null && !feedModel.getVideo().isEmpty() && !feedModel.getVideo().equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
            // Jsoup parses the title and description as HTML, so tags are dropped and only their
            // text, whitespace included, is shown.
            contentTitle.setText(Jsoup.parse(feedModel.getTitle()).wholeText());
            contentDescription.setText(Jsoup.parse(feedModel.getDescription()).wholeText());
            // Must run after the image container's visibility is set above. The description shows
            // when the title has at most 20 characters or there is no image. For example, a
            // 25-character title with an image hides it, and the same title without an image shows
            // it.
            contentDescription.setVisibility(contentTitle.getText().length() <= 20 || commentImageContainer.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }

        // Codes 0 to 6 tell each FeedCommentClickListener which tapped view it was attached to.
        if (listener != null) {
            // the last argument selects which action the listener runs
            topMenu.setOnClickListener(new FeedCommentClickListener(this, feedModel, 0));

            // Profile views respond to taps only when the model has a source user id.
            if (feedModel.getSourceUserId() != null) {
                profileName.setOnClickListener(new FeedCommentClickListener(this, feedModel, 1));
                profileImage.setOnClickListener(new FeedCommentClickListener(this, feedModel, 2));
                profilePictureContainer.setOnClickListener(new FeedCommentClickListener(this, feedModel, 3));
                profilePlaceholderName.setOnClickListener(new FeedCommentClickListener(this, feedModel, 4));
            }
            // Content, comment container and comment text are tappable only when a content preview
            // is shown, that is for types other than UB_USER; the comment text goes to the shared
            // click handler with code 14.
            if (!feedModel.getFeedType().equals(FeedModel.FeedType.UB_USER)) {
                content.setOnClickListener(new FeedCommentClickListener(this, feedModel, 5));
                commentContainer.setOnClickListener(new FeedCommentClickListener(this, feedModel, 6));
                userComment.setOnClickListener(new ClickHandler(this, 14));
            }
        }

        // The date must be non-null; its milliseconds become text relative to now, such as minutes
        // or days ago.
        CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(feedModel.getDate().getTime());
        date.setText(relativeTime);
    }
}
