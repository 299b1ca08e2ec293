/*
 * Inline player built on VideoPlayer. The constructor styles the play button, hides the controls,
 * sets the cover when there is one and sets the source only when there is a url; stop pauses and
 * stops the player that VideoPlayer holds.
 */
package it.qualebex.qualebex.ui.utils.videoplayer;

import android.view.View;

import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;

/**
 * Inline video preview for lists, blocks and article pages: the cover image is shown until the
 * first frame, and the video plays muted and in a loop, without the player controls. A tap on the
 * play button goes to the listener set with setOnPlayClickListener. Without a video url only the
 * cover is shown and play does nothing.
 */
public class AutoVideoPlayer extends VideoPlayer
{
    /**
     * @param view           view holding the player, placeholder and play button
     * @param videoUrl       url of the video, or null for a cover alone
     * @param image          cover shown until the video renders, may be null
     * @param playButtonSize size of the play button in dp, 0 for no button
     */
    public AutoVideoPlayer(View view, String videoUrl, ContentImage image, int playButtonSize)
    {
        super(view);

        setPlayButtonStyle(playButtonSize);
        showControl(false);

        if (image != null)
        {
            setImagePlaceholder(image);
        }

        if (videoUrl != null)
        {
            setSource(videoUrl, true);
            // Only a video is muted here; a cover alone has no player source to mute.
            setVolume(0);
        }
    }

    /**
     * Stops playback and frees the decoder; a later play prepares the video again.
     */
    public void stop()
    {
        if (player != null)
        {
            // playWhenReady is cleared before stopping, so a later prepare waits for an explicit
            // play instead of starting at once.
            player.setPlayWhenReady(false);
            player.stop();
        }
    }
}
