/*
 * Opens a gallery item when one of its views is tapped. With a ContentVideo present, it starts
 * VideoFullscreenActivity and passes the SD-quality URL under the "videoPath" extra. With no
 * video, it opens the block's article URI in an external browser instead. Every action value takes
 * the same path, so the stored action does not change the outcome.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.content.Intent;
import android.view.View;

import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.activities.VideoFullscreenActivity;

public final class VideoGalleryClickListener implements View.OnClickListener {

    public final int action;
    public final VideoGalleryFragment fragment;
    public final ContentVideo video;
    public final BlockItemNews block;

    public VideoGalleryClickListener(VideoGalleryFragment fragment, ContentVideo video, BlockItemNews block, int action){
        this.action = action;
        this.fragment = fragment;
        this.video = video;
        this.block = block;

    }

    @Override
    public final void onClick(View v) {
        ContentVideo contentVideo = this.video;
        BlockItemNews blockItemNews = this.block;
        VideoGalleryFragment videoGalleryFragment = this.fragment;
        switch (this.action){
            case 0:
                // Without a video, the block supplies the article URI, so the video and the block
                // cannot both be null.
                if (contentVideo == null)
                    RecommendationsLauncher.openInExternalBrowser(v.getContext(), blockItemNews.getArticleUri());
                else {
                    // The intent is built from the fragment's host activity and started through
                    // the fragment. Only the SD URL is passed, never another quality.
                    Intent intent = new Intent(videoGalleryFragment.getActivity(), VideoFullscreenActivity.class);
                    intent.putExtra("videoPath", contentVideo.getUrl(ContentVideo.Quality.SD));
                    videoGalleryFragment.startActivity(intent);
                }
                break;
            default:
                // Same outcome as action 0 for any other action value.
                if (contentVideo == null)
                    RecommendationsLauncher.openInExternalBrowser(v.getContext(), blockItemNews.getArticleUri());
                else {
                    Intent intent = new Intent(videoGalleryFragment.getActivity(), VideoFullscreenActivity.class);
                    intent.putExtra("videoPath", contentVideo.getUrl(ContentVideo.Quality.SD));
                    videoGalleryFragment.startActivity(intent);
                }
        }
    }

}
