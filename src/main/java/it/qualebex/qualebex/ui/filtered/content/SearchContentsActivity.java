/*
 * Search screen built on FilteredActivity: it takes the search text from the "SEARCH_TEXT" extra,
 * shows it as the title and in a sticky search toolbar, and passes it to SearchContentsFragment.
 * applySearch stores new text and reloads the fragment once it exists, while getContentFragment
 * creates the fragment already loaded with the current text. A touch outside a focused EditText
 * drops its focus and hides the keyboard.
 */
package it.qualebex.qualebex.ui.filtered.content;

import watchers.DescErrorWatcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FiltersCtrl;
import it.qualebex.qualebex.core.models.fiters.FiltersGroup;
import it.qualebex.qualebex.ui.filtered.FilteredActivity;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.MultipleCoreRequests;

public class SearchContentsActivity extends FilteredActivity {

	public static final int DEFAULT_SEARCH = 0;
	public String searchText;
	public SearchContentsFragment contentFragment2;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchText = getIntent().getStringExtra("SEARCH_TEXT");
		// The toolbar must be built before applySearch, which calls toolbar.endSearch. A minimum
		// length of 1 allows single-character searches.
		toolbar = CNToolbar.build(this).enableStikySearch(R.string.search_an_argument).setMinSearchLength(1).setOnSearchListener(new DescErrorWatcher(this)).setSearchValue(searchText, findViewById(AppResources.id.search_edit));
		applySearch(searchText);
		setTitle(searchText);
	}

	public final void applySearch(String text) {
		searchText = text;
		toolbar.endSearch();
		// Before getContentFragment runs the fragment is null; the text is still kept in
		// searchText and used when the fragment is created.
		if (contentFragment2 != null)
			contentFragment2.loadQuery(searchText);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is checked. The raw screen coordinates are compared with the global
		// visible rect, both in screen space. The event is always passed on afterwards.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (view instanceof EditText) {
				Rect rect = new Rect();
				view.getGlobalVisibleRect(rect);
				if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
					view.clearFocus();
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public MultipleCoreRequests.CtrlRequest<FiltersGroup> getFiltersRequest(FiltersCtrl filtersCtrl) {
		// Requests content filters by naming the controller method "getContentFilters".
		return new MultipleCoreRequests.CtrlRequest<>(filtersCtrl, "getContentFilters");
	}

	@Override
	public FilteredActivity.FilteredContentFragment getContentFragment() {
		contentFragment2 = new SearchContentsFragment();
		contentFragment2.loadQuery(searchText);
		return contentFragment2;
	}

	public static void start(String searchText, Context context) {
		Intent intent = new Intent(context, SearchContentsActivity.class);
		intent.putExtra("SEARCH_TEXT", searchText);
		context.startActivity(intent);
	}

	@Override
	public String getScreenTitle() {
		return "Latest";
	}
}
