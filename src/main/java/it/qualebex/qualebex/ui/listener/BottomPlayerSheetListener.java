/*
 * Lets the audio player sheet tell its host screen about the playback state.
 */
package it.qualebex.qualebex.ui.listener;

/**
 * Screen hosting the audio player sheet, told when playback starts or pauses and when it stops, so
 * it can show or hide its mini player.
 */
public interface BottomPlayerSheetListener {

    /**
     * true while audio plays, false when paused.
     */
    void onPlaying(boolean playing);

    void onPlayerStop();
}
