/*
 * Binds one feed entry that is either a reply to another feed object or a plain user activity row.
 * bind first sets the author avatar or placeholder name, then branches on the feed type. Entries
 * that are not UB_USER get a header with a reply label naming the target and a preview card of the
 * referenced object with its title, image, video thumbnail and description, and get click
 * listeners when a listener was supplied. UB_USER entries show only the source user name and label
 * and hide the card. The relative date is set last on both paths.
 */
package it.qualebex.qualebex.ui.feed.holder;

import app.feed.listeners2.FeedProfileCommentClickListener;
import app.feed.listeners2.CommentHolderClickListener;
import app.feed.listeners2.CommentAuthorImageListener;
import app.feed.listeners2.CommentPlaceholderImageListener;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import it.qualebex.qualebex.core.models.content.details.Author;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.adapter.FeedAdapter;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;
import it.qualebex.qualebex.ui.views.QualeBexExpandTextView;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.ImageLoader;

import org.jsoup.Jsoup;

public class FeedProfileCommentHolder extends RecyclerView.ViewHolder {

    public final QualeBexTextView nameView = itemView.findViewById(R.id.profile_name);
    public final QualeBexTextView placeholderNameView = itemView.findViewById(R.id.profile_placeholder_name);
    public final AppCompatImageView profileImageView = itemView.findViewById(R.id.profile_image);
    public final View imageContainer = itemView.findViewById(R.id.feed_comment_image_container);
    public final AppCompatImageView contentImageView = itemView.findViewById(R.id.feed_comment_content_image);
    public final QualeBexExpandTextView commentView = itemView.findViewById(R.id.feed_user_comment);
    public final View contentContainer = itemView.findViewById(R.id.feed_content_container);
    public final View playButtonContainer = itemView.findViewById(R.id.play_button_container);
    public final View contentView = itemView.findViewById(R.id.feed_content);
    public final AppCompatImageView topMenuView = itemView.findViewById(R.id.profile_top_menu);
    public final QualeBexTextView dateView = itemView.findViewById(R.id.feed_date);
    public final View commentContainer = itemView.findViewById(R.id.comment_container);
    /**
     * Looked up inside contentView, not itemView, so these views must be children of the feed
     * content view.
     */
    public final QualeBexTextView contentTitleView = contentView.findViewById(R.id.feed_comment_content_title);
    public final QualeBexTextView contentDescriptionView = contentView.findViewById(R.id.feed_comment_content_description);
    /**
     * May be null, and then bind attaches no click listeners.
     */
    public final FeedAdapter.OnFeedClickListener listener;
    public static final int BASE_TYPE;

    static {
        BASE_TYPE = 0;
    }

