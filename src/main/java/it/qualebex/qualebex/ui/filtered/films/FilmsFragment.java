/*
 * Supplies FilteredContentFragment with a FilmsAdapter, a three-column vertical staggered grid and
 * the page loader. onCreated must run before any page is requested, since getPage uses the
 * ContentCtrl it creates. getPage chooses between a search and a plain film listing from the query
 * field, and the page listeners receive this fragment and the page number.
 */
package it.qualebex.qualebex.ui.filtered.films;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import films.FilmsPageListener;
import films.FilmsSearchResultListener;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.ui.filtered.FilteredActivity;

import java.util.List;

/**
 * The films list, three posters per row, loaded ten at a time. With a search text the films are
 * searched, otherwise they are listed by the selected cinema and genres.
 */
public class FilmsFragment extends FilteredActivity.FilteredContentFragment {

    public static final int COLUMNS = 3;

    /**
     * The same adapter as the one held by RecyclerFragment, typed for the page listeners.
     */
    public FilmsAdapter adapter;
    public ContentCtrl contentCtrl;

    @Override
    public RecyclerView.Adapter<?> getAdapter() {
        // A new adapter is made on each call and stored, so the page listeners reach the one just
        // returned.
        adapter = new FilmsAdapter();
        // Stable ids are turned on; FilmsAdapter uses the position as the id.
        adapter.setHasStableIds(true);
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(COLUMNS, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        contentCtrl = new ContentCtrl(this);
    }

    @Override
    public boolean getPage(int page, Filter filter, List<Filter> typeFilters) {
        // Only null and empty are ruled out, so a query of spaces, such as "  ", still runs a
        // search.
        if (query != null && !query.isEmpty())
            contentCtrl.searchContents(page, filter, typeFilters, query, new FilmsSearchResultListener(this, page));
        else
            contentCtrl.getFilms(page, filter, typeFilters, new FilmsPageListener(this, page));
        // true in both branches, whichever request was sent.
        return true;
    }
}
