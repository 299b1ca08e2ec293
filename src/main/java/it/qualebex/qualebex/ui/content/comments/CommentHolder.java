/*
 * Renders one comment row in a RecyclerView from a CommentsPresenter.IndentedComment: author,
 * date, like count and like state, body, an avatar or initials placeholder, and a "replying to"
 * line for replies. The constructor inflates the row, caches its views and scales their text once
 * by the user's chosen size. bind runs on every reuse of the holder, so each of its branches sets
 * both states of the visibilities, typefaces and colours it touches. Ignored comments get a
 * redacted font, gray text and no new action listeners. Other comments get CommentActionListener
 * instances numbered 0 to 5, each holding this holder.
 */
package it.qualebex.qualebex.ui.content.comments;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.preferences.TextSizeCtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.ui.utils.DateUtils;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.uielements.CoreActivity;

import app.comments.listeners.CommentActionListener;
import app.comments.listeners.CommentAuthorClickListener;
import app.comments.listeners.AuthorAvatarLoadListener;

public class CommentHolder extends RecyclerView.ViewHolder {

    /**
     * Callbacks for row actions. The field holding them may be null, in which case bind attaches
     * no action listeners.
     */
    public interface OnClickListener {
        void onLongClick(Comment comment, int pos);
        void onReportClick(Comment comment);
        void onLikeClick(Comment comment, ImageView imgView, int pos);
        void onReplyClick(Comment comment);
        void onProfileClick(CommentAuthor author);
    }

    /**
     * Indent level of a top-level comment; bind treats every other level as a reply.
     */
    public static final int NO_INDENT = 0;
    public final OnClickListener clickListener;

    public final View profilePictureContainer;
    public final ImageView newProfilePicturePlaceholder;
    public final View rootProfilePictureContainer;
    public final AppCompatImageView rootProfilePicture;
    public final TextView authorName;
    public final TextView parentAuthorView;
    public final TextView contentText;
    public final TextView dateText;
    public final View commentLayout;
    public final View containerView;
    public final boolean showReplyButton;
    public final boolean hideActions;
    /**
     * This is 2 dp in pixels, truncated by the int cast; for example 3 px at density 1.5 and 1 px
     * at density 0.75. bind uses it as the left padding of newly added comments in place of 24 dp.
     */
    public final int indentStep;

    public final TextView likeCountText;
    public final TextView reportButton;
    public final TextView replyButton;
    public final View secondDivider;
    public final View firstDivider;
    public final QualeBexTextView placeholderName;

    public final AppCompatImageView likeButton;
    public final Typeface notoSerifTypeface;

