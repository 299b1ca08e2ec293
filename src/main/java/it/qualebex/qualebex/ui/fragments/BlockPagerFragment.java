/*
 * Shows a paged feed of home blocks for a base URL passed in the fragment arguments, with a
 * skeleton placeholder, a progress view, pull-to-refresh and a retry view. onCreate reads the URL,
 * onCreateView binds the views and the toolbar branding, and onViewCreated builds the pager
 * adapter and starts the first load. getHome is the one entry point for loading: it clears the
 * adapter, shows the loading state, hides the pager, then posts a BlockPagerRunnable that carries
 * on the work. The fragment passes itself to HomeBlockCtrl, BlockPagerHomeResponseHandler and
 * BlockPagerRunnable, and they share its public fields.
 */
package it.qualebex.qualebex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.HomeBlockCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.activities.ChannelOrBlockPagerAdapter;
import it.qualebex.qualebex.ui.common.ImpressionsViewCtrl;
import it.qualebex.qualebex.ui.likedislike.LikesViewCtrl;
import it.qualebex.qualebex.ui.listener.BlockHomePagerListener;
import it.qualebex.qualebex.ui.listener.BlockPagerListener;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.uielements.CoreFragment;

import app.ui.listeners.BlockPagerHomeResponseHandler;
import app.ui.listeners.BlockPagerRunnable;

import java.util.ArrayList;

public class BlockPagerFragment extends CoreFragment implements BlockPagerListener {

	/**
	 * Value that getHome resets itemOffset to before every load.
	 */
	public static final int INITIAL_POSITION = 0;

	/**
	 * Filled from the "HOME_BLOCK_BASE_URL" argument in onCreate; while it is null or empty,
	 * getHome does nothing.
	 */
	public String baseUrl = null;
	public HomeBlockCtrl blockCtrl;
	public View progressView;
	public ViewPager2 viewPager;
	public SwipeRefreshLayout swipeRefresh;
	public View retryLayout;
	public QualeBexAnalytics analytics;

	public ChannelOrBlockPagerAdapter adapter;
	public BlockHomePagerListener homePagerListener;

	public boolean loaded;
	/**
	 * Reset to INITIAL_POSITION at the start of each getHome that passes its guards.
	 */
	public int itemOffset;

	/**
	 * Built with this fragment when the fragment is constructed; being final, the same handler
	 * instance serves every reload.
	 */
	public final BlockPagerHomeResponseHandler pagerListener = new BlockPagerHomeResponseHandler(this);

	//------------------
	// Skeleton
	//------------------
	public ViewSkeletonScreen skeletonScreen;


	public LikesViewCtrl likesCtrl;
	public ImpressionsViewCtrl impressionsCtrl;

