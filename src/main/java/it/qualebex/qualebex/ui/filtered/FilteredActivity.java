/*
 * Base screen for filtered, paged content lists with a bottom media player sheet. onCreate shows
 * the progress view, starts the filters request that the subclass supplies through
 * MultipleCoreRequests, and builds the player sheet. onFilterResult stores a returned
 * single-choice and multi-choice selection and, once a content fragment exists, clears the query
 * and reloads its first page. Subclasses supply the filters request, the content fragment and the
 * analytics screen title. FilteredContentFragment turns list positions into server pages, using
 * the filter, typeFilters and query that the activity copies into it.
 */
package it.qualebex.qualebex.ui.filtered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.FiltersCtrl;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.core.models.fiters.FiltersGroup;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.activities.MultiCallbackListener;
import it.qualebex.qualebex.ui.core.RecyclerFragment;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.uielements.CoreActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks2.CommentSelectionListener;

public abstract class FilteredActivity extends CoreActivity implements BottomPlayerSheetListener {

	public static final int DEFAULT_PAGE = 0;

	protected CNToolbar toolbar;
	public View progressView;
	public View searchResultView;
	public QualeBexTextView titleView;
	public FiltersGroup filtersGroup;
	public Filter selectedFilter;
	/**
	 * Final so the fragment's typeFilters can point at this same object; onFilterResult and
	 * resetFiler clear and refill it in place, keeping that reference valid.
	 */
	public final ArrayList selectedTypes = new ArrayList();
	public String query = "";
	public View playerViewContainer;
	public FrameLayout.LayoutParams layoutParams;
	public FilteredContentFragment contentFragment;
	public BottomPlayerSheetDialog bottomPlayerSheetDialog;
	public QualeBexAnalytics analytics;
	/**
	 * Filter name applied once by selectFilter in place of the filter passed to it; it is cleared
	 * after its first match.
	 */
	public String pendingSingleFilter;

