package it.qualebex.qualebex.ui.listener;

import android.location.Address;

/**
 * Host of the address search sheet of the map.
 */
public interface BottomSheetMapListener {

    /**
     * An address of the results was picked.
     */
    void onSearchResult(Address address);

    /**
     * The user typed an address to look up.
     */
    void onTypeSearch(String address);

    /**
     * The sheet moved; offset is its new top edge in pixels.
     */
    void onSlide(int offset);
}
