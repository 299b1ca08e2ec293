/*
 * Shows the two-step feed walkthrough as one dialog per step, each started separately by its
 * caller. Each of the two static start methods sets a WALKTHROUGH_<id> flag, stores the step's
 * completion JSON under WALKTHROUGH_DATA_STEP_<id>, and shows the dialog at once through
 * getInstance. getInstance also puts the listener in the shared static currentEvent and turns off
 * home scrolling until onDetach. onCreate keeps only the first step from the arguments, and
 * onCreateView picks a layout from the anchor's view id.
 */
package it.qualebex.qualebex.ui.tooltip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import walkthrough.WalkthroughClickListener;

public class WalkthroughDialog extends DialogFragment {

    public static final String WALKTHROUGH_PROPS_KEY = "WALKTHROUGH";
    /**
     * Bundle key for the step list that getInstance writes and onCreate reads.
     */
    public static final String WALKTHROUGH_STEP = "WALKTHROUGH_STEEP";
    public static final String WALKTHROUGH_DATA_STEP_KEY = "WALKTHROUGH_DATA_STEP";
    public static final String TOP_FEED = "TOP_FEED";
    public static final String BOTTOM_FEED = "BOTTOM_FEED";
    /**
     * Static, so each getInstance call replaces the listener given by any earlier one.
     */
    public static WalkthroughDialogEvent currentEvent;
    public TooltipStep currentStep;

    public static void fabWalkthroughDialogStart(MainActivity activity, View view, PreferencesCtrl preferences, WalkthroughDialogEvent listener) {
        // The flag and the record are written before the dialog is shown, whatever the user then
        // does in it.
        preferences.getEditor().putBoolean(WALKTHROUGH_PROPS_KEY + "_" + TOP_FEED, true).commit();
        // First step: id TOP_FEED, feed strings, numbered 1 / 2.
        TooltipStep topFeed = new TooltipStep(TOP_FEED, view, R.string.walkthrough_feed_title, R.string.walkthrough_feed_description, "1 / 2", "1");
        preferences.getEditor().putString(WALKTHROUGH_DATA_STEP_KEY + "_" + TOP_FEED, TooltipStep.toJson(topFeed)).apply();
        getInstance(activity, listener, topFeed);
    }

    public static void topWalkthroughDialogStart(MainActivity activity, View view, PreferencesCtrl preferences, WalkthroughDialogEvent listener) {
        preferences.getEditor().putBoolean(WALKTHROUGH_PROPS_KEY + "_" + BOTTOM_FEED, true).commit();
        // Second step: id BOTTOM_FEED, top strings, numbered 2 / 2.
        TooltipStep topFeed = new TooltipStep(BOTTOM_FEED, view, R.string.walkthrough_top_title, R.string.walkthrough_top_description, "2 / 2", "1");
        preferences.getEditor().putString(WALKTHROUGH_DATA_STEP_KEY + "_" + BOTTOM_FEED, TooltipStep.toJson(topFeed)).apply();
        getInstance(activity, listener, topFeed);
    }

    public static WalkthroughDialog getInstance(MainActivity activity, WalkthroughDialogEvent listener, TooltipStep... args) {
        WalkthroughDialog f = new WalkthroughDialog();
        // Not cancelable, so back presses and outside touches do not close it.
        f.setCancelable(false);
        currentEvent = listener;
        Bundle args2 = new Bundle();
        args2.putParcelableArrayList(WALKTHROUGH_STEP, new ArrayList<>(Arrays.asList(args)));
        f.setArguments(args2);
        // avoid to scroll down the dialog showed
        activity.setHomeScrollEnabled(false);
        // Unlike Tooltip.getInstance, this shows the dialog right away; the tag carries the
        // current time in ms.
        f.showDialog(activity.getSupportFragmentManager(), "walkthrough_" + (new Date().getTime()));
        return f;
    }

    private void showDialog(FragmentManager fragment, String tag) {
        super.show(fragment, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TooltipDialog);

        ArrayList<TooltipStep> steps = getArguments() != null ? getArguments().getParcelableArrayList(WALKTHROUGH_STEP) : null;
        if (steps != null && !steps.isEmpty()) {
            // Only the first step is used, and any later steps in the list are dropped.
            currentStep = steps.remove(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The layout follows the anchor's viewId; a step anchored to neither feed_toolbar_desc nor
        // toolbar_fab_btn yields a null view.
        if (currentStep.anchor.viewId == R.id.feed_toolbar_desc) {
            view = inflater.inflate(R.layout.dialog_top_walkthrough, container, false);
            TextView title = view.findViewById(R.id.walkthrough_title);
            title.setText(currentStep.title);
            TextView description = view.findViewById(R.id.walkthrough_description);
            description.setText(currentStep.description);
            TextView info = view.findViewById(R.id.walkthrough_info);
            info.setText(currentStep.info);
            view.setOnClickListener(new WalkthroughClickListener(this, 0));

            View arrowTarget = view.findViewById(R.id.walkthrough_target);
            View anchor = view.findViewById(R.id.anchor);

            // measure(0, 0) passes UNSPECIFIED specs, which gives the anchor's wanted width even
            // before it is laid out.
            currentStep.anchor.view.measure(0,0);
            ConstraintLayout.LayoutParams arrowLayoutParams = (ConstraintLayout.LayoutParams) arrowTarget.getLayoutParams();
            // The arrow's left margin is the anchor width minus 10 dp per character of
            // R.string.edit, plus 6 dp; e.g. a 4-character string on a 300 px anchor gives 300 −
            // dpToPx(40) + dpToPx(6).
            arrowLayoutParams.leftMargin = currentStep.anchor.view.getMeasuredWidth() - DisplayUtil.dpToPx(10 * view.getContext().getString(R.string.edit).length()) + DisplayUtil.dpToPx(6);

            ConstraintLayout.LayoutParams anchorLayoutParams = (ConstraintLayout.LayoutParams) anchor.getLayoutParams();
            // The anchor view goes further right by dpToPx(n + dpToPx(n)), with n the length of
            // that string, so the inner dpToPx result is added to n before the outer conversion.
            anchorLayoutParams.leftMargin = arrowLayoutParams.leftMargin + DisplayUtil.dpToPx(view.getContext().getString(R.string.edit).length() + DisplayUtil.dpToPx(view.getContext().getString(R.string.edit).length()));
        }

        if (currentStep.anchor.viewId == R.id.toolbar_fab_btn) {
            view = inflater.inflate(R.layout.dialog_feed_walkthrough, container, false);
            TextView title = view.findViewById(R.id.walkthrough_title);
            title.setText(currentStep.title);
            TextView description = view.findViewById(R.id.walkthrough_description);
            description.setText(currentStep.description);
            TextView info = view.findViewById(R.id.walkthrough_info);
            info.setText(currentStep.info);

            View fabBtn = view.findViewById(R.id.toolbar_fab_btn);
            // The FAB copy inside the layout and the dialog background each get their own
            // listener, with different codes.
            fabBtn.setOnClickListener(new WalkthroughClickListener(this, 1));

            view.setOnClickListener(new WalkthroughClickListener(this, 2));
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Turns home scrolling back on after getInstance turned it off.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setHomeScrollEnabled(true);
        }
    }

    public interface WalkthroughDialogEvent {
        void onDismiss();
    }
}
