/*
 * Runs a ViewPager whose page 0 lists followed feeds and whose page 1 lists ignored users and
 * disliked contents. Each of those pages is built with a toolbar search, a pull-to-refresh layout
 * used only as a spinner, and a vertical RecyclerView fed by its own inner adapter. The data
 * setters, progress switches and update methods reach a page only after instantiateItem has built
 * it; follows and ignored users are also stored so a page built later starts with them. The click
 * listener must be set before the pages are built, because each inner adapter takes the field's
 * value at construction.
 */
package it.qualebex.qualebex.ui.feed.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.refresh.SwipeRefreshStopListener;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.utils.CNToolbar;

import java.util.List;

public class EditFollowSearchAdapter extends PagerAdapter
{

	/**
	 * Follow-page callbacks; the search variant below has the same four plus onBack and onSearch.
	 */
	public interface OnFollowClickListener
    {
        void onFollow(FeedModel feed);
        void onUserIgnore(User user, boolean isDislike);
        void onDisableDislike(Dislike userProfile, boolean disable);
        void onProfileClick(String userProfile);
    }

	/**
	 * The only listener type handed to the inner adapters.
	 */
	public interface OnSearchFollowClickListener
    {
        void onFollow(FeedModel feed);
        void onUserIgnore(User user, boolean isDislike);
        void onDisableDislike(Dislike userProfile, boolean disable);
        void onProfileClick(String userProfile);
        void onBack();
        void onSearch(String search);
    }

	/**
	 * Used to build the toolbars and the list layout managers.
	 */
	public final Activity activity;
	public EditFollowAdapter followAdapter;
	public EditDislikeAdapter dislikeAdapter;
	public OnSearchFollowClickListener searchFollowClickListener;
	/**
	 * Returned by getCount; any position past 1 gets a blank page.
	 */
	public final int pageCount;
	/**
	 * Passed to the follow list adapter only; the ignore list adapter does not take it.
	 */
	public final boolean showFollowButton;
	/**
	 * Null until the matching page is built, and until then the progress methods do nothing.
	 */
	public SwipeRefreshLayout followRefreshLayout;
	public SwipeRefreshLayout unfollowRefreshLayout;
	/** The last follows and ignored users handed over, kept for a page made after they came. */
	public List<FeedModel> followData;
	public List<User> ignoreUserData;


	public EditFollowSearchAdapter(Activity activity, int pageCount, boolean showFollowButton)
	{
		super();
		this.activity = activity;
		this.pageCount = pageCount;
		this.showFollowButton = showFollowButton;
	}


    @Override
    public int getCount()
    {
        return pageCount;
    }


    /**
     * instantiateItem returns the page view itself as the key, so identity is enough.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        return view == object;
    }


    /**
     * The adapter and refresh layout fields are not cleared here, so later setters still reach the
     * last built adapters.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
    }


    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
	    if(position == 0){
		    LayoutInflater inflater = LayoutInflater.from(container.getContext());
		    // Inflated without a parent and added by hand, since the pager expects instantiateItem
		    // to add the page to the container.
		    View view = inflater.inflate(AppResources.layout.view_edit_follow, null);

		    container.addView(view);

		    /**
		     * TOOLBAR
		     */
		    CNToolbar cnToolbar = CNToolbar.build(activity, view);
		    // Toolbar setup is skipped when build returns null; otherwise a search needs at least
		    // one character.
		    if(cnToolbar != null){
			    cnToolbar.hideAction();
			    cnToolbar.setMinSearchLength(1);
			    cnToolbar.enableStikySearch(AppResources.string.find).setOnSearchListener(new AddMediaHolder(this));
		    }

			followRefreshLayout = view.findViewById(AppResources.id.edit_follow_refresh_layout);
			followRefreshLayout.setColorSchemeResources(AppResources.color.light_blue);
			// Pulling cannot start a refresh; the spinner is driven only through
			// showFollowProgress.
			followRefreshLayout.setEnabled(false);
			// Tied to this adapter with page index 0; the ignore page passes 1.
			followRefreshLayout.setOnRefreshListener(new SwipeRefreshStopListener(this, 0));
			// The spinner starts on as soon as the page is built, unless the follows came first,
			// and stays on until a caller passes false.
			showFollowProgress(followData == null);


