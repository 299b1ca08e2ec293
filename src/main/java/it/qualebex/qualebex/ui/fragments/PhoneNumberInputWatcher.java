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
 * Phone number field of the sign-up page: a valid number is kept, without spaces, as the number
 * to send after the prefix and lights the confirm button; any other text clears it and dims the
 * button.
 */
public final class PhoneNumberInputWatcher implements TextWatcher {

    public final SignUpWithEmailFragment.SignUpWithEmailAdapter adapter;
    public final QualeBexTextView button;
    public final View pageView;
    public final LinearLayout buttonContainer;

    public PhoneNumberInputWatcher(SignUpWithEmailFragment.SignUpWithEmailAdapter adapter, QualeBexTextView button, View pageView, LinearLayout buttonContainer) {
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
        if (RegexUtil.isValidPhoneNumber(s.toString())) {
            adapter.fragment.selectedPrefix = s.toString().replace(" ", "");
            button.setTextColor(ContextCompat.getColor(pageView.getContext(), AppResources.color.buttonActiveTextColor));
            buttonContainer.setBackground(ContextCompat.getDrawable(pageView.getContext(), AppResources.drawable.button_active));
        } else {
            adapter.fragment.selectedPrefix = null;
            button.setTextColor(ContextCompat.getColor(pageView.getContext(), AppResources.color.buttonDeactivatedTextColor));
            buttonContainer.setBackground(ContextCompat.getDrawable(pageView.getContext(), AppResources.drawable.button_deactivated));
        }
    }
}
