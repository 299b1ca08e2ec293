/*
 * Renders the shared entry screen for sign-up and sign-in. Two boolean arguments decide the mode
 * (loginMode) and which of two skip controls is visible. The same title, description and switch
 * views get sign-in or sign-up texts, and the switch button gets a SignUpClickListener coded 1 in
 * login mode or 2 otherwise. The toolbar skip button uses code 0 and the bottom skip button code
 * 3. Each of the three provider rows (email, Google, Facebook) gets a SignUpOptionClickListener
 * with its own index. The host context is kept as the SignEventListener when it implements that
 * interface.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.SignUpClickListener;
import app.ui.listeners.SignUpOptionClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.listener.SignEventListener;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.uielements.CoreFragment;

public class SignUpFragment extends CoreFragment {
    public static final int DEFAULT_VALUE = 0;

    // Business
    public boolean showSkipButton;
    /**
     * When true, the toolbar title, headline, description and switch button all use sign-in
     * wording; it defaults to false.
     */
    public boolean loginMode;

    // Listeners
    public SignEventListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (SignEventListener) context;
        } catch (Exception e) {
            listener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_sign_up, container, false);

        if (getArguments() != null) {
            // Both flags default to false when their key is missing, and they also stay false when
            // there are no arguments at all.
            showSkipButton = getArguments().getBoolean("navigation_key", false);
            loginMode = getArguments().getBoolean("login_key", false);
        }

        QualeBexTextView toolbarTitle = view.findViewById(AppResources.id.toolbar_title);
        // The toolbar title is chosen by resource id, so no getString call is needed here.
        toolbarTitle.setText(loginMode ? R.string.sign_in_toolbar_title : R.string.sign_up_toolbar_title);

        LinearLayout toolbarSkipBtn = view.findViewById(AppResources.id.toolbar_skip_btn);
        // Only one skip control is ever visible: this toolbar one when showSkipButton is false,
        // and the bottom button further down when it is true.
        toolbarSkipBtn.setVisibility(!showSkipButton ? View.VISIBLE : View.GONE);
        toolbarSkipBtn.setOnClickListener(new SignUpClickListener(this, 0));

        QualeBexTextView signTitle = view.findViewById(AppResources.id.sign_title);
        QualeBexTextView signDesc = view.findViewById(AppResources.id.sign_desc);
        QualeBexTextView signSkipText = view.findViewById(AppResources.id.sign_skip_text);
        QualeBexTextView signSignInUpBtn = view.findViewById(AppResources.id.signup_sign_in_btn);

        if (loginMode) {
            // A fixed, unlocalized literal is appended after the localized title; the sign-up
            // branch does the same.
            signTitle.setText(getString(R.string.sign_in_title) + " MetroDaily");
            signDesc.setText(getString(R.string.sign_in_desc));
            signSkipText.setText(getString(R.string.sign_in_sign_up_text));
            // In login mode the switch button shows the sign-up toolbar title, so it offers the
            // other flow; the listener code 1 is set to match.
            signSignInUpBtn.setText(getString(R.string.sign_up_toolbar_title));

            signSignInUpBtn.setOnClickListener(new SignUpClickListener(this, 1));
        } else {
            signTitle.setText(getString(R.string.sign_up_title) + " MetroDaily");
            signDesc.setText(getString(R.string.sign_up_desc));
            signSkipText.setText(getString(R.string.sign_up_sign_in_text));
            // In sign-up mode the switch button gets its own sign-in label and listener code 2.
            signSignInUpBtn.setText(getString(R.string.sign_up_sign_in_btn));

            signSignInUpBtn.setOnClickListener(new SignUpClickListener(this, 2));
        }

        // Email
        View signUpEmailBtn = view.findViewById(AppResources.id.signup_email_password_btn);
        QualeBexTextView signUpEmailText = view.findViewById(AppResources.id.signup_email_password);
        ImageView signUpEmailIcon = view.findViewById(AppResources.id.signup_email_icon);

        // Google
        View signUpGoogleBtn = view.findViewById(AppResources.id.signup_google_btn);
        QualeBexTextView signUpGoogleText = view.findViewById(AppResources.id.signup_google);

        // Facebook
        View signUpFacebookBtn = view.findViewById(AppResources.id.signup_facebook_btn);
        QualeBexTextView signUpFacebookText = view.findViewById(AppResources.id.signup_facebook);
        ImageView signUpFacebookIcon = view.findViewById(AppResources.id.signup_facebook_icon);

        // Skip button
        QualeBexTextView signUpSkipBtn = view.findViewById(AppResources.id.signup_skip_btn);
        // This is the counterpart of the toolbar skip button: it is visible exactly when
        // showSkipButton is true.
        signUpSkipBtn.setVisibility(showSkipButton ? View.VISIBLE : View.GONE);
        signUpSkipBtn.setOnClickListener(new SignUpClickListener(this, 3));

        // Sign in options content switcher
        signUpEmailBtn.setOnClickListener(new SignUpOptionClickListener(this, signUpEmailText, view, signUpEmailBtn,
                signUpGoogleText, signUpGoogleBtn, signUpFacebookText, signUpFacebookBtn, signUpEmailIcon, signUpFacebookIcon,
                0));
        // Each option listener gets the tapped row's text and container first, then the other two
        // rows' texts and containers, then always the email and Facebook icons in that order. The
        // index is 0 for email, 1 for Google and 2 for Facebook. The Google row has no icon view,
        // so only two icons exist to pass.
        signUpGoogleBtn.setOnClickListener(new SignUpOptionClickListener(this, signUpGoogleText, view, signUpGoogleBtn,
                signUpEmailText, signUpEmailBtn, signUpFacebookText, signUpFacebookBtn, signUpEmailIcon, signUpFacebookIcon,
                1));
        signUpFacebookBtn.setOnClickListener(new SignUpOptionClickListener(this, signUpFacebookText, view, signUpFacebookBtn,
                signUpGoogleText, signUpGoogleBtn, signUpEmailText, signUpEmailBtn, signUpEmailIcon, signUpFacebookIcon,
                2));

        return view;
    }
}
