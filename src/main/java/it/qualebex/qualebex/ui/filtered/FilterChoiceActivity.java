/*
 * Shows a picker where the user chooses one single-choice filter from a two-column grid and
 * toggles any number of multi-choice filters in a flexbox list. start packs a FiltersGroup, the
 * current single-choice Filter and the current multi-choice list into the Intent, and onCreate
 * reads them back and builds both adapters. selectedIndex and selectedTypes hold the working
 * selection that the two click callbacks change and push to the adapters. The static getResult and
 * getTypeResult read the "selection" and "selection_type" extras from a result Intent.
 */
package it.qualebex.qualebex.ui.filtered;

import app.feed.listeners2.DispatchClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.core.models.fiters.FiltersGroup;
import it.qualebex.qualebex.ui.filtered.adapter.FiltersAdapter;
import it.qualebex.qualebex.ui.filtered.adapter.FiltersTypeAdapter;
import it.qualebex.network.uielements.CoreActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.CommentsScrollTask;

public class FilterChoiceActivity extends CoreActivity implements FiltersAdapter.OnFilterClickListener, FiltersTypeAdapter.OnFilterTypeClickListener {

	public static final int DEFAULT_STATE = 0;

	/**
	 * Position of the chosen filter in the single-choice list, or -1 when indexOf finds no match
	 * for the passed selection.
	 */
	public int selectedIndex;
	/**
	 * Working multi-choice selection, shared with typeAdapter through the constructor and replaced
	 * by a new list when the "all" entry is chosen.
	 */
	public ArrayList selectedTypes;

	public FiltersAdapter filtersAdapter;
	public FiltersTypeAdapter typeAdapter;
	public RecyclerView filtersRecycler;
	/**
	 * Synthetic "all" entry with null name and image; choosing it clears every other multi-choice
	 * selection.
	 */
	public Filter allFilter;

	public static Filter getResult(Intent data) {
		return data.getParcelableExtra("selection");
	}

	public static ArrayList<Filter> getTypeResult(Intent data) {
		return data.getParcelableArrayListExtra("selection_type");
	}

	public static void start(FiltersGroup filters, Filter selected, ArrayList<Filter> items, CoreActivity context, ActivityResultLauncher<Intent> launcher) {
		Intent intent = new Intent(context, FilterChoiceActivity.class);
		intent.putExtra("filters", filters);
		// The extra carries the Filter object itself, not a position; onCreate turns it into
		// selectedIndex with indexOf.
		intent.putExtra("selected_index", selected);
		intent.putParcelableArrayListExtra("items", items);
		launcher.launch(intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.activity_filter);
		FiltersGroup filters = getIntent().getParcelableExtra("filters");
		selectedTypes = getIntent().getParcelableArrayListExtra("items");
		ArrayList<Filter> filterList = filters.getSingleChoiceFilters();
		ArrayList<Filter> itemsList = filters.getMultiChoiceFilters();
		selectedIndex = filterList.indexOf((Filter) getIntent().getParcelableExtra("selected_index"));
		try {
			// If building the JSON throws, allFilter stays null.
			allFilter = new Filter(
					new JSONObject()
							.put("description", "")
							.put("image", null)
							.put("name", null)
							.put("title", "Tutti i generi")
			);
		} catch (JSONException e) {
		}
		// For the "theater" key the description and the single-choice grid are hidden, leaving
		// only the multi-choice list.
		boolean theaterFilter = filters.getSingleChoiceKey().equalsIgnoreCase("theater");
		findViewById(AppResources.id.search_filter_desc).setVisibility(theaterFilter ? View.GONE : View.VISIBLE);
		filtersAdapter = new FiltersAdapter(filterList, selectedIndex, this);
		filtersRecycler = findViewById(AppResources.id.filter_recycler);
		filtersRecycler.setLayoutManager(new GridLayoutManager(this, 2));
		filtersRecycler.setAdapter(filtersAdapter);
		filtersRecycler.setVisibility(theaterFilter ? View.GONE : View.VISIBLE);
		typeAdapter = new FiltersTypeAdapter(itemsList, selectedTypes, this);
		RecyclerView typeRecycler = findViewById(AppResources.id.filter_type_recycler);
		typeRecycler.setLayoutManager(new FlexboxLayoutManager(getContext()));
		typeRecycler.setAdapter(typeAdapter);
		findViewById(AppResources.id.filter_confirm_btn).setOnClickListener(new DispatchClickListener(2, this, filterList));
		findViewById(AppResources.id.filter_title_bar).setOnClickListener(new FilterChoiceClickListener(this, 0));
		findViewById(AppResources.id.search_filter_type_clear_btn).setOnClickListener(new FilterChoiceClickListener(this, 1));
	}

	@Override
	@SuppressLint("NotifyDataSetChanged")
	public void onFilterClick(int position) {
		// The adapter highlight is updated first; the task is then posted so it runs on the
		// recycler's message queue rather than inside this click.
		selectedIndex = position;
		filtersAdapter.setSelected(position);
		filtersRecycler.post(new CommentsScrollTask(this, 23));
	}

	@Override
	public void onFilterTypeClick(Filter selectedFilter) {
		// Three cases: a selected entry is deselected (the "all" entry included), the "all" entry
		// replaces everything, and any other entry drops "all" before being added. Example: [all]
		// then click A gives [A]; [A, B] then click all gives [all]; [A, B] then click A gives
		// [B].
		if (selectedTypes.contains(selectedFilter)) {
			selectedTypes.remove(selectedFilter);
		} else if (selectedFilter.equals(allFilter)) {
			// A fresh list is used, so typeAdapter keeps the old object until setSelected below
			// hands it the new one.
			selectedTypes = new ArrayList();
			selectedTypes.add(allFilter);
		} else {
			selectedTypes.remove(allFilter);
			selectedTypes.add(selectedFilter);
		}
		typeAdapter.setSelected(selectedTypes);
		// The refresh is posted to the grid recycler's queue, not run immediately.
		filtersRecycler.post(new AdapterNotifyTask(typeAdapter, 0));
	}
}
