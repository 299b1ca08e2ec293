/*
 * Builds the password step of sign-in: it inflates the layout, reads the account identifier passed
 * under "data.key", and creates the session, the user and premium controllers and a keyboard
 * helper, all tied to this fragment. The forgot-password and confirm taps go to external click
 * listeners that receive this fragment. The confirm listener also gets the password field. A text
 * watcher links the password field to the confirm button and its container. The hosting context
 * becomes the sign event listener when it implements that interface; otherwise listener is null.
 */
package it.qualebex.qualebex.ui.fragments;

import app.feed.listeners2.DispatchClickListener;

import app.ui.listeners.ButtonStateTextWatcher;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.listener.SignEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.network.uielements.CoreFragment;

public class SignInWithPasswordFragment extends CoreFragment {
    // Ui Components
    public View progressContainer;
    // Data
    public String dataKey;
    // Session
    public QualeBexSession session;
    // Listeners
    public SignEventListener listener;
    // Controllers
    public UserController userController;
    public PremiumUserCtrl premiumUserController;

    // Utils
    public KeyboardUtil keyboardUtil;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that doesn't implement SignEventListener throws ClassCastException here,
            // which is caught so attaching still succeeds with a null listener.
            listener = (SignEventListener) context;
        } catch (Exception e) {
            listener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_sign_in_with_password, container, false);
        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            toolbar.showBack();
        }

        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, so dataKey can be null even when
            // arguments exist.
            dataKey = getArguments().getString("data.key");
        }

        progressContainer = view.findViewById(AppResources.id.progress_container);

        session = QualeBexSession.getInstance(getContext());

        userController = new UserController(this);
        premiumUserController = new PremiumUserCtrl(this);

        // With no activity attached, keyboardUtil stays null.
        if (getActivity() != null) {
            keyboardUtil = new KeyboardUtil(getActivity());
        }

        LinearLayout confirmButtonContainer = view.findViewById(AppResources.id.sign_in_password_confirm_btn_container);
        QualeBexTextView forgotButton = view.findViewById(AppResources.id.sign_in_password_forgot_btn);
        forgotButton.setOnClickListener(new ClickHandler(this, 29));

        AppCompatEditText passwordField = view.findViewById(AppResources.id.sign_in_password);
        // The font is loaded from assets on every view creation and applied only to the password
        // field.
        passwordField.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Figtree-Regular.ttf"));

        QualeBexTextView confirmButton = view.findViewById(AppResources.id.sign_in_password_confirm_btn);
        // The click listener receives both this fragment and the password field.
        confirmButton.setOnClickListener(new DispatchClickListener(9, this, passwordField));

        // The watcher receives the confirm button, the root view and the button's container.
        passwordField.addTextChangedListener(new ButtonStateTextWatcher(confirmButton, view, confirmButtonContainer));

        return view;
    }
}