	public final ActivityResultLauncher filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CommentSelectionListener(this, 26));

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.activity_filtered);
		analytics = QualeBexAnalytics.getInstance(this);
		FiltersCtrl filtersCtrl = new FiltersCtrl(this);
		progressView = findViewById(AppResources.id.progress);
		titleView = findViewById(AppResources.id.bottom_toolbar_title_center);
		findViewById(AppResources.id.bottom_toolbar_back_btn).setOnClickListener(new MapErrorWatcher(this, 0));
		layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		searchResultView = findViewById(AppResources.id.search_result);
		findViewById(AppResources.id.search_filtered_btn).setOnClickListener(new MapErrorWatcher(this, 1));
		// Progress is shown and results are hidden before the filters request starts.
		progressView.setVisibility(View.VISIBLE);
		searchResultView.setVisibility(View.GONE);
		MultipleCoreRequests.CtrlRequest<FiltersGroup> ctrlRequest = getFiltersRequest(filtersCtrl);
		new MultipleCoreRequests(ctrlRequest).start(new MultiCallbackListener(3, this, ctrlRequest));
		FrameLayout progressContainer = findViewById(AppResources.id.progress_container);
		playerViewContainer = findViewById(AppResources.id.player_view_container);
		bottomPlayerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);
	}

	@Override
	public void onBackPressed() {
		// The activity handles back only when the sheet's onBackPressed returns true; false means
		// the sheet consumed it.
		if (!bottomPlayerSheetDialog.onBackPressed())
			return;
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the sheet reports nothing to resume, the player container is hidden but keeps its
		// layout space (INVISIBLE, not GONE).
		if (bottomPlayerSheetDialog.onResume())
			runOnUiThread(new AddMediaHolder(this, 0));
		else
			playerViewContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Acts only on RESULT_OK with data. The single-choice result goes through selectFilter, so a
	 * pending name can override it.
	 */
	public static void onFilterResult(FilteredActivity fragment, ActivityResult result) {
		if (result.getResultCode() == Activity.RESULT_OK) {
			Intent data = result.getData();
			if (data != null) {
				fragment.selectFilter(FilterChoiceActivity.getResult(data));
				ArrayList<Filter> typeFilters = FilterChoiceActivity.getTypeResult(data);
				ArrayList selectedTypes = fragment.selectedTypes;
				// A missing multi-choice extra leaves the current types untouched; otherwise they
				// are replaced in place.
				if (typeFilters != null) {
					selectedTypes.clear();
					selectedTypes.addAll(typeFilters);
				}
				// Without a content fragment the new selection is only stored on the activity.
				if (fragment.contentFragment != null) {
					fragment.query = "";
					// The toolbar text is cleared together with both query fields so the visible
					// search box matches the reloaded results.
					fragment.toolbar.setSearchValue("", fragment.findViewById(AppResources.id.search_edit));
					FilteredContentFragment contentFragment = fragment.contentFragment;
					contentFragment.filter = fragment.selectedFilter;
					contentFragment.typeFilters = selectedTypes;
					contentFragment.query = "";
					contentFragment.requestFirstPage();
				}
			}
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		analytics.trackScreen(this, "List - " + getScreenTitle());
	}

	public abstract MultipleCoreRequests.CtrlRequest<FiltersGroup> getFiltersRequest(FiltersCtrl filtersCtrl);

	public abstract FilteredContentFragment getContentFragment();

	public abstract String getScreenTitle();

	public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {
		return bottomPlayerSheetDialog;
	}

	@Override
	public void onPlaying(boolean isPlaying) {
		runOnUiThread(new AddMediaHolder(this, 2));
	}

	@Override
	public void onPlayerStop() {
		runOnUiThread(new AddMediaHolder(this, 1));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setSingleFilter(String singleFilter) {
		pendingSingleFilter = singleFilter;
	}

	public final void selectFilter(Filter filter) {
		// Matches the pending name against single-choice filter names case-insensitively; the
		// first match wins and consumes it. Example: pending "cinema" matches a filter named
		// "Cinema". With no match, the pending name stays and the passed filter is used.
		if (pendingSingleFilter != null && !pendingSingleFilter.isEmpty()) {
			for (int i = 0; i < filtersGroup.getSingleChoiceFilters().size(); i++) {
				Filter singleFilter = filtersGroup.getSingleChoiceFilters().get(i);
				if (singleFilter != null && singleFilter.getName() != null && singleFilter.getName().equalsIgnoreCase(pendingSingleFilter)) {
					selectedFilter = singleFilter;
					pendingSingleFilter = null;
					return;
				}
			}
		}
		selectedFilter = filter;
	}

	public void resetFiler() {
		// Needs non-empty single-choice and multi-choice lists, since it takes index 0 of each,
		// and a non-null contentFragment. It sets state only and requests no page.
		selectFilter(filtersGroup.getSingleChoiceFilters().get(0));
		ArrayList<Filter> l = new ArrayList(Collections.singleton(filtersGroup.getMultiChoiceFilters().get(0)));
		selectedTypes.clear();
		selectedTypes.addAll(l);
		FilteredContentFragment fragment = contentFragment;
		fragment.filter = selectedFilter;
		fragment.typeFilters = selectedTypes;
		fragment.query = "";
	}

	public abstract static class FilteredContentFragment extends RecyclerFragment {
		protected static final int PAGE_SIZE = 10;
		public ArrayList typeFilters;
		public Filter filter;
		public String query;

		// Loads the next page only when the item count sits on a page boundary.
		@Override
		public final boolean getPage(int page) {
			int offset = getContentOffset();
			int actualPage = Math.max(page - offset, 0);
			if (actualPage % PAGE_SIZE == 0 && typeFilters != null)
				return getPage(actualPage / PAGE_SIZE + 1, filter, typeFilters);
			return false;
		}

		/**
		 * Number of leading rows that are not content; the default is none.
		 */
		public int getContentOffset() {
			return 0;
		}

		/**
		 * Returns whether a request was started for the 1-based page.
		 */
		public abstract boolean getPage(int page, Filter filter, List<Filter> typeFilters);
	}
}
