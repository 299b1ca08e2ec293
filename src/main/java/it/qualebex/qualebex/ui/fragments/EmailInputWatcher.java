package it.qualebex.qualebex.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

/**
 * Email field of the sign-up page: a valid address is kept as the value to send and lights the
 * confirm button; any other text clears the value and dims the button.
 */
public final class EmailInputWatcher implements TextWatcher {

    public final SignUpWithEmailFragment.SignUpWithEmailAdapter adapter;
    public final QualeBexTextView button;
    public final View pageView;
    public final LinearLayout buttonContainer;

    public EmailInputWatcher(SignUpWithEmailFragment.SignUpWithEmailAdapter adapter, QualeBexTextView button, View pageView, LinearLayout buttonContainer) {
        this.adapter = adapter;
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

    @Override
    public void afterTextChanged(Editable s) {
        if (RegexUtil.isValidEmail(s.toString())) {
            adapter.fragment.selectedText = s.toString();
            button.setTextColor(ContextCompat.getColor(pageView.getContext(), AppResources.color.buttonActiveTextColor));
            buttonContainer.setBackground(ContextCompat.getDrawable(pageView.getContext(), AppResources.drawable.button_active));
        } else {
            adapter.fragment.selectedText = null;
            button.setTextColor(ContextCompat.getColor(pageView.getContext(), AppResources.color.buttonDeactivatedTextColor));
            buttonContainer.setBackground(ContextCompat.getDrawable(pageView.getContext(), AppResources.drawable.button_deactivated));
        }
    }
}
