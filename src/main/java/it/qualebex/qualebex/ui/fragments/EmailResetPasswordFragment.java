/*
 * Reset-password screen where the user enters an email address. On attach it takes the host as a
 * ResetPasswordEventListener. A ButtonStateTextWatcher2 on the email field updates the confirm
 * button and its container. A DispatchClickListener built with code 3, this fragment and the field
 * handles confirm taps.
 */
package it.qualebex.qualebex.ui.fragments;

import app.feed.listeners2.DispatchClickListener;

import app.ui.listeners.ButtonStateTextWatcher2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.listener.ResetPasswordEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.uielements.CoreFragment;

public class EmailResetPasswordFragment extends CoreFragment {

	//------------------
	// Settings
	//------------------
	public static final int DEFAULT_POSITION = 0;
	/**
	 * Left null when the host activity does not implement ResetPasswordEventListener, because the
	 * failed cast is caught in onAttach.
	 */
	public ResetPasswordEventListener resetListener;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		try {
			resetListener = (ResetPasswordEventListener) context;
		} catch (Exception e) {
			resetListener = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View mainView = inflater.inflate(AppResources.layout.fragment_email_reset_password, container, false);

		final CNToolbar toolbar = CNToolbar.build(getActivity(), mainView);

		// The title and back button are set only when the toolbar was built.
		if (toolbar != null) {
			toolbar.setTitle(R.string.reset_password_toolbar_title, CNToolbar.GRAVITY_CENTER);
			toolbar.showBack();
		}

		//------------------
		// Continue button
		//------------------
		final AppCompatEditText edit = mainView.findViewById(AppResources.id.reset_password_email);
		LinearLayout buttonContainer = mainView.findViewById(AppResources.id.reset_password_email_confirm_btn_container);
		QualeBexTextView next = mainView.findViewById(AppResources.id.reset_password_email_confirm_btn);

		// The listener gets the email field itself rather than its current text, together with
		// this fragment and the code 3.
		next.setOnClickListener(new DispatchClickListener(3, this, edit));
		edit.addTextChangedListener(new ButtonStateTextWatcher2(next, mainView, buttonContainer));


		return mainView;
	}

}
