/*
 * Base fragment for a paged list in one RecyclerView, switching among four states: progress bar,
 * list inside a SwipeRefreshLayout, empty layout or error layout, where each switch hides the
 * other three. Subclasses supply the adapter and getPage. onCreateView inflates the layout and
 * initView wires the views, layout manager, pull-to-refresh and paging scroll listener;
 * onViewCreated then either creates the adapter and loads FIRST_PAGE, or reattaches the adapter it
 * already has and restores the empty or list state. Every state method returns early while the
 * fragment is detached.
 */
package it.qualebex.qualebex.ui.core;

import recyclerpaging.RecyclerScrollListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.network.uielements.CoreFragment;

import app.callbacks2.CommentSelectionListener;

public abstract class RecyclerFragment extends CoreFragment {

    public static final int FIRST_PAGE = 0;

    /**
     * Kept on the fragment instance; a non-null value in onViewCreated means data was already
     * loaded, so only the view is reattached.
     */
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView errorMessageView;
    public SwipeRefreshLayout swipeRefresh;

    public View errorLayout;
    /**
     * Padding is stored here so initView can apply it to a recycler created after
     * setRecyclerViewPadding was called.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int previousTotalItems;
    public int visibleThreshold;
    public int currentPage;

    public TextView emptyTextView;
    public TextView emptyTitleView;
    public ImageView emptyIconView;
    public View emptyLayout;
    public View rootView;

    /**
     * Last empty-state values, kept so onViewCreated can show the same empty screen again for an
     * adapter with no items.
     */
    public String emptyText;
    public String emptyTitleText;
    public Integer emptyIconRes;

    /**
     * The values are saved before the detach check, so a call made while detached still shows up
     * when onViewCreated restores an empty adapter.
     */
    public final void setEmptyState(String text, String titleText, Integer iconRes) {
        this.emptyText = text;
        this.emptyTitleText = titleText;
        this.emptyIconRes = iconRes;

        if (isDetached()) {
            return;
        }

        swipeRefresh.setRefreshing(false);

        if (text != null && !text.isEmpty()) {
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(text);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }

        if (titleText != null && !titleText.isEmpty()) {
            emptyTitleView.setVisibility(View.VISIBLE);
            emptyTitleView.setText(titleText);
        } else {
            emptyTitleView.setVisibility(View.GONE);
        }

        if (iconRes != null && emptyIconRes != null) {
            emptyIconView.setVisibility(View.VISIBLE);
            emptyIconView.setImageResource(iconRes);
            DrawableCompat.setTint(emptyIconView.getDrawable(), ContextCompat.getColor(emptyIconView.getContext(), AppResources.color.onboarding_title_text_color));
        } else {
            emptyIconView.setVisibility(View.GONE);
        }

        // Hiding the list, progress and error layouts makes the empty layout the only visible
        // state.
        swipeRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onViewCreated only while adapter is null.
     */
    public abstract RecyclerView.Adapter<?> getAdapter();

    public abstract boolean getPage(int page);

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The layout manager from getLayoutManager is both set on the recycler and given to the paging
     * scroll listener, so both see the same instance; stored padding is applied last.
     */
    public void initView(View view) {
        this.rootView = view;
        recyclerView = view.findViewById(AppResources.id.recycler_view);
        progressBar = view.findViewById(AppResources.id.recycler_progress);
        errorLayout = view.findViewById(AppResources.id.error_layout);
        errorMessageView = view.findViewById(AppResources.id.error_message);
        swipeRefresh = view.findViewById(AppResources.id.swipe_refresh_layout);
        emptyLayout = view.findViewById(AppResources.id.empty_layout);
        emptyTextView = view.findViewById(AppResources.id.empty_text);
        emptyTitleView = view.findViewById(AppResources.id.empty_text_title);
        emptyIconView = view.findViewById(AppResources.id.empty_text_icon);
        view.findViewById(AppResources.id.retry_button).setOnClickListener(new ClickHandler(this, 10));

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        // setup the pull to refresh listener
        swipeRefresh.setColorSchemeResources(AppResources.color.light_blue);
        swipeRefresh.setOnRefreshListener(new CommentSelectionListener(this, 23));

        recyclerView.addOnScrollListener(new RecyclerScrollListener(this, layoutManager));
        recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void onCreated() {
    }

    /**
     * The default is one span in vertical orientation (1 is StaggeredGridLayoutManager.VERTICAL);
     * subclasses may override it for other layouts.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(1, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_recycler, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The onCreated hook runs before the adapter is created or reattached.
        onCreated();
        // set up the adapter and the recycler view and launch the first getPage(0)
        if (adapter == null) {
            adapter = getAdapter();

            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }

            // On first creation of the adapter, the progress state is shown while FIRST_PAGE
            // loads.
            showProgress();
            getPage(FIRST_PAGE);
        } else {
            this.adapter = adapter;

            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }

            // When the view is recreated with an adapter already present, zero items restore the
            // saved empty state; otherwise the list state is shown.
            if (adapter.getItemCount() == 0) {
                setEmptyState(emptyText, emptyTitleText, emptyIconRes);
            } else {
                notifyAdapter();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyAdapter() {
        if (rootView == null || isDetached() || adapter == null || !isAdded()) {
            return;
        }

        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);

        // If the list is already visible, only the data and spinner change; otherwise the other
        // three layouts are hidden and the list is shown.
        if (swipeRefresh.getVisibility() == View.VISIBLE) {
            return;
        }

        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    public void showEmptyMessage(@StringRes int message) {
        if (!isAdded() || isDetached()) {
            return;
        }

        setEmptyState(getString(message), null, null);
    }

    public void showEmptyMessage(@StringRes int message, @StringRes int titleText, @DrawableRes @Nullable Integer iconRes) {
        if (!isAdded() || isDetached()) {
            return;
        }

        // A message of -1 means no body text; titleText must be a real string resource because
        // getString is always called on it.
        setEmptyState(message == -1 ? null : getString(message), getString(titleText), iconRes);
    }

    public void showProgress() {
        if (!isAdded() || isDetached()) {
            return;
        }

        swipeRefresh.setRefreshing(false);
        swipeRefresh.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showError() {
        if (!isAdded() || isDetached()) {
            return;
        }

        showError(getString(AppResources.string.error_loading));
    }

    /**
     * Shows the message in the error layout and hides the other three states; the retry button in
     * that layout was wired in initView.
     */
    public void showError(String message) {
        if (!isAdded() || isDetached()) {
            return;
        }

        swipeRefresh.setRefreshing(false);
        errorMessageView.setText(message);
        swipeRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Requests the first page, cancels all previous requests
     */
    public void requestFirstPage() {
        if (recyclerView == null || !isAdded() || isDetached()) {
            return;
        }

        // Jumps to the top and cancels pending requests before page 0 is fetched, then shows the
        // refresh spinner, which notifyAdapter, setEmptyState and showError turn off.
        recyclerView.scrollToPosition(0);
        cancelAllRequests();
        getPage(0);
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Arguments come in left, right, top, bottom order, while setPadding takes left, top, right,
     * bottom; the fields bridge the two.
     */
    public void setRecyclerViewPadding(int left, int right, int top, int bottom) {
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingTop = top;
        this.paddingBottom = bottom;

        if (recyclerView != null) {
            recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
