/*
 * Contract the home pager uses to drive each page: scroll position, scroll lock, data loading and
 * the video and web players.
 */
package it.qualebex.qualebex.ui.listener;

/**
 * One page of the home pager, as seen by the pager: its scroll state, its players and its data.
 */
public interface BlockPagerListener {

    /**
     * Scrolls the page back to its first block; false when the page has no list yet.
     */
    boolean goToFirstItem();

    /**
     * True when the page is already at its first block.
     */
    boolean isFirstItem();

    boolean isScrollEnabled();

    void setScrollEnabled(boolean enabled);

    /**
     * True when the page has blocks to show.
     */
    boolean isNotEmpty();

    /**
     * Loads the home blocks of the page.
     */
    void getHome();

    /**
     * Called when the page leaves view, so its video stops playing.
     */
    void onPauseVideoPlayer();

    void onResumeVideoPlayer();

    /**
     * Starts the page's web player, in full screen when true.
     */
    void onPlayWebPlayer(boolean fullscreen);
}
