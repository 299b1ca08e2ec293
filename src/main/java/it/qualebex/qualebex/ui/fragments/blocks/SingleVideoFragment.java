/*
 * Plays the first news item's video inline in a single block, with title, category badge, info
 * line, likes and click handling. bind releases any earlier AutoVideoPlayer, creates a new one on
 * the player view, and applies a fixed layout that has no subtitle. It then wires the play
 * listener and ends by calling onShow, which starts playback. onHide stops the player and
 * onDestroy releases it, so bind, onShow, onHide and onDestroy all act on the shared videoPlayer
 * field.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.ActionClickListener;
import it.qualebex.qualebex.ui.utils.DateUtils;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.DisplayUtil;

public class SingleVideoFragment extends BlockFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in bind and null until a bind gets past its early returns.
     */
    public AutoVideoPlayer videoPlayer;
    public QualeBexTextView subtitleView;
    public View bottomContainer;
    public View imagePercentContainer;
    public ConstraintLayout imagePercentLayout;

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_single_video;
    }

    @Override
    public void bind(Block block) {
        // getNewsItems() is assumed non-null; only the null block and the empty list are guarded.
        if (block == null || block.getNewsItems().isEmpty()) {
            return;
        }

        BlockItemNews blockItemNews = block.getNewsItems().get(0);

        View view = getView();

        if (view == null) {
            return;
        }

        // The bookmark icon is tinted white.
        ImageView imageView = getView().findViewById(AppResources.id.bookmark_img);
        imageView.setColorFilter(ContextCompat.getColor(getView().getContext(), android.R.color.white));

        ContentVideo video = blockItemNews.getVideo();

        // The earlier instance is released before the field is overwritten, since it cannot be
        // reached afterwards.
        if (videoPlayer != null) {
            videoPlayer.release();
        }

        // Passes the SD URL, or null when the item has no video, together with the item's image.
        videoPlayer = new AutoVideoPlayer(
                view.findViewById(AppResources.id.player_view),
                video != null ? video.getUrl(ContentVideo.Quality.SD) : null,
                blockItemNews.getImage(),
                44);
        // The accent colour resource depends on the block's today flag.
        videoPlayer.setAccentColor(block.isToday() ? AppResources.color.todayBlue : AppResources.color.colorAccent);
        videoPlayer.setPayerResizeMode(2);

        subtitleView = view.findViewById(AppResources.id.item_single_subtitle);
        bottomContainer = view.findViewById(AppResources.id.bottom_container);
        imagePercentContainer = view.findViewById(AppResources.id.image_percent_container);
        imagePercentLayout = getView().findViewById(AppResources.id.image_percent_layout);

        QualeBexTextView title = view.findViewById(AppResources.id.item_single_title);
        title.setText(blockItemNews.getTitle());



        // The subtitle is always hidden here. The following layout changes collapse it and let the
        // image area grow, as NewsSingleFragment does when there is no body.
        subtitleView.setVisibility(View.GONE);

        LinearLayout.LayoutParams textViewLayout = (LinearLayout.LayoutParams) subtitleView.getLayoutParams();
        textViewLayout.weight = 0;
        textViewLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        subtitleView.setLayoutParams(textViewLayout);

        LinearLayout.LayoutParams containerLayout = (LinearLayout.LayoutParams) bottomContainer.getLayoutParams();
        containerLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The bottom container is shifted up by 24dp, and the image layout below is shifted up by
        // 10dp.
        bottomContainer.setTranslationY(DisplayUtil.dpToPx(-24));
        bottomContainer.setLayoutParams(containerLayout);

        ConstraintLayout.LayoutParams bodyContainerLayout = (ConstraintLayout.LayoutParams) imagePercentContainer.getLayoutParams();
                                      bodyContainerLayout.height  = ViewGroup.LayoutParams.MATCH_PARENT;
                                      bodyContainerLayout.width   = ViewGroup.LayoutParams.MATCH_PARENT;
                                      imagePercentContainer.setLayoutParams(bodyContainerLayout);

        LinearLayout.LayoutParams imagePercentLayoutParams = (LinearLayout.LayoutParams) imagePercentLayout.getLayoutParams();
                                  imagePercentLayoutParams.weight = 1;
                                  imagePercentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                  imagePercentLayout.setTranslationY(DisplayUtil.dpToPx(-10));
                                  imagePercentLayout.setLayoutParams(imagePercentLayoutParams);

        QualeBexTextView category = view.findViewById(AppResources.id.item_single_category);
        // Badge priority is premium tint first, then the today drawable, then the primary tint.
        if (blockItemNews.getCategory() != null) {
            if(blockItemNews.isPremium()) {
                DrawableCompat.setTint(category.getBackground(), ContextCompat.getColor(getView().getContext(), AppResources.color.dossier_ui_03));
            } else if (blockItemNews.isToday()) {
                category.setBackground(ContextCompat.getDrawable(getView().getContext(), AppResources.drawable.feature_today_radius));
            } else {
                DrawableCompat.setTint(category.getBackground(), ContextCompat.getColor(getView().getContext(), AppResources.color.colorPrimary));
            }
            category.setText(blockItemNews.getCategory());
        }

        // The click goes only on the bottom container, so taps on the player reach the play
        // listener set next.
        bindClick(bottomContainer, blockItemNews);

        // Play taps go to an ActionClickListener built with action 6, this fragment, the video
        // (possibly null) and the item.
        videoPlayer.setOnPlayClickListener(
                new ActionClickListener(6, this, video, blockItemNews));

        final TextView info = getView().findViewById(AppResources.id.block_single_info);
        String time = DateUtils.getRelativeTimeSpanString(blockItemNews.getDate());
        int commentsCount = blockItemNews.getCommentsCount();
        // append adds to whatever text the view already holds. With 3 comments, the time is
        // followed by " 3 " and the lowercased label. With 0 comments, nothing is added after the
        // time.
        String commentsString = commentsCount + " " + getString(AppResources.string.comments).toLowerCase();
        if (time.isEmpty() == false) {
            info.append(time);
        }
        if (commentsCount != 0) {
            info.append(" " + commentsString);
        }

        bindLike(getView(), blockItemNews, false, false);

        // Called at the end so playback starts as soon as binding completes.
        onShow();
    }

    @Override
    public void onDestroy() {
        // The player is released before the fragment's own teardown.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onHide() {
        super.onHide();
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    @Override
    public void onShow() {
        // super.onShow runs only inside a ChannelActivity whose channel is not named "video",
        // ignoring case. The player starts in every case whenever it exists.
        if (getActivity() instanceof ChannelActivity &&
                ((ChannelActivity) getActivity()).getChannel().getName().equalsIgnoreCase("video") == false) {
            super.onShow();
        }
        if (videoPlayer != null) {
            videoPlayer.play();
        }
    }
}
