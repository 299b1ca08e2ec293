/*
 * Content fragment for search results: it holds the query, creates a SearchContentsAdapter with
 * stable ids, and for each page sends the same searchContents call to two base URLs at once
 * through MultipleCoreRequests, with FormErrorWatcher taking the result. getContentOffset returns
 * 1 so paging ignores the adapter's counter row. loadQuery stores the text and requests the first
 * page.
 */
package it.qualebex.qualebex.ui.filtered.content;

import watchers.FormErrorWatcher;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.ContentsDetailsPage;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.ui.filtered.FilteredActivity;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.uielements.CoreActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchContentsFragment extends FilteredActivity.FilteredContentFragment {

	public static final int DEFAULT_FRAGMENT_STATE = 0;
	public String searchQuery;
	public SearchContentsAdapter adapter2;
	public ContentCtrl contentCtrl;
	public ContentsDetailsPage contentsPage;

	@Override
	public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
		adapter2 = new SearchContentsAdapter((CoreActivity) getActivity());
		adapter2.setHasStableIds(true);
		return adapter2;
	}

	@Override
	public void onCreated() {
		super.onCreated();
		contentCtrl = new ContentCtrl(this);
		// 4 dp converted to pixels, used for the sides and doubled for the top and bottom padding.
		int SECTION_MARGIN = DisplayUtil.dpToPx(4);
		setRecyclerViewPadding(SECTION_MARGIN, SECTION_MARGIN, SECTION_MARGIN * 2, SECTION_MARGIN * 2);
		if (getContext() != null)
			getRecyclerView().setBackgroundColor(ContextCompat.getColor(getContext(), AppResources.color.ui_01));
	}

	public void loadQuery(String text) {
		searchQuery = text;
		requestFirstPage();
	}

	@Override
	public int getContentOffset() {
		// Accounts for the counter header row of SearchContentsAdapter.
		return 1;
	}

	@Override
	public boolean getPage(int page, Filter filter, List<Filter> typeFilters) {
		// No request is made until a query has been set.
		if (searchQuery == null)
			return false;

		// A missing filter or filter name is sent as an empty string.
		String filterName = "";
		if (filter != null && filter.getName() != null)
			filterName = filter.getName();
		// If any parsed name is null the whole list is sent empty. The "all" entry built in
		// FilterChoiceActivity has a null name, so selecting it removes the type constraint.
		ArrayList names = Filter.parseNames(typeFilters);
		Iterator it = names.iterator();
		while (it.hasNext()) {
			if ((String) it.next() == null) {
				names = new ArrayList();
				break;
			}
		}

		// Both requests carry identical page, filter, query and names; only the base URL differs.
		MultipleCoreRequests.CtrlRequest request = new MultipleCoreRequests.CtrlRequest(contentCtrl, "searchContents", "https://www.regional.example/~shared/do/api/mobile-app/", page, filterName, searchQuery, names);
		MultipleCoreRequests.CtrlRequest request2 = new MultipleCoreRequests.CtrlRequest(contentCtrl, "searchContents", "https://www.national.example/~shared/do/api/mobile-app/", page, filterName, searchQuery, names);
		(new MultipleCoreRequests(request, request2)).start(new FormErrorWatcher(this, page, request, request2, filterName));
		// True means the request was started, not that it finished.
		return true;
	}
}
