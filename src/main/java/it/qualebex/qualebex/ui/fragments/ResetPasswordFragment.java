/*
 * Screen for choosing a new password during a reset. From its arguments it reads the account key,
 * the PIN and the sign-up type, then creates a UserController bound to this fragment. Both check
 * icons start with the deactivated tint. A PasswordTextWatcher on the password field gets both
 * icons, the root view, the confirm button and its container. The confirm tap goes to ClickHandler
 * with code 26, which receives this fragment and can read its fields; onAttach stores the host as
 * a ResetPasswordEventListener or null.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.PasswordTextWatcher;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.listener.ResetPasswordEventListener;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.uielements.CoreFragment;

public class ResetPasswordFragment extends CoreFragment {
    public ResetPasswordEventListener resetPasswordListener;

    public UserController userController;

    /**
     * Key taken from the "data.key" argument, held for handlers that act on this fragment.
     */
    public String dataKey;
    public String password;
    /**
     * PIN from the "pin.key" argument, kept next to dataKey for the reset request.
     */
    public String pinCode;
    public SignActivity.SignUpType signUpType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            resetPasswordListener = (ResetPasswordEventListener) context;
        } catch (Exception e) {
            resetPasswordListener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reset_password, container, false);
        if (getArguments() != null) {
            dataKey = getArguments().getString("data.key");
            pinCode = getArguments().getString("pin.key");

            // valueOf needs "data.type.key" to hold the exact name of a SignUpType constant.
            signUpType = SignActivity.SignUpType.valueOf(getArguments().getString("data.type.key"));
        }

        // A new controller is created each time the view is built and is bound to this fragment.
        userController = new UserController(this);

        ImageView check1 = v.findViewById(R.id.reset_password_check_icon_1);
        // Both icons start in the deactivated tint; the watcher holds them so it can change them
        // as the password is typed.
        check1.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.buttonDeactivatedTextColor));

        ImageView check2 = v.findViewById(R.id.reset_password_check_icon_2);
        check2.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.buttonDeactivatedTextColor));

        LinearLayout confirm1 = v.findViewById(R.id.reset_password_confirm_btn_container);

        QualeBexTextView confirm2 = v.findViewById(R.id.reset_password_confirm_btn);
        // Code 26 selects this button's action inside the shared ClickHandler.
        confirm2.setOnClickListener(new ClickHandler(this, 26));

        AppCompatEditText editText = v.findViewById(R.id.reset_password_text);
        // The font is loaded from assets each time the view is created and applied to the password
        // field.
        Typeface font = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/Figtree-Regular.ttf");
        editText.setTypeface(font);
        // The watcher gets the fragment, both check icons, the root view and the confirm button
        // with its container, so it can update them on each edit.
        PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher(this, check1, v, check2, confirm2, confirm1);
        editText.addTextChangedListener(passwordTextWatcher);

        return v;
    }
}
