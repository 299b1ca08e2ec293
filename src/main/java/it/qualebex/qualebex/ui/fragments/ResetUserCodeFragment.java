/*
 * Shows a six-field code entry screen for account recovery and asks for a recovery code as soon as
 * its view is built. getInstance packs the reset type name and the user's email or phone number
 * into the arguments, and onCreate reads them back. onCreateView then uses them to choose the
 * description text and the sign-up type passed to UserController. Because of this, onCreate must
 * run before onCreateView, since resetType is dereferenced there. Watchers on each field move
 * input from one box to the next.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.PinCodeTextWatcher;
import app.ui.listeners.ResetUserCodeResponseListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Q0_2;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.activities.ResetPasswordActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.listener.ResetPasswordEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.utils.textwatcher.UserCodeTextWatcher;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.network.uielements.CoreFragment;

public class ResetUserCodeFragment extends CoreFragment {

    /**
     * Email address or phone number that receives the code, read from the "data.key" argument; it
     * is shown in the description and sent as the recovery payload.
     */
    public String userData;
    /**
     * Holds the name of a ResetType constant and is compared against EMAIL.name(), so any other
     * value takes the phone path; a null value would throw in onCreateView and requestCode.
     */
    public String resetType;
    /**
     * Set in onAttach only when the host implements the interface; otherwise it stays null.
     */
    public ResetPasswordEventListener eventListener;
    /**
     * Set to true when a request starts; nothing in this class sets it back to false.
     */
    public boolean requesting;
    public UserController userController;
    public String pendingValue;
    public KeyboardUtil keyboardUtil;

    public AppCompatEditText codeField1;
    public AppCompatEditText codeField2;
    public AppCompatEditText codeField3;
    public AppCompatEditText codeField4;
    public AppCompatEditText codeField5;
    public AppCompatEditText codeField6;


    /**
     * Maps resetType to a sign-up type (EMAIL for "EMAIL", MSISDN for anything else) and starts a
     * RECOVER call with userData; the resend flag goes to the response listener, and onCreateView
     * passes true for the first request. userController must already exist.
     */
    public final void requestCode(boolean resend) {
        requesting = true;
        userController.start(userController.getSignUpType(resetType.equals(ResetPasswordActivity.ResetType.EMAIL.name()) ? SignActivity.SignUpType.EMAIL : SignActivity.SignUpType.MSISDN),
                UserController.EndPoint.RECOVER, userData, new ResetUserCodeResponseListener(this, resend));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_user_code, container, false);
        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            toolbar.showBack();
        }
        QualeBexTextView descriptionLabelTextView = view.findViewById(AppResources.id.user_code_desc);
        // The email text shows the address as it is, while the phone text puts "+" before
        // userData, so a stored 393331234567 displays as +393331234567.
        if(resetType.equals(ResetPasswordActivity.ResetType.EMAIL.name())) {
            descriptionLabelTextView.setText(getString(R.string.user_code_number_desc) + " " + userData);
        } else {
            descriptionLabelTextView.setText(getString(R.string.user_code_number_text) + " " + "+" + userData);
        }
        // The controller is created before requestCode below, which dereferences it.
        userController = new UserController(this);
        if (getActivity() != null) {
            keyboardUtil = new KeyboardUtil(getActivity());
        }
        requestCode(true);

        QualeBexTextView resendCodeTextView = view.findViewById(AppResources.id.user_code_resend_btn);
        resendCodeTextView.setOnClickListener(new ClickHandler(this, 27));

        codeField1 = view.findViewById(AppResources.id.user_code_number_1);
        codeField2 = view.findViewById(AppResources.id.user_code_number_2);
        codeField3 = view.findViewById(AppResources.id.user_code_number_3);
        codeField4 = view.findViewById(AppResources.id.user_code_number_4);
        codeField5 = view.findViewById(AppResources.id.user_code_number_5);
        codeField6 = view.findViewById(AppResources.id.user_code_number_6);


        // Each of the first five fields gets a watcher holding the next field and itself; the
        // sixth has no next field and instead gets a Q0_2 built with this fragment.
        codeField1.addTextChangedListener(new UserCodeTextWatcher(codeField2, codeField1));
        codeField2.addTextChangedListener(new UserCodeTextWatcher(codeField3, codeField2));
        codeField3.addTextChangedListener(new UserCodeTextWatcher(codeField4, codeField3));
        codeField4.addTextChangedListener(new UserCodeTextWatcher(codeField5, codeField4));
        codeField5.addTextChangedListener(new UserCodeTextWatcher(codeField6, codeField5));
        codeField6.addTextChangedListener(new Q0_2(this, 7));

        QualeBexTextView btnPassword = view.findViewById(AppResources.id.user_code_sign_in_with_password_btn);
        // The shared code layout's password sign-in button is hidden on this screen.
        btnPassword.setVisibility(View.GONE);

        // A second watcher per field receives the field's index and the whole array, so every
        // field ends up with two text watchers.
        AppCompatEditText[] codeFields = {codeField1, codeField2, codeField3, codeField4, codeField5, codeField6};
        for( int i = 0 ; i < codeFields.length ; i++ ) {
            codeFields[i].addTextChangedListener(new PinCodeTextWatcher(i, codeFields, 0));
        }

        return view;
    }

    /**
     * The arguments store resetType.name() rather than the enum, so ResetType.EMAIL is saved as
     * "EMAIL" and onCreate reads back a String.
     */
    public static ResetUserCodeFragment getInstance(ResetPasswordActivity.ResetType resetType, String userData) {
        ResetUserCodeFragment fragment = new ResetUserCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ResetPasswordActivity.RESET_TYPE, resetType.name());
        bundle.putString("data.key", userData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast throws when the host does not implement ResetPasswordEventListener; the
            // catch leaves the field null, so callers must check it.
            eventListener = (ResetPasswordEventListener) context;
        } catch (Exception e) {
            eventListener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null and onCreateView's resetType.equals would throw,
        // so the fragment has to be built through getInstance.
        if (getArguments() != null) {
            resetType = getArguments().getString(ResetPasswordActivity.RESET_TYPE);
            userData = getArguments().getString("data.key");
        }
    }
}