	/**
	 * Keeps partialUrl in the arguments Bundle rather than a field, so onCreate can read it back
	 * when the framework re-creates the fragment from its arguments.
	 */
	public static BlockPagerFragment getInstance(String partialUrl) {
		BlockPagerFragment fr = new BlockPagerFragment();
		Bundle b = new Bundle();

		b.putString("HOME_BLOCK_BASE_URL", partialUrl);
		fr.setArguments(b);

		return fr;
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created in onCreate, before any view exists, and given this fragment as its owner.
		blockCtrl = new HomeBlockCtrl(this);

		analytics = QualeBexAnalytics.getInstance(getContext());

		if (getArguments() != null) {
			this.baseUrl = getArguments().getString("HOME_BLOCK_BASE_URL");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View mainView = inflater.inflate(AppResources.layout.fragment_block_pager, container, false);

		// The skeleton is bound to progress_skeleton inside rootLayout and shown at once, so a
		// placeholder is visible before the first load is posted; onDestroyView hides it.
		skeletonScreen = Skeleton.bind(mainView.findViewById(AppResources.id.rootLayout).findViewById(AppResources.id.progress_skeleton))
				.load(AppResources.layout.fragment_block_headline_skeleton)
				.angle(0)
				.duration(1500)
				.color(AppResources.color.shimmerColor)
				.show();

		this.progressView = mainView.findViewById(AppResources.id.progress);

		this.viewPager = mainView.findViewById(AppResources.id.fragment_block_viewpager);
		this.retryLayout = mainView.findViewById(AppResources.id.retry_layout);

		this.swipeRefresh = mainView.findViewById(AppResources.id.fragment_block_swipe_refresh);

		// Configure the refreshing colors
		swipeRefresh.setColorSchemeResources(AppResources.color.light_blue);

		/**
		 * To do something on pull to refresh you must implement the SwipeRefreshLayout.OnRefreshListener listener.
		 */
		swipeRefresh.setOnRefreshListener(this::getHome);

		// Branding follows baseUrl: a URL containing the portal host gets the Today logo tinted
		// white on the today colour, and any other URL, or null, gets the default logo on
		// colorAccent.
		View toolbarView = mainView.findViewById(AppResources.id.fragment_block_toolbar);
		ImageView logo = mainView.findViewById(AppResources.id.fragment_block_logo);


		//running toolbar according to current domain
		if (baseUrl != null && baseUrl.contains("https://www.newsportal.example")) {
			//Today toolbar
			ImageLoader.load(APICtrl.getTodayDomainLogo(), logo);
			logo.setColorFilter(ContextCompat.getColor(mainView.getContext(), AppResources.color.color_text_white));
			toolbarView.setBackgroundColor(ContextCompat.getColor(mainView.getContext(), AppResources.color.today));
		} else {
			//QualeBex toolbar
			ImageLoader.load(APICtrl.getDomainLogo(), logo);
			toolbarView.setBackgroundColor(ContextCompat.getColor(mainView.getContext(), AppResources.color.colorAccent));
		}

		// Wraps the block_impression view, which this fragment creates anew on every onCreateView.
		impressionsCtrl = new ImpressionsViewCtrl(mainView.findViewById(AppResources.id.block_impression));


		// likesCtrl is set only when the host activity implements LikesContainer; otherwise it
		// stays null and onDestroyView clears nothing.
		if (getActivity() instanceof LikesViewCtrl.LikesContainer)
			likesCtrl = ((LikesViewCtrl.LikesContainer) getActivity()).getLikesViewCtrl();

		return mainView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is created only after the views exist, and getHome returns early while it is
		// null, so no load can start before this line.
		this.adapter = new ChannelOrBlockPagerAdapter(this, getActivity(), viewPager, false, 1);
		this.adapter.setPreloadContainer(AppResources.id.fragment_preload);
		// A tap on the retry view runs the same getHome path as pull-to-refresh.
		this.retryLayout.setOnClickListener(v -> getHome());
		this.getHome();
	}

	@Override
	public void onResume() {
		super.onResume();


		// On every resume the page currently shown is passed to the adapter's feed usage tracking;
		// both null checks cover a resume with no view.
		if (adapter != null && viewPager != null) {
			adapter.trackFeedHomeUsage(viewPager.getCurrentItem());
		}

		if (getActivity() != null) {
			analytics.trackScreen(getActivity(), "Home Page");
		}

	}

	@Override
	public void onPlayWebPlayer(boolean fullscreen) {
		if (null != adapter) {
			adapter.onPlayWebPlayer(fullscreen);
		}
	}

	@Override
	public void onPauseVideoPlayer() {
		if (null != adapter) {
			adapter.onPauseVideoPlayer();
		}
	}

	@Override
	public void onResumeVideoPlayer() {
		if (null != adapter) {
			adapter.onResumeVideoPlayer();
		}
	}

	/**
	 * Has no null check, so it relies on adapter having been created in onViewCreated.
	 */
	@Override
	public boolean isNotEmpty() {
		return adapter.getItemCount() != 0;
	}

	@Override
	public void getHome() {

		// A missing or empty base URL leaves the screen as it is; no request is started.
		if (this.baseUrl == null) {
			return;
		}

		if (this.baseUrl.isEmpty()) {
			return;
		}

		// Steps run in order: empty the blocks, reset the offset, show progress and skeleton, hide
		// retry and pager. The request itself starts from a BlockPagerRunnable posted with index 0
		// and a 150 ms delay, so it runs after this loading state has been set.
		if (adapter != null) {
			adapter.setBlocks(new ArrayList<>());
			itemOffset = INITIAL_POSITION;

			progressView.setVisibility(View.VISIBLE);
			skeletonScreen.show();
			retryLayout.setVisibility(View.GONE);

			//close the page while loading
			viewPager.setVisibility(View.GONE);

			//------------------
			// Feed Home
			//------------------
			//load feed home
			viewPager.postDelayed(new BlockPagerRunnable(this, 0), 150);
		}


	}

	//------------------
	// Segnali
	//------------------

	public void setBlockPagerListener(BlockHomePagerListener l) {
		// Stores the listener; no code in this file reads homePagerListener.
		this.homePagerListener = l;
	}

	@Override
	public boolean isScrollEnabled() {
		if (viewPager != null) {
			// Reports the pager's touch mode, not the user-input flag that setScrollEnabled
			// changes, and returns true while there is no pager.
			return viewPager.isInTouchMode();
		}
		return true;
	}

	@Override
	public void setScrollEnabled(boolean enabled) {
		if (viewPager != null) {
			// Turns user swiping on or off without changing the current page.
			viewPager.setUserInputEnabled(enabled);
		}
	}

	@Override
	public boolean goToFirstItem() {

		// Acts only when a page past the first is shown: it starts a 300 ms topDown animation and
		// jumps to page 0 without smooth scrolling, returning true; on page 0 or with no pager it
		// returns false.
		if (viewPager != null && viewPager.getCurrentItem() > 0) {

			final Animation swipeup = AnimUtils.topDown(getActivity(), 300, 0);

			viewPager.startAnimation(swipeup);
			viewPager.setCurrentItem(0, false);

			return true;
		}

		return false;
	}

	@Override
	public boolean isFirstItem() {
		// False while the pager does not exist.
		return viewPager != null && viewPager.getCurrentItem() == 0;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Re-reads the LikesViewCtrl from the activity and clears it; the cast can only be reached
		// if likesCtrl was set, which happened only for a LikesContainer host.
		if (getActivity() != null && likesCtrl != null) {
			LikesViewCtrl likesCtrl = ((LikesViewCtrl.LikesContainer) getActivity()).getLikesViewCtrl();
			likesCtrl.clear();
		}

		// Hides the skeleton so it is not left running after the view is destroyed.
		if (skeletonScreen != null) {
			skeletonScreen.hide();
		}

	}
}
