/*
 * Shows a list of channels and fills it with one batch of four ChannelCtrl requests: channels,
 * latest items, featured list and dossier list. It works either at top level or under a parent
 * channel passed as a parcelable argument. onCreateView binds the views, builds the toolbar and
 * creates ChannelCtrl; onViewCreated creates the adapter, starts the first load and wires
 * pull-to-refresh and the sticky search. Results go to a CompositeResponseCallback that gets the
 * fragment and all four requests.
 */
package it.qualebex.qualebex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.ChannelCtrl;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.service.CompositeResponseCallback;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.MultipleCoreRequests.CtrlRequest;
import it.qualebex.network.uielements.CoreFragment;

import app.ui.listeners.ChannelsFragmentListener;
import app.ui.listeners.ChannelsSearchListener;

public class ChannelsFragment extends CoreFragment {

	public static final int DEFAULT_POSITION = 0;
	public RecyclerView recycler;

	/**
	 * Null means the top-level explorer. It decides which requests carry a channel, the search
	 * hint, and whether the minimum search length is set.
	 */
	public Channel parentChannel;
	public ChannelsAdapter adapter;
	public ChannelCtrl channelCtrl;
	public SwipeRefreshLayout swipeRefresh;
	public View progressContainer;
	public CNToolbar toolbar;

	public static ChannelsFragment getInstance() {
		return new ChannelsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View mainView = inflater.inflate(AppResources.layout.fragment_channels, container, false);

		this.swipeRefresh = mainView.findViewById(AppResources.id.swipe_refresh_layout);
		this.recycler = mainView.findViewById(AppResources.id.fragment_channel_recycler);
		this.progressContainer = mainView.findViewById(AppResources.id.progress_container);
		this.toolbar = CNToolbar.build(getActivity(), mainView);
		this.channelCtrl = new ChannelCtrl(this);

		// The key is checked first, so arguments without a parent leave parentChannel null.
		if (getArguments() != null && getArguments().keySet().contains("fragment.channel.parent")) {
			parentChannel = getArguments().getParcelable("fragment.channel.parent");
		}
		// While visible, the progress container takes every touch, so taps cannot reach the list
		// beneath it during a load.
		progressContainer.setOnTouchListener((v, event) -> {
			return true;
		});

		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Tracks the screen only while attached; the application context is cast to
		// MainAppLauncher.
		if (getContext() != null) {
			MainAppLauncher appLauncher = (MainAppLauncher) getContext().getApplicationContext();
			appLauncher.getAnalytics().trackScreen("EXPLORER");
		}

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is created here, and loadChannels returns early until it exists.
		this.adapter = new ChannelsAdapter();
		this.adapter.setOnChannelClickListener(new ChannelsFragmentListener(this));
		LinearLayoutManager layout = new LinearLayoutManager(getContext());
		this.recycler.setLayoutManager(layout);
		this.recycler.setAdapter(adapter);

		//------------------
		// Caricamento
		//------------------
		this.progressContainer.setVisibility(View.VISIBLE);
		// The first load starts with the progress container already visible.
		this.loadChannels();

		// Configure the refreshing colors
		this.swipeRefresh.setColorSchemeResources(AppResources.color.light_blue);
		// Pull-to-refresh reruns the whole four-request batch.
		this.swipeRefresh.setOnRefreshListener(() -> {
			this.loadChannels();
		});

		// A minimum search length of 1 is set only at top level; inside a parent channel the
		// toolbar keeps its own default.
		if (parentChannel == null) {
			toolbar.setMinSearchLength(1);
		}

		// At top level the search hint is search_news; inside a parent channel it is
		// search_a_channel.
		int hint = parentChannel == null ? R.string.search_news : R.string.search_a_channel;
		toolbar.enableStikySearch(hint).setOnSearchListener(new ChannelsSearchListener(this));
	}

	/**
	 * Builds the four requests and starts them together.
	 */
	public final void loadChannels() {
		if (adapter == null) {
			return;
		}

		if (parentChannel == null) {

			//------------------
			// Default
			//------------------
			CtrlRequest _channels = new CtrlRequest(channelCtrl, "getChannels");
			CtrlRequest _featured = new CtrlRequest(channelCtrl, "getFeaturedList");
			CtrlRequest _dossier = new CtrlRequest(channelCtrl, "getDossierList");

			//------------------
			// Latest channels items
			//------------------
			Channel latest = new Channel("https://www.newsportal.example/~shared/do/api/mobile-app/", Channel.ChannelTypes.LATEST_CHANNEL, getContext());
			// The latest-items channel is built from a fixed URL with type LATEST_CHANNEL in both
			// branches, and it never takes parentChannel.
			CtrlRequest _latest = new CtrlRequest(channelCtrl, "getItemsByPage", latest);

			//------------------
			// Multiple request
			//------------------
			MultipleCoreRequests multipleCoreRequests = new MultipleCoreRequests(_channels, _latest, _featured, _dossier);
			// The requests go to MultipleCoreRequests as channels, latest, featured, dossier, but
			// to the callback as latest, channels, featured, dossier followed by 2; keep each
			// order when editing either call.
			multipleCoreRequests.start(new CompositeResponseCallback(this, _latest, _channels, _featured, _dossier, 2));

		} else {

			//------------------
			// Channel
			//------------------
			CtrlRequest _channels = new CtrlRequest(channelCtrl, "getChannels", parentChannel);
			// This branch differs from the default one only in passing parentChannel to the
			// channels, featured and dossier requests.
			CtrlRequest _featured = new CtrlRequest(channelCtrl, "getFeaturedList", parentChannel);
			CtrlRequest _dossier = new CtrlRequest(channelCtrl, "getDossierList", parentChannel);

			Channel latest = new Channel("https://www.newsportal.example/~shared/do/api/mobile-app/", Channel.ChannelTypes.LATEST_CHANNEL, getContext());
			CtrlRequest _latest = new CtrlRequest(channelCtrl, "getItemsByPage", latest);

			MultipleCoreRequests multipleCoreRequests = new MultipleCoreRequests(_channels, _latest, _featured, _dossier);
			multipleCoreRequests.start(new CompositeResponseCallback(this, _latest, _channels, _featured, _dossier, 2));

		}
	}
}
