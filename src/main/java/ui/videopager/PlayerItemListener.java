/*
 * Callback for a click on a page, with a fullscreen flag.
 */
package ui.videopager;

public interface PlayerItemListener {
    void onClick(PlayerItem item, boolean fullscreen);
}
