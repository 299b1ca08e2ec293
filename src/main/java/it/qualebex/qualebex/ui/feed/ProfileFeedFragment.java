/*
 * Lists one author's activity, read from the "comment-author-id" argument, with pull-to-refresh
 * and per-item like, comment and remove updates. onViewCreated creates the controller and adapter,
 * shows the progress bar and requests that author's activity. The response listener passes items
 * to handleItems, which starts reaction fetches from the first item through the shared counter and
 * reactionCallback.
 */
package it.qualebex.qualebex.ui.feed;

import app.feed.listeners.ProfileFeedListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.adapter.ProfileFeedAdapter;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.uielements.CoreFragment;

import java.util.List;

import app.callbacks2.CommentSelectionListener;

/**
 * Activity feed of one author, shown on a profile. It is built with a listener; when the system
 * recreates it, it has none.
 */
public class ProfileFeedFragment extends CoreFragment {

    /**
     * A single-element array holding the index of the item whose reactions are being fetched;
     * listener objects holding this fragment can change it.
     */
    public final int[] counter = new int[] {0};
    public ProgressBar progressBar;
    public RecyclerView recycler;
    public SwipeRefreshLayout swipeRefresh;
    public List<FeedModel> items;
    public FeedCtrl feedCtrl;
    public ProfileFeedAdapter adapter;
    public boolean personalProfile;
    public String authorId;
    public FeedDialogViewCtrl dialogCtrl;
    public final ProfileFeedListener reactionCallback = new ProfileFeedListener(this);
    /**
     * Final and assigned only by the constructors, so it is null when the no-argument constructor
     * is used.
     */
    public final ProfileFeedEvent listener;

    /**
     * The list must be non-empty, since the first item is read at once. The progress bar is hidden
     * here only for a single-item list (0 == 1 - 1).
     */
    public static void handleItems(ProfileFeedFragment fragment, List<FeedModel> items) {
        fragment.items = items;
        fragment.counter[0] = 0;
        fragment.feedCtrl.getProfileItemsReaction(fragment.items.get(fragment.counter[0]), fragment.reactionCallback);
        if (fragment.counter[0] == items.size() - 1) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    public ProfileFeedFragment() {
        this.listener = null;
    }

    public ProfileFeedFragment(ProfileFeedEvent listener) {
        this.listener = listener;
    }

    public interface ProfileFeedEvent {
        void onEmptyProfile();
    }

    /**
     * Without arguments, authorId stays null and personalProfile stays false, and both are then
     * passed to the request and to the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(AppResources.layout.fragment_profile_feed, container, false);

        swipeRefresh = view.findViewById(AppResources.id.feed_swipe_refresh);
        recycler = view.findViewById(AppResources.id.fragment_feed_recycler);

        if (getArguments() != null) {
            authorId = getArguments().getString("comment-author-id");
            personalProfile = getArguments().getBoolean("personal-profile-key");
        }

        dialogCtrl = new FeedDialogViewCtrl(getActivity());

        recycler = view.findViewById(AppResources.id.fragment_feed_recycler);
        progressBar = view.findViewById(AppResources.id.progress);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        feedCtrl = new FeedCtrl(this);

        // initialize adapter
        int uiMode = getResources().getConfiguration().uiMode;
        // The night flag uses the same uiMode test as the main feed: 32 is the night bit, and 33
        // adds the normal type bit.
        adapter = new ProfileFeedAdapter(personalProfile, (uiMode == 32) || (uiMode == 33));
        adapter.setHasStableIds(true);
        adapter.setOnProfileFeedClickListener(dialogCtrl.onFeedClickListener);

        // initialize recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(AppResources.color.light_blue);
        swipeRefresh.setOnRefreshListener(new CommentSelectionListener(this, 24));

        // request user activity
        progressBar.setVisibility(View.VISIBLE);
        feedCtrl.getUserActivity(authorId, new FormErrorWatcher(this));
    }

    public void onUpdateItemLike(String contentId, boolean isLiked, int likeCount) {
        adapter.updateLike(contentId, isLiked, likeCount);
    }

    public void onUpdateItemComment(String contentId, int commentsCount) {
        adapter.updateComment(contentId, commentsCount);
    }

    public void onFeedItemRemove(String contentId) {
        adapter.onFeedItemRemove(contentId);
    }
}
