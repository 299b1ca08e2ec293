/*
 * Dispatches a click to one of several behaviours, chosen by the integer kind given at
 * construction. The target, payload and extra slots are untyped, and their required runtime types
 * depend on kind; each branch casts them to the types it expects. A mismatched combination
 * therefore fails with ClassCastException when the click happens, not when the listener is built.
 * Kinds 0 to 5 each have their own branch, and every other value falls to the default branch,
 * which expects a SingleVideoFragment setup.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import actions.ActionExecutor;
import app.ui.listeners.EmailSignInCallback;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.EventInfo;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.content.scroll.EventInfoHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedEventHolder;
import it.qualebex.qualebex.ui.filtered.adapter.FiltersTypeAdapter;
import it.qualebex.qualebex.ui.filtered.holder.FilterBadgeHolder;
import it.qualebex.qualebex.ui.fragments.PayBillingFragment;
import it.qualebex.qualebex.ui.fragments.SignInWithEmailFragment;
import it.qualebex.qualebex.ui.fragments.blocks.SingleVideoFragment;
import it.qualebex.qualebex.ui.listener.PaySubscriptionEventListener;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public final class ActionClickListener implements View.OnClickListener
{
	/* ---------- Class Variables ---------- */
	
	public final int    kind;
	
	/**
	 * Their meaning depends on kind. The target is the activity, holder or fragment the branch
	 * acts on, and payload and extra carry that branch's data.
	 */
	public final Object target;
	public final Object payload;
	public final Object extra;
	
	
	/* ---------- Constructor ---------- */
	
	public ActionClickListener(int kind, Object target, Object payload, Object extra)
	{
		this.kind    = kind;
		
		this.target  = target;
		this.payload = payload;
		this.extra   = extra;
	}
	
	
	/* ---------- Overridden Methods ---------- */
	
	@Override
	public void onClick(View view)
	{
		// Each case is wrapped in its own block so that local names such as holder and info can
		// repeat across branches.
		switch (this.kind)
		{
			// Kind 0: target is a SplashActivity, payload is the AlertDialog on screen, and extra
			// is a URI string opened with ACTION_VIEW.
			case 0:
			{
				final SplashActivity  actvt = (SplashActivity) this.target;
				final AlertDialog     dlg   = (AlertDialog) this.payload;
				final String          value = (String) this.extra;
				
				// The dialog is dismissed before the launch attempt, so it closes even when no app
				// can handle the URI.
				dlg.dismiss();
				
				try
				{
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					
					intent.setData(Uri.parse(value));
					
					actvt.startActivity(intent);
				}
				catch (ActivityNotFoundException ane)
				{
					// ActivityNotFoundException means no installed app handles the URI, so the
					// user gets a short server-error toast instead of a crash.
					Toast.makeText(actvt, R.string.server_error, Toast.LENGTH_SHORT).show();
				}
				
				break;
			}
			// Kind 1: target is an EventInfoHolder, payload is its item whose location is passed
			// on, and extra is the EventInfo to open in maps.
			case 1:
			{
				final EventInfoHolder                  holder     = (EventInfoHolder) this.target;
				final EventInfoHolder.EventInfoItem    eventInfo  = (EventInfoHolder.EventInfoItem) this.payload;
				final EventInfo                        info       = (EventInfo) this.extra;
				
				final int EVENT_INFO_TYPE           = EventInfoHolder.EVENT_INFO_TYPE;
				
				holder.openInMaps(info, eventInfo.location);
				
				break;
			}
			// Kind 2 mirrors kind 1 for the feed's FeedEventHolder, calling openMap instead of
			// openInMaps.
			case 2:
			{
				final FeedEventHolder                  holder     = (FeedEventHolder) this.target;
				final FeedEventHolder.FeedEventItem    eventInfo  = (FeedEventHolder.FeedEventItem) this.payload;
				final EventInfo                        info       = (EventInfo) this.extra;
				
				final int FEED_EVENT_TYPE           = FeedEventHolder.FEED_EVENT_TYPE;
				
				holder.openMap(info, eventInfo.location);
				
				break;
			}
			// Kind 3: the badge view bounces at once, while the ActionExecutor carrying the filter
			// listener and the Filter is posted on the holder's mainHandler with a 290 ms delay.
			// The listener is therefore not called inside this click.
			case 3:
			{
				final FilterBadgeHolder                 holder   = (FilterBadgeHolder) this.target;
				final FiltersTypeAdapter.OnFilterTypeClickListener  listener = (FiltersTypeAdapter.OnFilterTypeClickListener) this.payload;
				final Filter                            filter   = (Filter) this.extra;
				
				final int INACTIVE_STATE = FilterBadgeHolder.INACTIVE_STATE;
				
				AnimUtils.bounce(holder.itemView);
				holder.mainHandler.postDelayed(new ActionExecutor(20, listener, filter), 290L);
				
				break;
			}
			// Kind 4: target is the PayBillingFragment, payload is a text view whose activated
			// state gates the submit, and extra is the email field. If the view is inactive, the
			// newsletter email error toast is shown. If it is active but the field is empty,
			// nothing happens.
			case 4:
			{
				final PayBillingFragment      holder    = (PayBillingFragment) this.target;
				final QualeBexTextView        userInput = (QualeBexTextView) this.payload;
				final EditText                editTxt   = (EditText) this.extra;
				
				final int     INITIAL_INDEX = PayBillingFragment.INITIAL_INDEX;
				
				if (userInput.isActivated())
				{
					if (editTxt.getText() != null && !editTxt.getText().toString().isEmpty())
					{
						final PaySubscriptionEventListener listener = holder.eventListener;
						// eventListener may be null, and in that case the entered email is not
						// sent anywhere.
						if (listener != null)
						{
							listener.onEditNewsletter(editTxt.getText().toString(), true);
						}
					}
				}
				else
				{
					Toast.makeText(holder.getContext(), AppResources.string.premium_newsletter_email_error, Toast.LENGTH_LONG).show();
				}
				
				break;
			}
			// Kind 5: target is the sign-in adapter, and payload and extra are the email and
			// password fields. Both must be non-null and non-empty, otherwise the click is
			// ignored.
			case 5:
			{
				final SignInWithEmailFragment.SignInWithEmailAdapter holder   = (SignInWithEmailFragment.SignInWithEmailAdapter) this.target;
				final AppCompatEditText      email    = (AppCompatEditText) this.payload;
				final AppCompatEditText      password = (AppCompatEditText) this.extra;
				
				if (email.getText() != null && !email.getText().toString().isEmpty() && password.getText() != null && !password.getText().toString().isEmpty())
				{
					final String emailStr = email.getText().toString();
					final String passStr = password.getText().toString();
					
					final SignInWithEmailFragment turnkey = holder.fragment;
					// The progress overlay is shown and the keyboard hidden before the sign-in
					// request starts. EmailSignInCallback receives the fragment so it can act on
					// the result.
					turnkey.progressContainer.setVisibility(View.VISIBLE);
					turnkey.keyboardUtil.hideKeyboard();
					
					turnkey.userController.signInWithEmailAndPassword(
							turnkey.userController.getSignUpType(SignActivity.SignUpType.EMAIL),
							emailStr,
							passStr,
							new EmailSignInCallback(turnkey));
				}
				
				break;
			}
			// Default: target is a SingleVideoFragment, payload is a ContentVideo or null, and
			// extra is the BlockItemNews. With no video, the article URI opens in an external
			// browser; otherwise a full-screen player is started.
			default:
			{
				final SingleVideoFragment fragment = (SingleVideoFragment) this.target;
				final ContentVideo        video    = (ContentVideo) this.payload;
				final BlockItemNews       news     = (BlockItemNews) this.extra;
				
				final int DEFAULT_VALUE = SingleVideoFragment.DEFAULT_VALUE;
				
				if (video == null)
				{
					RecommendationsLauncher.openInExternalBrowser(view.getContext(), news.getArticleUri());
				}
				else
				{
					final Intent intent;
					
					// getModel is compared with the enum constant's name, so only the exact string
					// VERTICAL_VIDEO selects the vertical player. That player receives the whole
					// ContentVideo plus videoResize 2, while the other player receives only the
					// SD-quality URL.
					if (news.getModel().equals(ContentDetails.Model.VERTICAL_VIDEO.name()))
					{
						intent = new Intent(fragment.getActivity(), VerticalVideoFullScreenActivity.class);
						intent.putExtra("videoResize", 2);
						intent.putExtra("contentVideo", video);
					}
					else
					{
						intent = new Intent(fragment.getActivity(), VideoFullscreenActivity.class);
						intent.putExtra("videoPath", video.getUrl(ContentVideo.Quality.SD));
					}
					
					fragment.startActivity(intent);
				}
				
				break;
			}
		}
	}
	
}
