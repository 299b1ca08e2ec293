/*
 * Handles a tap on one of the sign-up option tabs, chosen by a fixed position. It restyles the
 * tabs, then calls the matching method on the fragment's listener. Position 0 signs in or signs up
 * with email depending on the fragment's login mode; 1 starts Google sign-up; any other position
 * starts Facebook sign-up. The text and background styling is the same in every branch; only the
 * icon tints and the listener call differ.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.fragments.SignUpFragment;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public final class SignUpOptionClickListener implements View.OnClickListener {

	public final int position;
	public final SignUpFragment fragment;
	public final QualeBexTextView emailTabText;
	/**
	 * This view's Context is used for every colour and drawable lookup, including those applied to
	 * the other views.
	 */
	public final View emailTabBackground;
	public final View googleTabBackground;
	public final QualeBexTextView googleTabText;
	public final View googleTabBackgroundView;
	public final QualeBexTextView facebookTabText;
	public final View facebookTabBackground;
	public final ImageView googleIcon;
	public final ImageView facebookIcon;

	/**
	 * The position comes last. The views are expected in this order: email text and background,
	 * then Google background, text and second background view, then Facebook text and background,
	 * then the two icons.
	 */
	public SignUpOptionClickListener(final SignUpFragment frag,
									 final QualeBexTextView etText, final View etBack,
									 final View gBack, final QualeBexTextView gText, final View gBackView,
									 final QualeBexTextView fText, final View fBack, final ImageView gIcon,
									 final ImageView fIcon, int pos){

		position = pos;
		fragment = frag;

		emailTabText = etText;
		emailTabBackground = etBack;
		googleTabBackground = gBack;
		googleTabText = gText;
		googleTabBackgroundView = gBackView;
		facebookTabText = fText;
		facebookTabBackground = fBack;
		googleIcon = gIcon;
		facebookIcon = fIcon;
	}

	@Override
	public void onClick(View v){

		switch (position){
			case 0:
				emailTabText.setTextColor(ContextCompat.getColor(emailTabBackground.getContext(), AppResources.color.buttonActiveTextColor));
				// Each branch gives the email text the active colour and the gBack view the active
				// background, and gives both the other texts the sign-up colour over white
				// backgrounds.
				googleTabBackground.setBackground(ContextCompat.getDrawable(emailTabBackground.getContext(), AppResources.drawable.button_active));

				googleTabText.setTextColor(ContextCompat.getColor(emailTabBackground.getContext(), AppResources.color.sign_up_btn_text_color));
				googleTabBackgroundView.setBackground(ContextCompat.getDrawable(emailTabBackground.getContext(), AppResources.drawable.button_white));
				facebookTabText.setTextColor(ContextCompat.getColor(emailTabBackground.getContext(), AppResources.color.sign_up_btn_text_color));
				facebookTabBackground.setBackground(ContextCompat.getDrawable(emailTabBackground.getContext(), AppResources.drawable.button_white));

				// With the email option, both icons are tinted with the transparent colour.
				googleIcon.setColorFilter(ContextCompat.getColor(googleIcon.getContext(), AppResources.color.transparent));
				facebookIcon.setColorFilter(ContextCompat.getColor(googleIcon.getContext(), AppResources.color.transparent));

				// loginMode decides whether the email tab leads to sign-in or to email sign-up.
				if (fragment.loginMode) {
					fragment.listener.signIn();
				} else {
					fragment.listener.signUpWithEmail();
				}

				break;
			case 1:
				emailTabText.setTextColor(ContextCompat.getColor(emailTabBackground.getContext(), AppResources.color.buttonActiveTextColor));
				googleTabBackground.setBackground(ContextCompat.getDrawable(emailTabBackground.getContext(), AppResources.drawable.button_active));

				googleTabText.setTextColor(ContextCompat.getColor(emailTabBackground.getContext(), AppResources.color.sign_up_btn_text_color));
				googleTabBackgroundView.setBackground(ContextCompat.getDrawable(emailTabBackground.getContext(), AppResources.drawable.button_white));
				facebookTabText.setTextColor(ContextCompat.getColor(emailTabBackground.getContext(), AppResources.color.sign_up_btn_text_color));
				facebookTabBackground.setBackground(ContextCompat.getDrawable(emailTabBackground.getContext(), AppResources.drawable.button_white));

				// The Google icon takes the sign-up text colour, while the Facebook icon stays
				// transparent.
				googleIcon.setColorFilter(ContextCompat.getColor(googleIcon.getContext(), AppResources.color.sign_up_btn_text_color));
				facebookIcon.setColorFilter(ContextCompat.getColor(googleIcon.getContext(), AppResources.color.transparent));

				fragment.listener.signUpWithGoogle();

				break;
			// Any position other than 0 or 1 is handled as the Facebook option.
			default:
				emailTabText.setTextColor(ContextCompat.getColor(emailTabBackground.getContext(), AppResources.color.buttonActiveTextColor));
				googleTabBackground.setBackground(ContextCompat.getDrawable(emailTabBackground.getContext(), AppResources.drawable.button_active));

				googleTabText.setTextColor(ContextCompat.getColor(emailTabBackground.getContext(), AppResources.color.sign_up_btn_text_color));
				googleTabBackgroundView.setBackground(ContextCompat.getDrawable(emailTabBackground.getContext(), AppResources.drawable.button_white));
				facebookTabText.setTextColor(ContextCompat.getColor(emailTabBackground.getContext(), AppResources.color.sign_up_btn_text_color));
				facebookTabBackground.setBackground(ContextCompat.getDrawable(emailTabBackground.getContext(), AppResources.drawable.button_white));

				googleIcon.setColorFilter(ContextCompat.getColor(googleIcon.getContext(), AppResources.color.sign_up_btn_text_color));
				// The Facebook icon is tinted white, and the Google icon keeps the sign-up text
				// colour.
				facebookIcon.setColorFilter(ContextCompat.getColor(googleIcon.getContext(), AppResources.color.color_text_white));

				fragment.listener.signUpWithFacebook();
				break;
		}
	}
}