		    /**
		     * RECYCLER
		     */
		    RecyclerView recyclerView = view.findViewById(AppResources.id.edit_follow_recycler);
		    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
			// Takes the listener field as it is now; a listener set after this line does not reach
			// this adapter.
			followAdapter = new EditFollowAdapter(searchFollowClickListener, showFollowButton);
		    // Stable ids require each row's id to stay unique and constant across data changes.
		    followAdapter.setHasStableIds(true);
		    // Follows that arrived before this page existed are applied here; otherwise they come
		    // later through setFollowData.
		    if (followData != null) {
			    followAdapter.setData(followData);
		    }
		    recyclerView.setAdapter(followAdapter);
		    return view;
		}else if(position == 1){
		    LayoutInflater inflater = LayoutInflater.from(container.getContext());
		    View view = inflater.inflate(AppResources.layout.view_edit_unfollow, null);

		    container.addView(view);

		    /**
		     * TOOLBAR
		     */
		    CNToolbar cnToolbar = CNToolbar.build(activity, view);
		    if(cnToolbar != null){
			    cnToolbar.hideAction();
			    cnToolbar.setMinSearchLength(1);
			    cnToolbar.enableStikySearch(AppResources.string.find).setOnSearchListener(new DislikeSearchListener(this));
		    }

			unfollowRefreshLayout = view.findViewById(AppResources.id.edit_unfollow_refresh_layout);
			unfollowRefreshLayout.setColorSchemeResources(AppResources.color.light_blue);
			unfollowRefreshLayout.setEnabled(false);
			unfollowRefreshLayout.setOnRefreshListener(new SwipeRefreshStopListener(this, 1));
			// Same rule as the follow page: the spinner is on unless the ignored users came first.
			showDislikeProgress(ignoreUserData == null);

		    /**
		     * RECYCLER
		     */
		    RecyclerView recyclerView = view.findViewById(AppResources.id.edit_unfollow_recycler);
		    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
		    // Unlike the follow list, no follow-button flag is passed.
		    dislikeAdapter = new EditDislikeAdapter(searchFollowClickListener);
		    dislikeAdapter.setHasStableIds(true);
		    if (ignoreUserData != null) {
			    dislikeAdapter.setUserIgnoreDataData(ignoreUserData);
		    }
		    recyclerView.setAdapter(dislikeAdapter);

		    return view;
	    }else{
		    // Any other position yields a bare View with no content.
		    return new View(container.getContext());
	    }
    }


	/**
	 * The disliked contents are dropped until the matching page has been instantiated, because the
	 * adapter field is still null; the follows and the ignored users are kept for it.
	 */
	@SuppressLint("NotifyDataSetChanged")
	public void setDislikeData(List<Dislike> dislikes)
    {
        if(dislikeAdapter != null){
            dislikeAdapter.setDislikeData(dislikes);
            // The whole list is redrawn, which is why the notifyDataSetChanged lint warning is
            // suppressed.
            dislikeAdapter.notifyDataSetChanged();
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setFollowData(List<FeedModel> feeds)
    {
        // Stored before the null check, so a follow page built later still starts with these
        // feeds.
        followData = feeds;
        if(followAdapter != null){
            followAdapter.setData(feeds);
            followAdapter.notifyDataSetChanged();
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setIgnoreUserData(List<User> users)
    {
        // Stored first for the same reason, for the ignore page.
        ignoreUserData = users;
        if(dislikeAdapter != null){
            dislikeAdapter.setUserIgnoreDataData(users);
            dislikeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Call before the pager builds its pages; adapters built earlier keep the old value.
     */
    public void setOnSearchFollowClickListener(OnSearchFollowClickListener searchFollowClickListener){
	    this.searchFollowClickListener = searchFollowClickListener;
    }


	/**
	 * Example: showDislikeProgress(false) called before page 1 exists has no effect, and
	 * instantiateItem later turns the spinner on unless ignoreUserData is already set.
	 */
	public void showDislikeProgress(boolean show)
	{
		if(unfollowRefreshLayout != null){
			unfollowRefreshLayout.setRefreshing(show);
		}
	}

    public void showFollowProgress(boolean show)
    {
	    if(followRefreshLayout != null){
		    followRefreshLayout.setRefreshing(show);
	    }
    }


	/**
	 * Dropped when page 0 has not been built yet.
	 */
	public void updateFollowData(String userId, boolean follow, boolean applyFilter)
    {
        if(followAdapter != null){
            followAdapter.updateData(userId, follow, applyFilter);
        }
    }


    /**
     * Dropped when page 1 has not been built yet.
     */
    public void updateIgnoreUserData(String userId, boolean ignore)
    {
        if(dislikeAdapter != null){
            dislikeAdapter.updateData(userId, ignore);
        }
    }
}