    /**
     * Multiplies the view's current pixel size, so repeated calls compound. For example 42 px with
     * scale 1.2 becomes 50.4 px, and a second call gives 60.48 px. The constructor therefore calls
     * it once per view.
     */
    public static void scaleTextSize(TextView textView, float scale) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
    }

    public CommentHolder(ViewGroup parent, OnClickListener clickListener, boolean showReplyButton, boolean hideActions) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_content_comment, parent, false));
        this.clickListener = clickListener;
        this.showReplyButton = showReplyButton;
        this.hideActions = hideActions;

        // Used only for the span on the parent author's name in replies.
        notoSerifTypeface = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/NotoSerif-Regular.ttf");

        ImageView profilePicture = itemView.findViewById(R.id.comment_profile_picture);
        placeholderName = itemView.findViewById(R.id.profile_placeholder_name);
        newProfilePicturePlaceholder = itemView.findViewById(R.id.new_comment_profile_picture_placeholder);
        profilePictureContainer = itemView.findViewById(R.id.comment_profile_picture_container);
        rootProfilePicture = itemView.findViewById(R.id.comment_root_profile_picture);
        rootProfilePictureContainer = itemView.findViewById(R.id.comment_root_profile_picture_container);
        authorName = itemView.findViewById(R.id.comment_author);
        parentAuthorView = itemView.findViewById(R.id.comment_parentAuthor);
        contentText = itemView.findViewById(R.id.comment_text);
        dateText = itemView.findViewById(R.id.comment_date);
        commentLayout = itemView.findViewById(R.id.comment_layout);
        containerView = itemView.findViewById(R.id.container);

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, itemView.getResources().getDisplayMetrics());
        indentStep = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, itemView.getResources().getDisplayMetrics());

        replyButton = itemView.findViewById(R.id.comment_reply_btn);
        reportButton = itemView.findViewById(R.id.comment_report_btn);
        secondDivider = itemView.findViewById(R.id.comment_divider_2);
        firstDivider = itemView.findViewById(R.id.comment_divider_1);

        likeButton = itemView.findViewById(R.id.comment_like_btn);
        likeCountText = itemView.findViewById(R.id.comment_like_count);
        // The cast requires the context to be a CoreActivity. The scale is read once per holder,
        // so existing holders keep the old size after the preference changes.
        float fontScale = new TextSizeCtrl((CoreActivity) itemView.getContext()).getSelectedSize().value;

        scaleTextSize(authorName, fontScale);
        scaleTextSize(contentText, fontScale);
        scaleTextSize(parentAuthorView, fontScale);
        scaleTextSize(likeCountText, fontScale);
        scaleTextSize(replyButton, fontScale);
        scaleTextSize(reportButton, fontScale);
    }

    /**
     * The row's look depends on indentLevel, isIgnored and isNewlyAdded. The author click
     * listeners are replaced on every call, and the action listeners only when a callback exists
     * and the comment is not ignored.
     */
    public void bind(CommentsPresenter.IndentedComment indentedComment, boolean isSearchActive) {
        CommentAuthor author = indentedComment.comment.getAuthor();
        String name = author.getName();
        authorName.setText(name);
        String commentDate = DateUtils.getCommentDate(indentedComment.comment.getCreated());
        dateText.setText(commentDate);
        String likesCount = String.valueOf(indentedComment.comment.getLikesCount());
        likeCountText.setText(likesCount);

        // Sets the like icon to its filled or empty state from the comment's liked flag.
        AnimUtils.fillLike(commentLayout.getContext(), likeButton, indentedComment.comment.getLiked());

        // Both states are set explicitly because a recycled holder may have shown the other one.
        if (hideActions) {
            reportButton.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
        }
        else {
            reportButton.setVisibility(View.VISIBLE);
            secondDivider.setVisibility(View.VISIBLE);
        }

        // Gestion du layout selon le niveau d'indentation
        if (indentedComment.indentLevel == NO_INDENT) {
            // Top-level comment: there is no "replying to" line and no left margin, the small
            // avatar container loses its click listener, and the root avatar's author listener
            // uses mode 0.
            parentAuthorView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsLayout.setMargins(DisplayUtil.dpToPx(commentLayout.getContext(), 0), 0, 0, 0);
            commentLayout.setLayoutParams(layoutParamsLayout);
            profilePictureContainer.setOnClickListener(null);
            rootProfilePictureContainer.setOnClickListener(
                    new CommentAuthorClickListener(this, author, 0));
            rootProfilePictureContainer.setVisibility(View.VISIBLE);
        } else {
            // Reply: the root avatar's author listener uses mode 1 instead of 0.
            rootProfilePictureContainer.setOnClickListener(
                    new CommentAuthorClickListener(this, author, 1));

            // The leading space keeps the name apart from the label; both spans cover the whole
            // text, space included.
            SpannableStringBuilder spannable = new SpannableStringBuilder(" " + indentedComment.comment.getParentAuthorName());
            spannable.setSpan(new CustomTypefaceSpan(notoSerifTypeface), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.darker_gray)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            parentAuthorView.setText(String.format("%s %s", itemView.getContext().getString(R.string.replying_to), spannable));
            parentAuthorView.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 50 dp margin offsets replies. The padding set later adds to it, giving 50 + 24 dp,
            // or 50 dp plus indentStep for a newly added reply.
            layoutParamsLayout.setMargins(DisplayUtil.dpToPx(commentLayout.getContext(), 50), 0, 0, 0);
            commentLayout.setLayoutParams(layoutParamsLayout);
        }

        // The small avatar container stays INVISIBLE but keeps its space; avatars show only
        // through the root container.
        profilePictureContainer.setVisibility(View.INVISIBLE);

        // Ignored comments show the generic placeholder and hide both the picture and the
        // initials. All three texts are drawn in the redacted font and in gray.
        if (indentedComment.comment.isIgnored()) {
            // Commentaire ignoré
            newProfilePicturePlaceholder.setVisibility(View.VISIBLE);
            placeholderName.setVisibility(View.GONE);
            rootProfilePicture.setVisibility(View.GONE);

            // Fonts are loaded from assets on every bind, in this branch and in the other one.
            Typeface typefaceIgnored = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Redacted-Regular.otf");

            authorName.setTypeface(typefaceIgnored);
            authorName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));

            parentAuthorView.setTypeface(typefaceIgnored);
            parentAuthorView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));

            contentText.setTypeface(typefaceIgnored);
            contentText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));

        } else {
            // Commentaire non ignoré
            newProfilePicturePlaceholder.setVisibility(View.GONE);
            String profilePictureUrl = author.getPictureUrl();
            final CommentAuthor userForLoad = indentedComment.comment.getAuthor();
            // A remote picture is loaded only when the author says they have one and the URL is
            // non-null. Otherwise the initials from UserUtils.getAuthorPlaceholder are shown
            // instead of the image view.
            if (userForLoad.isHasPicture() && profilePictureUrl != null) {
                // The cast requires the layout's root picture view to be an ImageViewWithMask; the
                // listener receives the view and the author so it can react when the load ends.
                ImageLoader.loadUrlWithMask(profilePictureUrl, R.drawable.placeholder_mask_40,
                        (ImageViewWithMask) rootProfilePicture, new AuthorAvatarLoadListener(this, rootProfilePicture, userForLoad));
                rootProfilePicture.setVisibility(View.VISIBLE);
                placeholderName.setVisibility(View.GONE);
            } else {
                String authorPlaceholder = UserUtils.getAuthorPlaceholder(userForLoad.getName());
                placeholderName.setText(authorPlaceholder);
                placeholderName.setVisibility(View.VISIBLE);
                rootProfilePicture.setVisibility(View.GONE);
            }

            Typeface figtreeSemibold = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Figtree-Bold.ttf");
            Typeface figtreeRegular = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Figtree-Regular.ttf");

            authorName.setTypeface(figtreeSemibold);
            authorName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blackTextColor));

            parentAuthorView.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Figtree-Regular.ttf"));
            parentAuthorView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grayTextColor));

            contentText.setTypeface(figtreeRegular);
            contentText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.commentText));
        }

        // Set after the typeface, so the body always uses the font this bind chose.
        contentText.setText(indentedComment.comment.getContent());

        // A newly added comment gets only indentStep, 2 dp, as left padding, while others get 24
        // dp. For example, at density 3 that is 6 px against 72 px.
        commentLayout.setPadding(
                indentedComment.isNewlyAdded ? indentStep : DisplayUtil.dpToPx(commentLayout.getContext(), 24),
                0, 0, 0
        );


        // The comment is stored as the item view's tag on every bind, so it follows the recycled
        // view.
        itemView.setTag(indentedComment.comment);
        // The numbers 0 to 5 select the action in CommentActionListener: reply, report, like icon,
        // like container, author name and the whole container.
        if (clickListener != null && !indentedComment.comment.isIgnored()) {
            replyButton.setOnClickListener(new CommentActionListener(this, 0));
            reportButton.setOnClickListener(new CommentActionListener(this, 1));
            likeButton.setOnClickListener(new CommentActionListener(this, 2));
            itemView.findViewById(R.id.comment_like_container)
                    .setOnClickListener(new CommentActionListener(this, 3));
            authorName.setOnClickListener(new CommentActionListener(this, 4));
            containerView.setOnClickListener(new CommentActionListener(this, 5));
        }
        // The first divider copies the reply button's visibility, so it disappears together with
        // the button.
        replyButton.setVisibility(showReplyButton ? View.VISIBLE : View.GONE);
        firstDivider.setVisibility(replyButton.getVisibility());
    }


}
