/*
 * Reports the new map center, in degrees.
 */
package it.qualebex.qualebex.ui.map;

/**
 * Told where the channel map settled after the user moved it, so the articles around the new
 * center can be loaded.
 */
public interface ChannelMapCallback {

    void onCenterChanged(double latitude, double longitude);
}
