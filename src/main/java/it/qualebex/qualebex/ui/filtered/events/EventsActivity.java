/*
 * Adapts FilteredActivity to events. It names the request that fetches the event filters, creates
 * the EventsContentFragment for the list and adds a search toolbar whose submitted text reloads
 * the list. The fragment asks ContentCtrl for one page at a time and picks a search or a plain
 * events request by whether the query is empty. Each request gets its own EventsPageListener,
 * which knows its page number, clears the adapter on page 1, appends the elements and shows a full
 * error only when the first page fails.
 */
package it.qualebex.qualebex.ui.filtered.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.controllers.FiltersCtrl;
import it.qualebex.qualebex.core.models.ContentsDetailsPage;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.core.models.fiters.FiltersGroup;
import it.qualebex.qualebex.ui.filtered.FilteredActivity;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.uielements.CoreActivity;

import java.util.List;

/**
 * List of the events of the area, filtered by period and by kind of event, with a search field. It
 * can be opened on a given period (for example "today").
 */
public class EventsActivity extends FilteredActivity {

    /**
     * Intent extra key written by open and read back in onCreate; both places must use this same
     * constant.
     */
    public static final String SINGLE_FILTER_KEY = "SINGLE_FILTER";

    /**
     * Kept so applyQuery can reach the list. It is null until getContentFragment has run, which is
     * why applyQuery checks it.
     */
    public EventsContentFragment eventsFragment;

    /**
     * Opens the events list with the period filter named singleFilter selected, when the server
     * offers one with that name.
     */
    public static void open(Context context, String singleFilter) {
        Intent intent = new Intent(context, EventsActivity.class);
        // A null singleFilter is stored as a null extra and read back as null in onCreate.
        intent.putExtra(SINGLE_FILTER_KEY, singleFilter);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filters are still loading, so the requested period is picked once they arrive.
        setSingleFilter(getIntent().getStringExtra(SINGLE_FILTER_KEY));
        setTitle(getString(AppResources.string.events));
        // toolbar is inherited from FilteredActivity, and applyQuery calls endSearch on it, so it
        // has to be set before any search can be submitted.
        toolbar = CNToolbar.build(this)
                .enableStikySearch(R.string.search_event)
                .setMinSearchLength(1)
                .setOnSearchListener(new CNToolbar.OnSearchListener() {
                    @Override
                    public void onSubmit(String text) {
                        applyQuery(text);
                    }
                });
    }

    /**
     * Reloads the list from the first page for the given text, keeping the selected filters.
     */
    public final void applyQuery(String text) {
        // The query is stored on the activity and copied to the fragment, so the fragment's next
        // getPage uses it.
        query = text;
        toolbar.endSearch();
        if (eventsFragment != null) {
            eventsFragment.query = text;
            // EventsPageListener clears the list only when page is 1, so the reload has to start
            // there or the new results would be added after the old ones.
            eventsFragment.requestFirstPage();
        }
    }

    @Override
    public MultipleCoreRequests.CtrlRequest<FiltersGroup> getFiltersRequest(FiltersCtrl filtersCtrl) {
        // The FiltersCtrl method is given by name as a string, so this text must match that
        // method's name exactly.
        return new MultipleCoreRequests.CtrlRequest<>(filtersCtrl, "getEventFilters");
    }

    @Override
    public FilteredContentFragment getContentFragment() {
        eventsFragment = new EventsContentFragment();
        return eventsFragment;
    }

    @Override
    public String getScreenTitle() {
        return "Events";
    }

    /**
     * The events list, loaded ten at a time. With a search text the events are searched, otherwise
     * they are listed by the selected period and kinds.
     */
    public static class EventsContentFragment extends FilteredContentFragment {

        public EventsAdapter eventsAdapter;
        public ContentCtrl contentCtrl;

        @Override
        public RecyclerView.Adapter<?> getAdapter() {
            // A new adapter is created and stored on each call, so EventsPageListener writes to
            // the adapter last handed to the list.
            eventsAdapter = new EventsAdapter((CoreActivity) getActivity());
            // Stable ids need the adapter to return a fixed id for each event, so rows keep their
            // identity across the refreshes done by notifyAdapter.
            eventsAdapter.setHasStableIds(true);
            return eventsAdapter;
        }

        @Override
        public void onCreated() {
            super.onCreated();
            // contentCtrl exists only after onCreated has run, and getPage relies on it.
            contentCtrl = new ContentCtrl(this);
        }

        @Override
        public boolean getPage(int page, Filter filter, List<Filter> typeFilters) {
            // Each request gets a fresh listener holding its page number, so the answer for page 1
            // can be told apart from a later one.
            EventsPageListener listener = new EventsPageListener(this, page);
            // A null or empty query lists events by filter and kinds; any other text, even a
            // single space, goes to searchContents.
            if (query != null && !query.isEmpty())
                contentCtrl.searchContents(page, filter, typeFilters, query, listener);
            else
                contentCtrl.getEvents(page, filter, typeFilters, listener);
            return true;
        }
    }

    /**
     * Puts a page of events in the list. The first page replaces the list, and an empty first page
     * shows the "no events" message; a failed later page keeps what is already shown.
     */
    public static final class EventsPageListener implements CoreController.ParsedResponse<ContentsDetailsPage> {

        public final EventsContentFragment fragment;
        public final int page;

        public EventsPageListener(EventsContentFragment fragment, int page) {
            this.fragment = fragment;
            this.page = page;
        }

        @Override
        public void onSuccess(ContentsDetailsPage response) {
            // Example: page 1 with no elements clears the list and shows the empty message without
            // notifying; page 1 with ten elements clears the list, then adds them; page 3 only
            // adds.
            if (page == 1) {
                fragment.eventsAdapter.clear();
                if (response.getElements().isEmpty()) {
                    fragment.showEmptyMessage(AppResources.string.no_events_to_show);
                    return;
                }
            }
            fragment.eventsAdapter.addAll(response.getElements());
            fragment.notifyAdapter();
        }

        @Override
        public void onError(String error) {
            if (page == 1) {
                // Nothing has been loaded for this list yet, so the whole list gives way to the
                // error state.
                fragment.showError();
            } else {
                Toast.makeText(fragment.getActivity(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
                // notifyAdapter is still called with no new elements, which leaves the rows
                // already loaded in place.
                fragment.notifyAdapter();
            }
        }
    }
}
