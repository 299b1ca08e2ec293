/*
 * Base of the sign-in and sign-up field watchers: the two change callbacks before the final text
 * do nothing, and subclasses decide in afterTextChanged, then call setButtonActive. The button's
 * text colour and its container's background change in one call, so both always show the same
 * state.
 */
package it.qualebex.qualebex.ui.fragments;

import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * A field of a sign-in or sign-up page whose text lights or dims the page's button.
 */
abstract class ButtonStateWatcher implements TextWatcher {

    /**
     * The label whose colour setButtonActive changes; its container takes the background.
     */
    public final QualeBexTextView button;
    /**
     * Used only for its Context when resolving the colour and the drawable.
     */
    public final View pageView;
    public final LinearLayout buttonContainer;

    ButtonStateWatcher(QualeBexTextView button, View pageView, LinearLayout buttonContainer) {
        this.button = button;
        this.pageView = pageView;
        this.buttonContainer = buttonContainer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the final text matters.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the final text matters.
    }

    /**
     * Lights the button when {@code active}, dims it otherwise.
     */
    void setButtonActive(boolean active) {
        // The colour and drawable are resolved through ContextCompat against the page's context on
        // each call.
        button.setTextColor(ContextCompat.getColor(pageView.getContext(), active ? AppResources.color.buttonActiveTextColor : AppResources.color.buttonDeactivatedTextColor));
        buttonContainer.setBackground(ContextCompat.getDrawable(pageView.getContext(), active ? AppResources.drawable.button_active : AppResources.drawable.button_deactivated));
    }
}
