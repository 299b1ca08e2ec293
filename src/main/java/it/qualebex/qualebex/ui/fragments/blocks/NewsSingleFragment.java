/*
 * Fills a single-story block from the first news item of a Block: title, category badge, cropped
 * HTML body, image, event details and a line with the time and comment count. bind looks up every
 * view again on each call and stores several of them in fields. adjustLayoutWithoutBody then reads
 * those fields to collapse the body and let the image area grow when there is no description.
 * Event dates are parsed and re-formatted with dateFormat, which is created in onCreate, so bind
 * relies on onCreate having run first. Clicks and likes are wired through the BlockFragment
 * helpers bindClick and bindLike.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import app.ui.listeners.ResolveCallback;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.EventInfo;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.utils.DateUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsSingleFragment extends BlockFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * These view fields are assigned by bind and later read by adjustLayoutWithoutBody, so that
     * method only works after bind has found the views.
     */
    public View infoContainer;
    public View imagePercentContainer;
    public ConstraintLayout imagePercentLayout;
    public String currentKey;
    public QualeBexTextView bodyText;
    public AppCompatImageView image;
    /**
     * Day/month/year pattern in the Italian locale, used both to parse the event date strings and
     * to write them back out.
     */
    public SimpleDateFormat dateFormat;

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_single;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
    }

    @Override
    public void bind(Block block) {

        // Cleared at the start of every bind, even when the view is missing and nothing else is
        // bound.
        currentKey = null;

        // Without a root view there is nothing to look up, so the whole bind is skipped.
        if (getView() == null) {
            return;
        }

        image = getView().findViewById(AppResources.id.block_single_image);
        TextView title = getView().findViewById(AppResources.id.block_single_title);
        TextView category = getView().findViewById(AppResources.id.block_single_category);
        TextView info = getView().findViewById(AppResources.id.block_single_info);
        bodyText = getView().findViewById(AppResources.id.block_single_body);
        infoContainer = getView().findViewById(AppResources.id.info_container);
        imagePercentContainer = getView().findViewById(AppResources.id.image_percent_container);
        imagePercentLayout = getView().findViewById(AppResources.id.image_percent_layout);
        ConstraintLayout eventInfoLinearLayout = getView().findViewById(AppResources.id.block_single_event_container);
        RatingBar eventInfoRatingBar = getView().findViewById(AppResources.id.block_single_rating_bar);
        QualeBexTextView eventInfoTimeFromTo = getView().findViewById(AppResources.id.block_single_event_date);
        AppCompatImageView eventInfoTimeIcon = getView().findViewById(AppResources.id.block_single_date_icon);
        AppCompatImageView eventInfoPositionIcon = getView().findViewById(AppResources.id.block_single_position_icon);
        QualeBexTextView eventInfoPosition = getView().findViewById(AppResources.id.block_event_position);
        View freeContainer = getView().findViewById(AppResources.id.block_free_event_container);

        // With no news items the views keep whatever they showed before, either as inflated or
        // from an earlier bind.
        if (block.getNewsItems().size() == 0) {
            return;
        }

        // Only the first news item is displayed; any further items in the block are ignored.
        BlockItemNews post = block.getNewsItems().get(0);

        if (post.getTitle() != null) {
            title.setText(post.getTitle());
        }
        // The tint goes onto the badge's existing background drawable: the dossier colour for
        // premium items, the primary colour otherwise.
        if (post.getCategory() != null) {
            if(post.isPremium()) {
                DrawableCompat.setTint(category.getBackground(), ContextCompat.getColor(getView().getContext(), AppResources.color.dossier_ui_03));
            } else {
                DrawableCompat.setTint(category.getBackground(), ContextCompat.getColor(getView().getContext(), AppResources.color.colorPrimary));
            }
            category.setText(post.getCategory());
        }
        // A null or empty description hides the body and switches to the body-less layout instead
        // of showing an empty text view.
        if (post.getDescription() != null && !post.getDescription().isEmpty()) {
            bodyText.setCroppedText(Html.fromHtml(post.getDescription()), new ResolveCallback(this, 3));
            bodyText.setVisibility(View.VISIBLE);
        } else {
            bodyText.setVisibility(View.GONE);
            // Safe to call here only because bodyText, infoContainer and the two image-percent
            // fields were assigned above in this same bind.
            adjustLayoutWithoutBody();
        }

        // Runs after the tint, so for today blocks the tinted background is replaced outright by
        // the today drawable, even when the category is null.
        if (block.isToday() && getContext() != null) {
            category.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.feature_today_radius));
        }

        ContentImage img = post.getImage();

        // Loading is deferred to a layout-change listener. With no image, nothing is attached and
        // the image view keeps its current content.
        if (img != null) {
            image.addOnLayoutChangeListener(new ImageLayoutChangeListener(this, img));
        }

        if (getView() != null) {
            bindClick(getView(), post);
        }

        // The model is compared case-insensitively. Anything that is not an event with event info
        // hides the event container, the date icon and the date text.
        if(post.getModel().equalsIgnoreCase("event") && post.getEventInfo() != null) {
            EventInfo eventInfo = post.getEventInfo();
            // When both dates are null, nothing in this branch runs and the event views keep their
            // previous visibility.
            if (eventInfo.getDateFrom() != null || eventInfo.getDateTo() != null) {
                eventInfoLinearLayout.setVisibility(View.VISIBLE);
                eventInfoTimeIcon.setVisibility(View.VISIBLE);
                eventInfoTimeFromTo.setVisibility(View.VISIBLE);
                // The rating is multiplied by 5 before it reaches the bar, so a rating of 0.6
                // becomes 3.0 stars.
                eventInfoRatingBar.setRating((float) eventInfo.getRating() * 5);
                eventInfoRatingBar.setVisibility(View.VISIBLE);
                try {
                    String timeFromTo = "";
                    // With both dates, the text reads "from X to Y" using localized labels. With
                    // only one date, just that date is shown. Each date is parsed and then
                    // formatted again in the same pattern.
                    if (eventInfo.getDateFrom() != null && !eventInfo.getDateFrom().isEmpty() && eventInfo.getDateTo() != null && !eventInfo.getDateTo().isEmpty()) {
                        Date fromDate = dateFormat.parse(eventInfo.getDateFrom());
                        Date toDate = dateFormat.parse(eventInfo.getDateTo());
                        if (fromDate != null && toDate != null) {
                            timeFromTo = getView().getContext().getString(AppResources.string.from) + " " + dateFormat.format(fromDate) + " " + getView().getContext().getString(R.string.to) + " " + dateFormat.format(toDate);
                        }
                    } else if (eventInfo.getDateFrom() != null && !eventInfo.getDateFrom().isEmpty()) {
                        Date fromDate = dateFormat.parse(eventInfo.getDateFrom());

                        if (fromDate != null) {
                            timeFromTo = dateFormat.format(fromDate);
                        }
                    } else if (eventInfo.getDateTo() != null && !eventInfo.getDateTo().isEmpty()) {
                        Date toDate = dateFormat.parse(eventInfo.getDateTo());
                        if (toDate != null) {
                            timeFromTo = dateFormat.format(toDate);
                        }
                    }
                    // An empty result leaves the date text view with its previous text.
                    if (!timeFromTo.isEmpty()) {
                        eventInfoTimeFromTo.setText(timeFromTo);
                    }
                } catch (ParseException e) {
                    eventInfoLinearLayout.setVisibility(View.GONE);
                    eventInfoTimeIcon.setVisibility(View.GONE);
                    eventInfoTimeFromTo.setVisibility(View.GONE);
                }
                // The row appears when either the location or the street is non-empty, and its
                // text is taken from the street.
                if ((eventInfo.getLocation() != null && !eventInfo.getLocation().isEmpty()) || (eventInfo.getStreet() != null && !eventInfo.getStreet().isEmpty())) {
                    eventInfoPositionIcon.setVisibility(View.VISIBLE);
                    eventInfoPosition.setVisibility(View.VISIBLE);
                    eventInfoPosition.setText(eventInfo.getStreet());
                } else {
                    eventInfoPositionIcon.setVisibility(View.GONE);
                    eventInfoPosition.setVisibility(View.GONE);
                }
                // The free badge appears only when the free field equals "si", ignoring case.
                freeContainer.setVisibility(eventInfo.getFree() != null && !eventInfo.getFree().isEmpty() && eventInfo.getFree().equalsIgnoreCase("si") ? View.VISIBLE : View.GONE);
            }
        } else {
            eventInfoLinearLayout.setVisibility(View.GONE);
            eventInfoTimeIcon.setVisibility(View.GONE);
            eventInfoTimeFromTo.setVisibility(View.GONE);
        }

        // With 0 comments, the comments part is empty and trim removes the three trailing spaces.
        // With 5 comments, the line is the time, three spaces, then "5 " followed by the
        // lowercased comments label.
        String time = DateUtils.getRelativeTimeSpanString(post.getDate());
        int commentsCount = post.getCommentsCount();
        String commentsString = commentsCount == 0 ? "" : commentsCount + " " + getString(AppResources.string.comments).toLowerCase();
        info.setText((time + "   " + commentsString).trim());

        // Likes are bound last, once every text and visibility on the view has been set.
        bindLike(getView(), post, false, false);
    }

    /**
     * Gives the body zero weight and wrap-content height, and makes the info container wrap. The
     * image-percent container fills its ConstraintLayout parent, and the image-percent layout
     * takes weight 1 with match-parent height, so the image area takes the space the body gave up.
     * The casts require exactly those parent layout types.
     */
    public final void adjustLayoutWithoutBody() {

        LinearLayout.LayoutParams bodyTextParams      = (LinearLayout.LayoutParams) bodyText.getLayoutParams();
                                  bodyTextParams.weight = 0;
                                  bodyTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                  bodyText.setLayoutParams(bodyTextParams);

        LinearLayout.LayoutParams infoContainerParams = (LinearLayout.LayoutParams) infoContainer.getLayoutParams();
                                  infoContainerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                  infoContainer.setLayoutParams(infoContainerParams);

        ConstraintLayout.LayoutParams imagePercentContainerParams = (ConstraintLayout.LayoutParams) imagePercentContainer.getLayoutParams();
                                      imagePercentContainerParams.height  = ViewGroup.LayoutParams.MATCH_PARENT;
                                      imagePercentContainerParams.width   = ViewGroup.LayoutParams.MATCH_PARENT;
                                      imagePercentContainer.setLayoutParams(imagePercentContainerParams);

        LinearLayout.LayoutParams imagePercentLayoutParams = (LinearLayout.LayoutParams) imagePercentLayout.getLayoutParams();
                                  imagePercentLayoutParams.weight = 1;
                                  imagePercentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                  imagePercentLayout.setLayoutParams(imagePercentLayoutParams);
    }
}
