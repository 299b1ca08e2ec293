/*
 * Lets a home page switch the swipe between home tabs on or off through its host.
 */
package it.qualebex.qualebex.ui.listener;

/**
 * Host of the home pages: a page asks it to allow or stop the horizontal swipe between the home
 * tabs, for example while one of its own carousels is being dragged.
 */
public interface BlockHomePagerListener {

    /**
     * false stops the tab swipe; true brings it back.
     */
    void setTabScrollEnabled(boolean scrollEnabled);
}
