package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.fragments.PhoneResetPasswordFragment;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

/**
 * Text watcher to check whether the inserted phone number is valid or not
 */
public final class PhoneNumberWatcher implements TextWatcher {

    /** A reference to the fragment */
    public final PhoneResetPasswordFragment fragment;

    /** Button label whose color reflects the validity */
    public final QualeBexTextView textView;

    /** View whose context is used to resolve colors and drawables */
    public final View buttonView;

    /** The button container */
    public final LinearLayout buttonContainer;

    public PhoneNumberWatcher(final PhoneResetPasswordFragment fragment, final QualeBexTextView textView, final View buttonView, final LinearLayout buttonContainer) {
        this.fragment = fragment;
        this.textView = textView;
        this.buttonView = buttonView;
        this.buttonContainer = buttonContainer;
    }

    @Override
    public void beforeTextChanged(final CharSequence h, final int start, final int before, final int count) {
        // do nothing
    }

    @Override
    public void onTextChanged(final CharSequence h, final int start, final int before, final int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(final Editable h) {
        // A valid number is stored with its spaces removed and enables the button. Any other text
        // clears the prefix to null, which blocks submission in PhoneResetClickListener.
        if (RegexUtil.isValidPhoneNumber(h.toString())) {
            fragment.prefix = h.toString().replace(" ", "");
            textView.setTextColor(ContextCompat.getColor(buttonView.getContext(), R.color.buttonActiveTextColor));
            buttonContainer.setBackground(ContextCompat.getDrawable(buttonView.getContext(), R.drawable.button_active));
        }
        else {
            fragment.prefix = null;
            textView.setTextColor(ContextCompat.getColor(buttonView.getContext(), R.color.buttonDeactivatedTextColor));
            buttonContainer.setBackground(ContextCompat.getDrawable(buttonView.getContext(), R.drawable.button_deactivated));
        }
    }
}
