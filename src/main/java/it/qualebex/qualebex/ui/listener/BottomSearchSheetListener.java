/*
 * Delivers the picked text entry to the sheet's host.
 */
package it.qualebex.qualebex.ui.listener;

/**
 * Receives the entry picked in a searchable bottom sheet, such as a phone prefix or a category.
 */
public interface BottomSearchSheetListener {

    void onSearchResult(String searchResult);
}
