/*
 * Verification-code step of sign-up. On every view creation it immediately asks UserController to
 * start the AUTH endpoint for the contact and the type from the arguments, with a
 * SignUpCodeResponseListener built with this fragment and true, and it sets codeSent. The
 * description shows the contact, prefixed with "+" unless the type is EMAIL. Six code boxes are
 * chained: each of the first five gets a UserCodeTextWatcher pointing to the next box, and the
 * last gets a Q0_2 watcher built with this fragment. Every box also gets a PinCodeTextWatcher with
 * its index and all six boxes. The resend tap goes to MultiActionClickListener index 0.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.PinCodeTextWatcher;
import app.ui.listeners.MultiActionClickListener;
import app.ui.listeners.SignUpCodeResponseListener;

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
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.listener.SignEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.utils.textwatcher.UserCodeTextWatcher;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.network.uielements.CoreFragment;

public class SignUpUserCodeFragment extends CoreFragment {
    // Data section
    public String extraText;
    /**
     * Email or number from "data.key" that the code is sent to.
     */
    public String contact;
    public SignActivity.SignUpType signUpType;

    // Flags
    public boolean codeSent;

    /* Listeners */
    public SignEventListener listener;

    /* Controllers */
    public UserController userController;

    // Utility
    public KeyboardUtil keyboardUtil;

    public AppCompatEditText codeInput1;
    public AppCompatEditText codeInput2;
    public AppCompatEditText codeInput3;
    public AppCompatEditText codeInput4;
    public AppCompatEditText codeInput5;
    public AppCompatEditText codeInput6;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_user_code, container, false);
        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            toolbar.showBack();
        }


        if (getArguments() != null) {
            contact = getArguments().getString("data.key");
            String type = getArguments().getString("data.type.key");
            // valueOf throws when "data.type.key" is missing or not a SignUpType name. Without any
            // arguments signUpType stays null, and the equals check below would then throw.
            signUpType = SignActivity.SignUpType.valueOf(type);
        }

        userController = new UserController(this);

        if (getActivity() != null) {
            keyboardUtil = new KeyboardUtil(getActivity());
        }

        // codeSent is set before the request starts, so it is already true while the first send is
        // in flight.
        codeSent = true;
        userController.start(userController.getSignUpType(signUpType),
                UserController.EndPoint.AUTH,
                contact, new SignUpCodeResponseListener(this, true));

        QualeBexTextView userCodeDesc = view.findViewById(AppResources.id.user_code_desc);

        // EMAIL shows the contact as is; every other type gets a "+" before it.
        if (signUpType.equals(SignActivity.SignUpType.EMAIL)) {
            userCodeDesc.setText(getString(R.string.user_code_number_desc) + " " + contact);
        } else {
            userCodeDesc.setText(getString(R.string.user_code_number_text) + " +" + contact);
        }

        QualeBexTextView sendAgain = view.findViewById(AppResources.id.user_code_resend_btn);
        sendAgain.setOnClickListener(new MultiActionClickListener(this, 0));

        codeInput1 = view.findViewById(AppResources.id.user_code_number_1);
        codeInput2 = view.findViewById(AppResources.id.user_code_number_2);
        codeInput3 = view.findViewById(AppResources.id.user_code_number_3);
        codeInput4 = view.findViewById(AppResources.id.user_code_number_4);
        codeInput5 = view.findViewById(AppResources.id.user_code_number_5);
        codeInput6 = view.findViewById(AppResources.id.user_code_number_6);

        // Each watcher is given the next box first and its own box second; the sixth box has no
        // next box, so it gets a different watcher.
        codeInput1.addTextChangedListener(new UserCodeTextWatcher(codeInput2, codeInput1));
        codeInput2.addTextChangedListener(new UserCodeTextWatcher(codeInput3, codeInput2));
        codeInput3.addTextChangedListener(new UserCodeTextWatcher(codeInput4, codeInput3));
        codeInput4.addTextChangedListener(new UserCodeTextWatcher(codeInput5, codeInput4));
        codeInput5.addTextChangedListener(new UserCodeTextWatcher(codeInput6, codeInput5));
        codeInput6.addTextChangedListener(new Q0_2(this, 8));

        // The array order fixes the indexes 0 to 5 that PinCodeTextWatcher receives.
        final AppCompatEditText[] codeInputs = {codeInput1, codeInput2, codeInput3, codeInput4, codeInput5, codeInput6};

        for (int index = 0; index < codeInputs.length; index++) {
            // These watchers are added after the chaining watchers, and TextView calls watchers in
            // the order they were added, so on each edit the chaining watcher runs first.
            codeInputs[index].addTextChangedListener(new PinCodeTextWatcher(index, codeInputs, 1));
        }

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Same guarded cast as the other sign fragments: a host without SignEventListener leaves
        // listener null.
        try {
            listener = (SignEventListener) context;
        } catch (Exception e) {
            listener = null;
        }
    }
}