    public FeedProfileCommentHolder(final ViewGroup parent, final FeedAdapter.OnFeedClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_comment, parent, false));
        this.listener = listener;
    }

    public void bind(final FeedModel feedModel, boolean showQualeBexLabel, boolean hasCatania) {

        // Case-insensitive domain check whose result chooses both the default avatar URL and the
        // fallback target name below.
        final boolean isQualeBexToday = feedModel.getDomain().equalsIgnoreCase("qualebex-today");

        if (feedModel.getUser() != null) {
            if (feedModel.getUser().isHasPicture()) {
                String userAvatar = feedModel.getUser().getAvatar();
                String placeholder = feedModel.getAuthor();
                // The cast needs the profile_image view in the layout to be an ImageViewWithMask.
                // The listener gets the author name to use as a placeholder.
                ImageLoader.loadUrlWithMask(userAvatar, R.drawable.placeholder_mask_40, (ImageViewWithMask) profileImageView, new CommentAuthorImageListener(this, placeholder));
            } else {
                // Without a picture the image view is hidden and a text placeholder built from the
                // author name is shown in its place.
                placeholderNameView.setText(UserUtils.getAuthorPlaceholder(feedModel.getAuthor()));
                profileImageView.setVisibility(View.GONE);
                placeholderNameView.setVisibility(View.VISIBLE);
            }
        } else {
            // Entries with no user load a fixed image: a default avatar address for the today
            // domain, and Author.MAGAZINE_URL otherwise.
            String url = isQualeBexToday ? "https://static.example/images/avatars/default.png" : Author.MAGAZINE_URL;
            ImageLoader.loadUrlWithMask(url, R.drawable.placeholder_mask_40, (ImageViewWithMask) profileImageView, new CommentPlaceholderImageListener(this));
        }
        boolean isUbUser = feedModel.getFeedType().equals(FeedModel.FeedType.UB_USER);
        if (!isUbUser) {
            String text = itemView.getContext().getString(R.string.user_comment_reply);
            // The reply label uses a font loaded from the app assets and a size of 14sp converted
            // to pixels, so it is styled apart from the names around it.
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Figtree-Regular.ttf");
            SpannableString label = new SpannableString(text);
            // Exclusive spans keep the label's font and size from spreading to the space and
            // target name appended after it in the builder.
            label.setSpan(new CustomTypefaceSpan(font), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(14.0F, itemView.getContext())), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            FeedModel objectFeedModel = feedModel.getObject();
            if (objectFeedModel != null) {
                // The header is built as author, space, styled label, space, target.
                SpannableStringBuilder nameViewText = new SpannableStringBuilder();
                nameViewText.append(feedModel.getAuthor());
                nameViewText.append(" ");
                nameViewText.append(label);
                nameViewText.append(" ");
                if (objectFeedModel.getUser() != null && objectFeedModel.getUser().getName() != null) {
                    CharSequence objectUserName = objectFeedModel.getUser().getName();
                    nameViewText.append(objectUserName);
                } else {
                    // With no target user name, a fixed source name is used instead. It is
                    // coloured with the primary colour only when hasCatania is true and the domain
                    // is not the today one, and otherwise appended as plain text, with a different
                    // word for the today domain.
                    if (hasCatania && !isQualeBexToday) {
                        SpannableString text1 = new SpannableString("MetroDaily");
                        text1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary)), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameViewText.append(text1);
                    } else {
                        nameViewText.append(isQualeBexToday ? "Today" : "MetroDaily");
                    }
                }
                nameView.setText(nameViewText);
                // Jsoup parses the title as HTML and wholeText keeps only its text, so "<b>Hot</b>
                // news" becomes "Hot news".
                String contentTitle = Jsoup.parse(objectFeedModel.getTitle()).wholeText();
                contentTitleView.setText(contentTitle);
                final String imageUrl = objectFeedModel.getImage();
                // The image container is shown when the object has an image and hidden otherwise.
                if (imageUrl != null && !objectFeedModel.getImage().isEmpty()) {
                    ContentImage contentImage = new ContentImage(imageUrl);
                    ImageLoader.load(contentImage.getLandscape(ContentImage.Quality.HIGH), contentImageView);
                    imageContainer.setVisibility(View.VISIBLE);
                } else {
                    imageContainer.setVisibility(View.GONE);
                }
                // Checks this entry's own video, not the object's, and treats the literal string
                // "null" as no video. The portrait thumbnail is requested for the same image view
                // after the landscape image.
                final String videoUrl = feedModel.getVideo();
                if (videoUrl != null && !feedModel.getVideo().isEmpty() && !feedModel.getVideo().equalsIgnoreCase("null")) {
                    ContentImage contentImage = new ContentImage(feedModel.getVideo());
                    ImageLoader.load(contentImage.getPortrait(ContentImage.Quality.MID), contentImageView);
                    playButtonContainer.setVisibility(View.VISIBLE);
                } else {
                    playButtonContainer.setVisibility(View.GONE);
                }
                // The description comes from this entry's description, then the object's
                // description, then the object's content, each stripped of HTML. If all three are
                // empty the view keeps the text it already had.
                if (feedModel.getDescription() != null && !feedModel.getDescription().isEmpty()) {
                    final String contentDescription = feedModel.getDescription();
                    String description = Jsoup.parse(contentDescription).wholeText();
                    contentDescriptionView.setText(description);
                } else if (objectFeedModel.getDescription() != null && !objectFeedModel.getDescription().isEmpty()) {
                    final String contentDescription = objectFeedModel.getDescription();
                    String description = Jsoup.parse(contentDescription).wholeText();
                    contentDescriptionView.setText(description);
                } else if (objectFeedModel.getContent() != null && !objectFeedModel.getContent().isEmpty()) {
                    final String contentDescription = objectFeedModel.getContent();
                    String description = Jsoup.parse(contentDescription).wholeText();
                    contentDescriptionView.setText(description);
                }
                // A long title with a visible image hides the description. A 45-character title
                // with an image hides it, while a 40-character title, or any title without an
                // image, leaves it visible.
                int titleLength = contentTitleView.getText().length();
                boolean hideDescription = titleLength > 40 && imageContainer.getVisibility() == View.VISIBLE;
                contentDescriptionView.setVisibility(hideDescription ? View.GONE : View.VISIBLE);
            } else {
                // Without a referenced object only the entry's own description is set, and the
                // title, image and play button views are left as they were.
                if (feedModel.getDescription() != null && !feedModel.getDescription().isEmpty()) {
                    final String contentDescription = feedModel.getDescription();
                    String description = Jsoup.parse(contentDescription).wholeText();
                    contentDescriptionView.setText(description);
                }
            }
            commentView.setText(feedModel.getContent());
            contentContainer.setVisibility(View.VISIBLE);
            if (listener != null) {
                // The menu action code depends on showQualeBexLabel, and the name is clickable
                // only in that mode.
                if (showQualeBexLabel) {
                    topMenuView.setOnClickListener(new FeedProfileCommentClickListener(this, feedModel, 0));
                    nameView.setOnClickListener(new FeedProfileCommentClickListener(this, feedModel, 1));
                } else {
                    topMenuView.setOnClickListener(new FeedProfileCommentClickListener(this, feedModel, 2));
                }
                // The avatar, placeholder name and comment text use CommentHolderClickListener
                // with codes 0, 1 and 2. The preview card and comment container pass the feed
                // model with codes 3 and 4.
                profileImageView.setOnClickListener(new CommentHolderClickListener(this, 0));
                placeholderNameView.setOnClickListener(new CommentHolderClickListener(this, 1));
                FeedProfileCommentClickListener listener1 = new FeedProfileCommentClickListener(this, feedModel, 3);
                contentView.setOnClickListener(listener1);
                FeedProfileCommentClickListener listener2 = new FeedProfileCommentClickListener(this, feedModel, 4);
                commentContainer.setOnClickListener(listener2);
                commentView.setOnClickListener(new CommentHolderClickListener(this, 2));
            }
        } else {
            // UB_USER entries show the source user's name and the entry label in place of a
            // comment, hide the preview card and set no click listeners.
            nameView.setText(feedModel.getSourceUserName());
            commentView.setText(feedModel.getLabel());
            contentContainer.setVisibility(View.GONE);
        }
        // Shown relative to the current time, such as "5 minutes ago". getCreated must not be null
        // here.
        CharSequence relTime = DateUtils.getRelativeTimeSpanString(feedModel.getCreated().getTime());
        dateView.setText(relTime);
    }

}
