/*
 * Runs a three-step onboarding screen for choosing news feeds. Step 0 loads wizard feeds into a
 * flexbox grid. Step 1 reuses that adapter with the already subscribed feeds preselected and a
 * skip entry appended. Step 2 swaps to a plain list of zone and area feeds with a search toolbar.
 * Step 3 completes the wizard on the server and closes. The step field drives updateStep, which
 * rebuilds views, step indicators and progress bars for the current step; listeners in this
 * package receive this activity and call into it. A tap on an item toggles it in selectedFeeds and
 * follows or unfollows it on the server, and the action button's look tracks whether anything is
 * selected.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.ui.clicks2.KeyboardActionHandler;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.analytics.QualeBexWebAnalytics;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataAdapters.FeedWizardAdapter;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.MultipleCoreRequests.CallbackListener;
import it.qualebex.network.MultipleCoreRequests.CtrlRequest;
import it.qualebex.network.uielements.CoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedWizardActivity extends CoreActivity implements FeedWizardAdapter.OnWizardClickListener {
	/**
	 * Title of the skip entry; onItemClick compares feed titles with it, ignoring case, to tell
	 * the skip entry from real feeds.
	 */
	public static final String SKIP_BTN_LABEL = "NON MI INTERESSA";

	// Builds the "not interested" entry appended to the wizard list
	public static FeedModel createSkipFeed() {
		// A JSONException is swallowed, and the method then returns null.
		try {
			JSONObject feedObject = new JSONObject();
			feedObject.put("domain", "qualebex-romatoday")
				.put("title", SKIP_BTN_LABEL)
				.put("subscribed", false);

			return new FeedModel(feedObject);
		} catch (JSONException e) {
		}

		return null;
	}

	public View container;
	public QualeBexTextView descText;
	public View stepDesc1;
	public View stepDesc2;
	public View stepDesc3;
	public RecyclerView flexRecycler;
	public RecyclerView recycler;
	public QualeBexTextView buttonText;
	public AppCompatImageView buttonIcon;
	public View buttonContainer;
	public AppCompatImageView logo;
	public ProgressBar stepDivider1;
	public ProgressBar stepDivider2;
	public View progressContainer;

	public FeedWizardAdapter adapter;
	public CNToolbar toolbar;
	public FeedCtrl feedCtrl;
	/**
	 * Not assigned in this class; step 1 reads it, preselects from it and appends the skip entry
	 * before handing it to the adapter.
	 */
	public ArrayList wizardFeeds;
	/**
	 * Feeds the user has toggled on; in steps 0 and 1, whether it is empty decides if the action
	 * button looks active.
	 */
	public ArrayList selectedFeeds;
	/**
	 * Zone and area feeds already marked subscribed, rebuilt by setZoneFeeds from each load or
	 * search result.
	 */
	public ArrayList zoneFeeds;
	public ArrayList allFeeds;

	/**
	 * True while the skip entry is chosen; cleared the next time a real feed is tapped.
	 */
	public boolean skipSelected;
	public boolean flagUnused;

	/**
	 * Current wizard step, 0 to 3; updateStep does nothing for any other value.
	 */
	public int step = 0;
	public Handler handler;

	public static void open(Context context) {
		context.startActivity(new Intent(context, FeedWizardActivity.class));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_wizard);

		toolbar = CNToolbar.build(this);
		// Search fires from the first typed character.
		toolbar.setMinSearchLength(1);
		toolbar.enableStikySearch(R.string.search_arguments).setOnSearchListener(new FeedSearchListener(this));

		handler = new Handler(Looper.getMainLooper());
		feedCtrl = new FeedCtrl(this);

		selectedFeeds = new ArrayList<>();
		zoneFeeds = new ArrayList<>();

		adapter = new FeedWizardAdapter();
		// Stable ids let RecyclerView keep item views across the notifyDataSetChanged calls made
		// after each load.
		adapter.setHasStableIds(true);
		adapter.setOnCategoryClickListener(this);

		container = findViewById(R.id.feed_wizard_container);

		descText = findViewById(R.id.feed_wizard_desc);
		stepDesc1 = findViewById(R.id.feed_wizard_step_desc_1);
		stepDesc2 = findViewById(R.id.feed_wizard_step_desc_2);
		stepDesc3 = findViewById(R.id.feed_wizard_step_desc_3);
		stepDivider1 = findViewById(R.id.feed_wizard_step_divider_1);
		stepDivider2 = findViewById(R.id.feed_wizard_step_divider_2);

		progressContainer = findViewById(R.id.progress_container);

		// The toolbar skip button and the bottom action button share FeedWizardClickListener, told
		// apart by the codes 0 and 1.
		findViewById(R.id.toolbar_skip_btn).setOnClickListener(new FeedWizardClickListener(this, 0));

		// Steps 0 and 1 show the adapter in centred flexbox rows, and step 2 shows the same
		// adapter in the plain recycler. Only one of the two is visible at a time.
		flexRecycler = findViewById(R.id.feed_wizard_flex_recycler);
		FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(flexRecycler.getContext());
		layoutManager.setAlignItems(AlignItems.CENTER);
		layoutManager.setFlexDirection(FlexDirection.ROW);
		layoutManager.setJustifyContent(JustifyContent.CENTER);
		flexRecycler.setLayoutManager(layoutManager);
		flexRecycler.setAdapter(adapter);

		recycler = findViewById(R.id.feed_wizard_recycler);
		recycler.setAdapter(adapter);

		buttonText = findViewById(R.id.feed_wizard_btn);
		buttonIcon = findViewById(R.id.feed_wizard_btn_icon);
		buttonContainer = findViewById(R.id.feed_wizard_btn_container);
		buttonContainer.setOnClickListener(new FeedWizardClickListener(this, 1));

		logo = findViewById(R.id.feed_wizard_logo);

		// updateStep needs every view above already looked up, because step 0 touches the toolbar,
		// both recyclers, the dividers, the indicators and the logo.
		updateStep();

		// selectedFeeds is still empty here, so the button starts with its deactivated look.
		updateButtonState(!selectedFeeds.isEmpty());

		new KeyboardUtil(this).addOnKeyboardActionListener(new KeyboardActionHandler(this, 2));

		((MainAppLauncher) getApplicationContext()).getAnalytics().trackEvent(15, 46, "");
	}

	@Override
	public void onBackPressed() {
		QualeBexWebAnalytics analytics = ((MainAppLauncher) getApplicationContext()).getAnalytics();
		// Labels the back event with the step being left: 0 is local, 1 national, 2 zones, and any
		// other step sends an empty label.
		analytics.trackEvent(15, 50, step == 0 ? "local" : step == 1 ? "national" : step == 2 ? "zones" : "");
		super.onBackPressed();
	}

	public final void updateStep() {
		// Progress holder shared with the ProgressIncrementRunnable tasks below; it is set to 0
		// before each fill.
		AtomicInteger progress = new AtomicInteger();
		switch (step) {
			case 0: {
				toolbar.setVisibility(View.GONE);

				flexRecycler.setVisibility(View.VISIBLE);
				recycler.setVisibility(View.GONE);

				descText.setText(getString(R.string.feed_wizard_desc_1));
				logo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.city_logo));
				logo.setVisibility(View.VISIBLE);

				adapter.setIsFlexRecycler(true);

				// Loads the wizard feeds; FeedWizardResponseListener with code 0 handles the
				// result.
				feedCtrl.getSubscriptionWizard(new FeedWizardResponseListener(this, 0));

				// Step 0 starts with both dividers empty and only the first indicator blue.
				stepDivider1.setProgress(0);
				stepDivider2.setProgress(0);

				stepDesc1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_shape_blue));
				stepDesc2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_shape_gray));
				stepDesc3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_shape_gray));

				AnimUtils.bounce(stepDesc1);
				break;
			}
			case 1: {
				toolbar.setVisibility(View.GONE);

				flexRecycler.setVisibility(View.VISIBLE);
				recycler.setVisibility(View.GONE);

				descText.setText(getString(R.string.feed_wizard_desc_2));
				logo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.today));
				logo.setVisibility(View.VISIBLE);

				adapter.setIsFlexRecycler(true);

				// Preselects every feed the server already marks as subscribed, so the button
				// starts active when there is at least one.
				if (adapter != null && wizardFeeds != null && !wizardFeeds.isEmpty()) {
					selectedFeeds.clear();
					for (FeedModel feedModel : (ArrayList<FeedModel>) wizardFeeds) {
						if (feedModel.isSubscribe()) {
							selectedFeeds.add(feedModel);
						}
					}
					updateButtonState(!selectedFeeds.isEmpty());

					// The skip entry is appended after preselection, so it never lands in
					// selectedFeeds here.
					wizardFeeds.add(createSkipFeed());
					adapter.setData(wizardFeeds);
				}

				progress.set(0);
				stepDivider2.setProgress(progress.get());
				// Keeps posting ProgressIncrementRunnable with code 0 until the first divider
				// reports 100, while the second divider stays at 0.
				while (stepDivider1.getProgress() < 100) {
					runOnUiThread(new ProgressIncrementRunnable(this, progress, 0));
				}

				stepDesc1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_shape_blue));
				stepDesc2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_shape_blue));
				stepDesc3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_shape_gray));

				AnimUtils.bounce(stepDesc2);
				break;
			}
			case 2: {
				toolbar.setVisibility(View.VISIBLE);

				flexRecycler.setVisibility(View.GONE);
				recycler.setVisibility(View.VISIBLE);

				descText.setText(getString(R.string.feed_wizard_desc_3));
				logo.setVisibility(View.GONE);

				adapter.setIsFlexRecycler(false);

				// The overlay stays up until setZoneFeeds fills the list or the combined request
				// fails.
				progressContainer.setVisibility(View.VISIBLE);

				fetchWizardData();

				progress.set(0);
				stepDivider1.setProgress(100);
				// The first divider jumps straight to full; the second is filled with code 1 tasks
				// in the same way as in step 1.
				while (stepDivider2.getProgress() < 100) {
					runOnUiThread(new ProgressIncrementRunnable(this, progress, 1));
				}

				stepDesc1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_shape_blue));
				stepDesc2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_shape_blue));
				stepDesc3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_shape_blue));

				AnimUtils.bounce(stepDesc3);

				// In the last visible step the button is relabelled with the save string.
				buttonText.setText(getString(R.string.salva));
				break;
			}
			case 3:
				// Sends the completion request and flags FeedFragment through
				// setIsNeedWizard(true). finish() follows directly, not from the response
				// listener.
				feedCtrl.completeSubscriptionWizard(new FeedWizardResponseListener(this, 1));
				FeedFragment.setIsNeedWizard(true);
				finish();
				break;
		}
	}

	@Override
	public void onItemClick(@NonNull FeedModel feed) {
		// Tapping toggles the feed in selectedFeeds; contains and remove rely on how FeedModel
		// defines equality.
		if (selectedFeeds.contains(feed)) {
			selectedFeeds.remove(feed);
		}
		else {
			selectedFeeds.add(feed);
		}

		// In steps 0 and 1 the button reflects whether anything is selected. In step 2 any tap
		// makes it active, even a tap that empties the selection.
		if (step <= 1) {
			updateButtonState(!selectedFeeds.isEmpty());
		}
		else {
			updateButtonState(true);
		}

		// Real feeds ask the server to flip their current subscription, with response code 2 for
		// follow and 3 for remove.
		if (!feed.getTitle().equalsIgnoreCase(SKIP_BTN_LABEL)) {
			if (!feed.isSubscribe()) {
				feedCtrl.onFollowSubscription(feed.getDomain(), feed.getTypeName(), feed.getObject().getId(), feed.getObject().getName(), new FeedWizardResponseListener(this, 2));
			}
			else {
				feedCtrl.onRemoveSubscription(feed.getDomain(), feed.getTypeName(), feed.getObject().getId(), feed.getObject().getName(), new FeedWizardResponseListener(this, 3));
			}

			// Choosing a real feed after the skip entry takes the adapter's skip state off again.
			if (skipSelected) {
				adapter.removeSkipData();
				skipSelected = false;
			}
		}
		else {
			// The skip entry itself never reaches the server.
			adapter.setSkipData();
			skipSelected = true;
		}
	}

	@Override
	public void onListClick(@NonNull FeedModel feed) {
		if (zoneFeeds.contains(feed)) {
			selectedFeeds.remove(feed);
		}
		else {
			selectedFeeds.add(feed);
		}
	}

	/**
	 * Switches the text colour, container background and icon tint together between the active and
	 * deactivated looks. It does nothing while buttonText or buttonContainer is still null.
	 */
	public final void updateButtonState(boolean active) {
		if (buttonText != null && buttonContainer != null) {
			if (active) {
				buttonText.setTextColor(ContextCompat.getColor(buttonText.getContext(), R.color.buttonActiveTextColor));
				buttonContainer.setBackground(ContextCompat.getDrawable(buttonContainer.getContext(), R.drawable.button_active));
				DrawableCompat.setTint(buttonIcon.getDrawable(), ContextCompat.getColor(buttonIcon.getContext(), R.color.buttonActiveTextColor));
			}
			else {
				buttonText.setTextColor(ContextCompat.getColor(buttonText.getContext(), R.color.buttonDeactivatedTextColor));
				buttonContainer.setBackground(ContextCompat.getDrawable(buttonContainer.getContext(), R.drawable.button_deactivated));
				DrawableCompat.setTint(buttonIcon.getDrawable(), ContextCompat.getColor(buttonIcon.getContext(), R.color.buttonDeactivatedTextColor));
			}
		}
	}

	/**
	 * Runs three requests together: the user's zone subscriptions, suggested zones and suggested
	 * areas. On error the progress overlay is hidden.
	 */
	public final void fetchWizardData() {
		CtrlRequest[] requests = new CtrlRequest[3];
		// Each request names a FeedCtrl method as a string together with its argument array.
		CtrlRequest<List> zoneRequest = new CtrlRequest<>(feedCtrl, "getUserWizardSubscriptionList", new Object[]{"", FeedModel.getFeedType(FeedModel.FeedType.ZONE)});
		CtrlRequest<List> searchZone = new CtrlRequest<>(feedCtrl, "getWizardSubscriptionSuggested", new Object[]{"", FeedModel.getFeedType(FeedModel.FeedType.ZONE)});
		CtrlRequest<List> searchArea = new CtrlRequest<>(feedCtrl, "getWizardSubscriptionSuggested", new Object[]{"", FeedModel.getFeedType(FeedModel.FeedType.AREA)});

		requests[0] = zoneRequest;
		requests[1] = searchZone;
		requests[2] = searchArea;
		MultipleCoreRequests multipleCoreRequests = new MultipleCoreRequests(requests);

		multipleCoreRequests.start(new CallbackListener() {
			@Override
			public void onResponsesSuccess(HashMap<CtrlRequest, Object> response) {
				// Results come back keyed by the request objects and are passed in a fixed order:
				// subscribed zones, suggested zones, then suggested areas.
				setZoneFeeds((List) response.get(zoneRequest), (List) response.get(searchZone), (List) response.get(searchArea));
			}

			@Override
			public void onError() {
				progressContainer.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Merges the given lists, in order, into one adapter list. For example, lists of 2, 3 and 1
	 * feeds give 6 rows, and only the rows marked subscribed go into zoneFeeds.
	 */
	public final void setZoneFeeds(List... responses) {
		// This local hides the wizardFeeds field, which is left unchanged.
		ArrayList wizardFeeds = new ArrayList<>();
		for (List list : responses) {
			wizardFeeds.addAll(list);
		}

		// The overlay is hidden only when an adapter exists, but zoneFeeds is rebuilt either way.
		if (adapter != null) {
			adapter.setZoneData(wizardFeeds);
			adapter.notifyDataSetChanged();
			progressContainer.setVisibility(View.GONE);
		}
		zoneFeeds.clear();
		for (FeedModel feed : (ArrayList<FeedModel>) wizardFeeds) {
			if (feed.isSubscribe()) {
				zoneFeeds.add(feed);
			}
		}
	}

	/**
	 * Searches zones by keyword and replaces the list with the single result through setZoneFeeds.
	 * Errors are ignored, so the list stays as it was.
	 */
	public final void searchSubscriptions(String keywords) {
		CtrlRequest<List> request = new CtrlRequest<>(feedCtrl, "subscriptionWizardSearch", new Object[]{"", keywords, FeedModel.getFeedType(FeedModel.FeedType.ZONE)});
		CtrlRequest[] requests = new CtrlRequest[1];

		requests[0] = request;
		MultipleCoreRequests multipleCoreRequests = new MultipleCoreRequests(requests);
		multipleCoreRequests.start(new CallbackListener() {
			@Override
			public void onResponsesSuccess(HashMap<CtrlRequest, Object> response) {
				List requestResponse = (List) response.get(request);
				setZoneFeeds(requestResponse);
			}

			@Override
			public void onError() {
			}
		});
	}
}
