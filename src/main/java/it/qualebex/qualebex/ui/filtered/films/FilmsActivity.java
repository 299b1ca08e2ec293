/*
 * Lists films under the filters that FilteredActivity sets up, with a sticky search field in the
 * toolbar. getContentFragment creates the FilmsFragment and keeps it, so that applyQuery, called
 * with the searched text, can hand the text to that fragment and restart its paging.
 * getFiltersRequest names the FiltersCtrl method that supplies the filter groups.
 */
package it.qualebex.qualebex.ui.filtered.films;

import android.os.Bundle;

import androidx.annotation.Nullable;

import films.FilmsSearchListener;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FiltersCtrl;
import it.qualebex.qualebex.core.models.fiters.FiltersGroup;
import it.qualebex.qualebex.ui.filtered.FilteredActivity;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.MultipleCoreRequests;

/**
 * List of the films in the cinemas of the area, filtered by cinema and genre, with a search field.
 */
public class FilmsActivity extends FilteredActivity {

    /**
     * Null until getContentFragment has run; applyQuery checks for that.
     */
    public FilmsFragment filmsFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(AppResources.string.films));
        // With a minimum length of 1, searches of a single character already reach
        // FilmsSearchListener.
        toolbar = CNToolbar.build(this)
                .enableStikySearch(R.string.search)
                .setMinSearchLength(1)
                .setOnSearchListener(new FilmsSearchListener(this));
    }

    /**
     * Reloads the list from the first page for the given text, keeping the selected filters.
     */
    public void applyQuery(String text) {
        // Stored on the activity as well, so the value is kept even when no fragment exists yet.
        query = text;
        toolbar.endSearch();
        if (filmsFragment != null) {
            // The fragment reads its own query in getPage, so it must be set before
            // requestFirstPage.
            filmsFragment.query = text;
            filmsFragment.requestFirstPage();
        }
    }

    @Override
    public MultipleCoreRequests.CtrlRequest<FiltersGroup> getFiltersRequest(FiltersCtrl filtersCtrl) {
        // The method is named by the string "getFilmFilters" for MultipleCoreRequests to call on
        // filtersCtrl.
        return new MultipleCoreRequests.CtrlRequest<>(filtersCtrl, "getFilmFilters");
    }

    @Override
    public FilteredContentFragment getContentFragment() {
        // Each call makes a new fragment and replaces the stored reference.
        filmsFragment = new FilmsFragment();
        return filmsFragment;
    }

    @Override
    public String getScreenTitle() {
        // Fixed text, unlike the localised title set in onCreate.
        return "Films";
    }
}
