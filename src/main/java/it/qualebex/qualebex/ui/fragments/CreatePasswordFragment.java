/*
 * Sign-up step where the user picks a password. It reads data, pin, password and sign-up type from
 * its arguments and starts both check icons in the deactivated colour. It then hands the icons,
 * the confirm button and its container to a PasswordTextWatcher2 that reacts to typing in the
 * password field. Taps on the confirm button go to a ClickHandler built with this fragment and the
 * code 25.
 */
package it.qualebex.qualebex.ui.fragments;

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

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.listener.SignEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.uielements.CoreFragment;

import app.ui.listeners.PasswordTextWatcher2;

public class CreatePasswordFragment extends CoreFragment {

	//----------------------------
	// Variables
	//----------------------------
	public SignEventListener signListener;
	public String data;
	public String pin;
	public String password;
	public SignActivity.SignUpType signUpType;

	//----------------------------
	//  Lifecycle methods
	//----------------------------
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		// A host that does not implement SignEventListener makes the cast throw; the exception is
		// caught and signListener is left null.
		try {
			signListener = (SignEventListener) context;
		} catch (Exception e) {
			signListener = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View mainView = inflater.inflate(AppResources.layout.fragment_create_password, container, false);

		final CNToolbar toolbar = CNToolbar.build(getActivity(), mainView);

		// The toolbar may not be built, so the back button and centred title are set only when it
		// exists.
		if (toolbar != null) {
			toolbar.showBack();
			toolbar.setTitle(R.string.sign_up_toolbar_title, CNToolbar.GRAVITY_CENTER);
		}

		if (getArguments() != null) {
			data = getArguments().getString("data.key");
			pin = getArguments().getString("pin.key");
			password = getArguments().getString("pass.key");
			// "data.type.key" must hold the name of a SignUpType constant; valueOf throws for null
			// or any other string.
			signUpType = SignActivity.SignUpType.valueOf(getArguments().getString("data.type.key"));
		}

		//------------------
		// Icons
		//------------------
		ImageView checkIconOne = mainView.findViewById(AppResources.id.change_password_check_icon_1);
		// Both check icons start in the deactivated text colour.
		checkIconOne.setColorFilter(ContextCompat.getColor(mainView.getContext(), AppResources.color.buttonDeactivatedTextColor));
		ImageView checkIconTwo = mainView.findViewById(AppResources.id.change_password_check_icon_2);
		checkIconTwo.setColorFilter(ContextCompat.getColor(mainView.getContext(), AppResources.color.buttonDeactivatedTextColor));

		//------------------
		// Continue button
		//------------------
		LinearLayout buttonContainer = mainView.findViewById(AppResources.id.create_password_confirm_btn_container);
		QualeBexTextView next = mainView.findViewById(AppResources.id.create_password_confirm_btn);

		// The confirm button gets a ClickHandler holding this fragment and the code 25.
		next.setOnClickListener(new ClickHandler(this, 25));

		AppCompatEditText passwordTxt = mainView.findViewById(AppResources.id.create_password_text);
		// The Figtree font is loaded from assets each time the view is created.
		passwordTxt.setTypeface(Typeface.createFromAsset(mainView.getContext().getAssets(), "fonts/Figtree-Regular.ttf"));
		// The watcher receives both icons, the root view, the button and its container.
		passwordTxt.addTextChangedListener(new PasswordTextWatcher2(this, checkIconOne, mainView, checkIconTwo, next, buttonContainer));

		return mainView;
	}

}
