/*
 * Fragment showing the latest home posts in a pull-to-refresh list, loaded one day at a time from
 * two portals. onCreateView finds the views, and onViewCreated builds the controller, adapter,
 * scroll listener and refresh listener. fetchLatestData builds a from/to date filter for the
 * current day offset and starts one combined request to both portals, with the loading flag
 * preventing overlapping fetches. onShowToday clears todayItems and makes the adapter redraw,
 * while a small counter capped at 2 is kept through updateDataInterval, getUpdateDataInterval and
 * resetDataInterval.
 */
package it.qualebex.qualebex.ui.fragments;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.HomeBlockCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.adapters.BlockHomeLatestAdapter;
import it.qualebex.qualebex.ui.listener.BlockHomeLatestListener;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.uielements.CoreFragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.BlockLatestLoadListener;

import app.logging.StringHelpersKt;

import app.ui.listeners.BlockHomeLatestScrollListener;

import app.callbacks2.CommentSelectionListener;

public class BlockHomeLatestFragment extends CoreFragment implements BlockHomeLatestListener {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public BlockHomeLatestAdapter adapter;
    public LinearLayoutManager layoutManager;
    public HomeBlockCtrl controller;
    public View retryView;
    public final ArrayList<Object> items;
    /**
     * Emptied on every onShowToday call.
     */
    public final ArrayList<Object> todayItems = new ArrayList<>();
    /**
     * Set once dayOffset reaches 8; after that updateDataInterval stops counting.
     */
    public boolean exhausted;
    /**
     * Besides the load listener, this is also cleared here when the day limit is hit or no request
     * can be built.
     */
    public boolean loading;
    public boolean showToday;
    /**
     * Days back from today used for the date range; reset to 0 by any fetch that is not a refresh.
     */
    public int dayOffset = 0;
    /**
     * Ranges from 0 to 2; see updateDataInterval.
     */
    public int updateInterval = 0;
    public QualeBexAnalytics analytics;

    public static final int DEFAULT_PAGE = 0;

    //initialization ArrayList
    public BlockHomeLatestFragment(){
        items = new ArrayList<>();
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments in the shown code.
     */
    public static BlockHomeLatestFragment getInstance() {
        BlockHomeLatestFragment fragment = new BlockHomeLatestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    //comportamento cambio di stampa dei POST in Home(visualizzati o nascosti)
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onShowToday(boolean showToday) {
        todayItems.clear();
        this.showToday = showToday;

        // Before onViewCreated the adapter is null, so only the flag and the cleared list change.
        if (adapter != null) {
            adapter.updateData(showToday);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = QualeBexAnalytics.createInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.layout.fragment_block_latest, container, false);

        ImageView headline_logo = rootView.findViewById(AppResources.id.headline_logo);
        ImageLoader.load(APICtrl.getDomainLogo(), headline_logo);
        swipeRefresh = rootView.findViewById(AppResources.id.fragment_block_swipe_refresh);
        recyclerView = rootView.findViewById(AppResources.id.fragment_block_recycler);
        retryView = rootView.findViewById(AppResources.id.fragment_block_retry);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset to true each time the view is rebuilt, overriding any earlier onShowToday value.
        showToday = true;
        // fetchLatestData sends no request while this is null.
        controller = new HomeBlockCtrl(this);
        retryView.setVisibility(View.GONE);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BlockHomeLatestAdapter(this);
        // Must come before setAdapter, because RecyclerView refuses to change stable ids once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new BlockHomeLatestScrollListener(this));
        swipeRefresh.setColorSchemeResources(AppResources.color.light_blue);
        swipeRefresh.setOnRefreshListener(new CommentSelectionListener(this,27));
    }

    /**
     * True only when item 0 is completely visible, and false before the view exists.
     */
    public boolean isFirstItem() {
        return recyclerView != null && layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    /**
     * Jumps without animation, and returns false when the view has not been created.
     */
    public boolean goToFirstItem() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            return true;
        } else {
            return false;
        }
    }

    public int getUpdateDataInterval() {
        return this.updateInterval;
    }

    public void resetDataInterval() {
        this.updateInterval = 0;
    }

    /**
     * Counts up to 2 and stops counting once exhausted; for example, from 0 two calls give 2, and
     * a third leaves it at 2.
     */
    public void updateDataInterval() {
        if (!exhausted && updateInterval < 2) { //update every two return on Home
            updateInterval += 1;
        }
    }

    //data fetch per Post in Home
    public void fetchLatestData(final boolean refreshLatestData) {
        // Does nothing until onCreateView has found these views.
        if (swipeRefresh != null && recyclerView != null) {
            // Only one fetch at a time; the guard is released in the load listener or in the
            // branches below that end without a request.
            if (!loading) {
                loading = true;
                swipeRefresh.setRefreshing(true);

                // A refresh continues from the current offset, while any other fetch starts over
                // at today.
                if (!refreshLatestData) {
                    dayOffset = 0; //need to fetch houly news from day 0, 00:00 to day 0, 23:59:59
                }

                //arriva a 8 giorni indietro
                if (dayOffset == 8) {
                    // An offset of 8 ends the paging: the list is marked exhausted, and the guard
                    // and spinner are released without a request.
                    exhausted = true;
                    loading = false;
                    swipeRefresh.setRefreshing(false);
                    return;
                }

                //days filter for comparison
                String[] fromDate = new String[2];
                String[] toDate = new String[2];

                // Comparison operators are kept in quotes, just as the date values are below.
                fromDate[0] = "\">=\"";
                toDate[0] = "\"<=\"";

                // Today uses an empty suffix; from day 1 on, the suffix is built from "-", the
                // offset and " days".
                String suffix = dayOffset >= 1 ? StringHelpersKt.concatIntString("-", dayOffset, " days") : "";

                fromDate[1] = StringHelpersKt.joinThree("\"", suffix, ", 00:00:00\"");
                toDate[1] = StringHelpersKt.joinThree("\"", suffix, ", 23:59:59\"");
                //decode of URI

                String dateComparisonUri = Uri.decode(Arrays.toString(fromDate) + "," + Arrays.toString(toDate));
                if (controller != null && dateComparisonUri != null && !dateComparisonUri.isEmpty()) {
                    //the two domain are passed the same time
                    MultipleCoreRequests.CtrlRequest firstRequest = new MultipleCoreRequests.CtrlRequest(controller,"getLatestHomeBlocks","https://www.portal-one.example/~shared/do/api/mobile-app/" , dateComparisonUri);
                    MultipleCoreRequests.CtrlRequest secondRequest = new MultipleCoreRequests.CtrlRequest(controller,"getLatestHomeBlocks","https://www.portal-two.example/~shared/do/api/mobile-app/" , dateComparisonUri);
                    //data fetch both domains
                    new MultipleCoreRequests(firstRequest,secondRequest).start(new BlockLatestLoadListener(refreshLatestData, this, firstRequest, secondRequest));
                } else {
                    // No request went out, so the guard and spinner are released here or every
                    // later fetch would be blocked.
                    loading = false;

                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        }
    }
}
