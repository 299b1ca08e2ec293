/*
 * Runs a tooltip tour one step at a time as a chain of non-cancelable dialog fragments, and
 * records progress in shared preferences. needToStart decides which tour is due and builds it
 * through getInstance, which packs the steps into the fragment arguments; the caller then shows it
 * with start. onCreate splits those arguments into the step on screen and the steps still pending,
 * and onCreateView places a highlight box over the step's anchor. dismiss either opens a fresh
 * Tooltip for the pending steps or, after the last step, marks the whole tour as discovered. The
 * two static readers return the JSON records that these methods store.
 */
package it.qualebex.qualebex.ui.tooltip;

import app.logging.StringHelpersKt;

import app.ui.listeners.MultiActionClickListener;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.qualebex.ui.utils.BottomBarHandler;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Tooltip extends DialogFragment {
    /**
     * Points to the most recently built instance.
     */
    public static Tooltip currentInstance;
    /**
     * Step on screen, taken in onCreate from the first element of the argument list and read by
     * onCreateView and dismiss.
     */
    public TooltipStep currentStep;
    /**
     * targetView and rootLayout are looked up in onCreateView; targetView is the highlight box
     * positioned over the anchor.
     */
    public View targetView;
    /**
     * Steps after currentStep, handed to the next Tooltip on dismiss; stays null when the
     * arguments hold no steps.
     */
    public TooltipStep[] remainingSteps;
    public ConstraintLayout rootLayout;
    /**
     * Set through start(Tooltip, PreferencesCtrl, MainActivity); onCreate creates one from the
     * context only while it is still null, which holds for each follow-up Tooltip built by
     * dismiss.
     */
    public PreferencesCtrl preferences;
    /**
     * Tour name; it keys the DISCOVER_ flag set after the last step and is passed to every
     * follow-up Tooltip.
     */
    public String tooltipName;

    @Nullable
    public static TooltipStep.TooltipData getTooltipSessionData(PreferencesCtrl preferences, String name) {
        // Reads the record under TOOLTIP_DATA_SINGLE_ plus name, which onCreate writes with the
        // tour name and dismiss writes with a step id; a missing key or text that is not valid
        // JSON gives null.
        String json = preferences.getSharedPreferences().getString(StringHelpersKt.concatTwo("TOOLTIP_DATA_SINGLE_", name), null);
        if (json != null) {
            try {
                return new TooltipStep.TooltipData(new JSONObject(json));
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public static TooltipStep.TooltipData getTooltipSessionStepData(PreferencesCtrl preferences, String props) {
        // Same lookup for the TOOLTIP_DATA_STEP_ keys, which dismiss fills only for the
        // DIALOG_TOOLTIP and HOME_TOOLTIP features.
        String json = preferences.getSharedPreferences().getString(StringHelpersKt.concatTwo("TOOLTIP_DATA_STEP_", props), null);
        if (json != null) {
            try {
                return new TooltipStep.TooltipData(new JSONObject(json));
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public static Tooltip needToStart(MainActivity activity, LikeViewCtrl bookmarkLayout, PreferencesCtrl preferences) {


        BottomBarHandler bottomBarHandler = activity.getBottomBarHandler();
        // The home tour comes first: the like tour is offered only once DISCOVER_HOME_TIP is true,
        // and dismiss sets that flag only after the last home step.
        if (!preferences.getSharedPreferences().getBoolean("DISCOVER_".concat("HOME_TIP"), false)) {


            // prepare the tooltips
            TooltipStep home = new TooltipStep("HOME_TIP", bottomBarHandler.getTabView(0), R.string.home_tooltip_title, R.string.home_tooltip_desc, "1 / 4", "1");
            // Steps anchor to bottom-bar tabs 0 to 3 in order, and the info string shows each
            // step's place, e.g. "2 / 4" for the feed tab.
            TooltipStep feed = new TooltipStep("FEED_TIP", bottomBarHandler.getTabView(1), R.string.feed_tooltip_title, R.string.feed_tooltip_desc, "2 / 4", "1");
            TooltipStep channel = new TooltipStep("CHANNEL_TIP", bottomBarHandler.getTabView(2), R.string.channel_tooltip_title, R.string.channel_tooltip_desc, "3 / 4", "1");
            TooltipStep notificationArchive = new TooltipStep("NOTIFICATION_ARCHIVE_TIP", bottomBarHandler.getTabView(3), R.string.notification_archive, R.string.notification_archive_desc, "4 / 4", "1");

            return getInstance("HOME_TIP", home, feed, channel, notificationArchive);
        } else if (!preferences.getSharedPreferences().getBoolean("DISCOVER_".concat("LIKE_TIP"), false) && bookmarkLayout != null) {
            // Reached only when the home tour is done, the like tour is not, and a LikeViewCtrl
            // was given; the single step anchors to its bookmark view.
            TooltipStep bookmark = new TooltipStep("LIKE_TIP", bookmarkLayout.getBookmarkView(), R.string.save_your_favourite_items, R.string.save_your_favourite_items_desc, "1 / 1", "1");
            return getInstance("LIKE_TIP", bookmark);
        }
        // Null when both tours are discovered, or when only the like tour remains and no bookmark
        // layout is available; a returned Tooltip is not yet shown.
        return null;
    }

    /**
     * Static way to build a Tooltip fragment
     *
     * @param tooltipName the name of the tooltip
     * @param args        the list of tooltip steps
     * @return a Tooltip object
     */
    public static Tooltip getInstance(String tooltipName, TooltipStep... args) {
        // Recorded as currentInstance before anything else.
        Tooltip f = new Tooltip();
        currentInstance = f;
        f.tooltipName = tooltipName;
        // Not cancelable, so back presses and outside touches do not close it and the tour
        // advances only through dismiss.
        f.setCancelable(false);
        Bundle args2 = new Bundle();
        // Steps and name travel in the arguments Bundle so a recreated fragment gets them back in
        // onCreate; the tooltipName field set above does not survive recreation.
        args2.putParcelableArrayList("STEP", new ArrayList<>(Arrays.asList(args)));
        args2.putString("TOOLTIP_NAME", tooltipName);
        f.setArguments(args2);
        return f;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // if there are remaining steps, show them in a new tooltip
        if (remainingSteps.length != 0) {
            // Flags the finished step as TOOLTIP_<id> (commit writes synchronously), stores its
            // JSON record, then shows a new Tooltip with the rest under the same tag. E.g.
            // dismissing HOME_TIP opens a Tooltip whose onCreate takes FEED_TIP as current and
            // keeps CHANNEL_TIP and NOTIFICATION_ARCHIVE_TIP pending.
            preferences.getEditor().putBoolean(StringHelpersKt.concatTwo("TOOLTIP_", currentStep.id), true).commit();
            preferences.getEditor().putString(StringHelpersKt.concatTwo("TOOLTIP_DATA_SINGLE_", currentStep.id), TooltipStep.toJson(currentStep)).apply();
            Tooltip restTooltip = Tooltip.getInstance(tooltipName, remainingSteps);
            restTooltip.show(getParentFragmentManager(), getTag());
            return;
        }

        // setting current tooltip done
        preferences.getEditor().putBoolean(StringHelpersKt.concatTwo("DISCOVER_", tooltipName), true).commit();

        // setting specific tooltip feature done
        switch (currentStep.id) {
            // Only the last step's id selects extra bookkeeping: NOTIFICATION_TIP or
            // NOTIFICATION_ARCHIVE_TIP also marks a FeatureDiscovery feature done and stores the
            // step JSON under the key that getTooltipSessionStepData reads; other ids, such as
            // LIKE_TIP, add nothing.
            case "NOTIFICATION_TIP":
                FeatureDiscovery.setFeatureDone(preferences, "DIALOG_TOOLTIP", 0);
                preferences.getEditor().putString("TOOLTIP_DATA_STEP_".concat("DIALOG_TOOLTIP"), TooltipStep.toJson(currentStep)).apply();
                break;
            case "NOTIFICATION_ARCHIVE_TIP":
                FeatureDiscovery.setFeatureDone(preferences, "HOME_TOOLTIP", 0);
                preferences.getEditor().putString("TOOLTIP_DATA_STEP_".concat("HOME_TOOLTIP"), TooltipStep.toJson(currentStep)).apply();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TooltipDialog);

        // State is rebuilt from the arguments each time, so a recreated fragment shows the same
        // step; the tooltipName field serves only as the fallback when TOOLTIP_NAME is absent.
        ArrayList<TooltipStep> steps = getArguments() != null ? getArguments().getParcelableArrayList("STEP") : null;
        if (getArguments() != null) {
            tooltipName = getArguments().getString("TOOLTIP_NAME", tooltipName);
        }
        if (steps != null && !steps.isEmpty()) {
            // Takes the first step as current and copies the rest into remainingSteps; a one-step
            // list leaves an empty array, which makes dismiss end the tour.
            currentStep = steps.remove(0);
            remainingSteps = new TooltipStep[steps.size()];
            remainingSteps = steps.toArray(remainingSteps);
        }

        if (preferences == null) {
            preferences = new PreferencesCtrl(getContext());
        }

        // A step already flagged TOOLTIP_<id> is skipped: with steps left, dismiss moves straight
        // on to them; otherwise onCreate returns without the writes below.
        if (currentStep != null && currentStep.id != null && preferences.getSharedPreferences().getBoolean("TOOLTIP_".concat(currentStep.id), false)) {
            if (remainingSteps != null && remainingSteps.length != 0) {
                this.dismiss();
            }
            return;
        }
        // Records that the tour started, keyed by tour name rather than step id, with the current
        // step's JSON under TOOLTIP_DATA_SINGLE_<name>.
        preferences.getEditor().putBoolean(StringHelpersKt.concatTwo("TOOLTIP_", tooltipName), true).commit();
        preferences.getEditor().putString(StringHelpersKt.concatTwo("TOOLTIP_DATA_SINGLE_", tooltipName), TooltipStep.toJson(currentStep)).apply();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tooltip, container, false);
        targetView = view.findViewById(R.id.target_view);
        rootLayout = view.findViewById(R.id.rootLayout);
        // Without an anchor, the inflated layout is shown as is and no texts are set.
        if (currentStep.anchor != null) {
            int positionY = currentStep.anchor.top;

            // place the tooltip below the target when the target is in the upper third of the screen
            if (getActivity() != null) {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenHeight = size.y;

                Log.d("Tooltip", "screenHeight " + screenHeight + " positiony " + positionY);
                // anchor.top is compared with a third of the display height: on a 1920 px screen
                // the limit is 640, so an anchor at 300 gets view7 and the container moved below
                // the highlight, while a bottom-bar anchor near 1800 keeps the default placement.
                if (positionY < screenHeight / 3) {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(rootLayout);
                    set.clear(R.id.view7, ConstraintSet.BOTTOM);
                    set.clear(R.id.container, ConstraintSet.BOTTOM);
                    set.connect(R.id.view7, ConstraintSet.TOP, targetView.getId(), ConstraintSet.BOTTOM);
                    set.connect(R.id.container, ConstraintSet.TOP, R.id.view7, ConstraintSet.BOTTOM);
                    set.applyTo(rootLayout);

                }
            }

            // Margins place the highlight at the anchor's stored left and top with its width and
            // height; when viewId is -1 the box is made 15 dp taller.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) targetView.getLayoutParams();
            TooltipAnchor anchor = currentStep.anchor;
            if (anchor.viewId == -1) {
                params.leftMargin = anchor.left;
                params.topMargin = anchor.top;
                params.width = anchor.width;
                params.height = anchor.height + DisplayUtil.dpToPx(15);
            } else {
                params.leftMargin = anchor.left;
                params.topMargin = anchor.top;
                params.width = anchor.width;
                params.height = anchor.height;
            }
            TextView tooltipTitle = view.findViewById(R.id.tooltip_title);
            tooltipTitle.setText(currentStep.title);
            TextView tooltipSubtitle = view.findViewById(R.id.tooltip_subtitle);
            tooltipSubtitle.setText(currentStep.info);
            TextView tooltipDescription = view.findViewById(R.id.tooltip_description);
            tooltipDescription.setText(currentStep.description);
        }
        // Taps anywhere on the dialog view go to a MultiActionClickListener that targets this
        // fragment.
        view.setOnClickListener(new MultiActionClickListener(this, 12));
        return view;
    }

    public void start(MainActivity activity) {
        // avoid to scroll down the dialog showed
        activity.setHomeScrollEnabled(false);
        // The tag includes the current time in ms, so each shown tooltip gets its own tag;
        // onDetach turns home scrolling back on.
        super.show(activity.getSupportFragmentManager(), "tooltip_" + (new Date().getTime()));
    }

    public void start(Tooltip tooltip, PreferencesCtrl preferences, MainActivity activity) {
        // Stores preferences on this instance and then shows the given tooltip; onCreate falls
        // back to a new PreferencesCtrl only if the shown instance's field is still null.
        this.preferences = preferences;
        tooltip.start(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears currentInstance only while it still points here, so detaching an older tooltip
        // does not drop a newer one that getInstance has already recorded.
        if (this == currentInstance) {
            currentInstance = null;
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setHomeScrollEnabled(true);
        }
    }
}
