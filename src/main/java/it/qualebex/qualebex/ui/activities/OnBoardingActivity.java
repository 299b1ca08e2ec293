/*
 * Runs the onboarding pager and holds it behind the Iubenda consent screen. The adapter receives
 * this activity as its OnBoardingEventListener, so page actions come back as onContinue,
 * onSkipButton, enableNotification and setViewPager. While consent is still pending, continuing
 * asks for consent instead of paging. When consent changes, onConsentChanged flags the return from
 * the consent screen and relaunches the app's launch intent, and onResume then moves the pager to
 * currentPage. The consent listener is registered in onPostCreate and removed in onDestroy.
 */
package it.qualebex.qualebex.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.iubenda.iab.IubendaCMP;
import com.iubenda.iab.IubendaCMPChangeListener;
import com.rd.PageIndicatorView;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.dataAdapters.OnBoardingAdapter;
import it.qualebex.qualebex.dataModels.OnBoarding;
import it.qualebex.qualebex.ui.listener.OnBoardingEventListener;
import it.qualebex.qualebex.ui.utils.AppInfo;
import app.callbacks2.CommentsScrollTask;

import java.util.ArrayList;
import java.util.List;

/**
 * This Activity shows a introduction for the application.
 * The introduction is composed by multiple pages.
 */
public class OnBoardingActivity extends PermissionsActivity implements
		OnBoardingEventListener, IubendaCMPChangeListener
{


	public ViewPager pager;

	public PushNotificationCtrl pushNotificationCtrl;
	public static final int INITIAL_PAGE = 0;
	public int currentPage;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onboarding);

		pager = findViewById(R.id.pager);
		// Before the adapter is set the pager is on item 0, so currentPage starts at 1.
		currentPage = pager.getCurrentItem() + 1;

		List<OnBoarding> onBoardingList = OnBoarding.getOnBoardingItemList(getContext());


		OnBoardingAdapter onBoardingAdapter = new OnBoardingAdapter(new ArrayList<>(onBoardingList), this);
		pager.beginFakeDrag();
		pager.setAdapter(onBoardingAdapter);

		pager.setPageTransformer(false, new com.google.android.exoplayer2.D0_2(26));

		pushNotificationCtrl = new PushNotificationCtrl(this);

		AppInfo appInfo = new AppInfo(this);
		final int startCount = appInfo.startsCount();
		((MainAppLauncher) getApplicationContext()).getAnalytics().trackEvent(0, 0, String.valueOf(startCount));
	}

	@Override
	public void setViewPager(PageIndicatorView viewPager) {
		viewPager.setViewPager(pager);
	}

	/**
	 * Called when the skip button is tapped: marks the onboarding as shown and opens the sign screen.
	 */
	@Override
	public void onSkipButton() {


		// The skip event is tracked only when skipping from page index 1.
		if(pager.getCurrentItem() == 1)
			((MainAppLauncher)getApplicationContext()).getAnalytics().trackEvent(0, 1,"0");
		SharedPreferences.Editor e = new PreferencesCtrl(getContext()).getEditor();
		// The flag is written with apply; then the sign screen opens and finish drops onboarding
		// from the back stack.
		e.putBoolean("SHOWED_ON_BOARDING", true);
		e.apply();

		SignActivity.openSign(getContext(), true, false);
		finish();
	}


	/**
	 * allows the navigation back
	 */
	@Override
	public void onBackPressed()
	{
		// While consent is pending, back leaves the activity the default way instead of paging.
		if (IubendaCMP.isInitialized() && IubendaCMP.shouldGetConsent()) {

			super.onBackPressed();
			return;
		}

		// go back one page; from the first page leave the activity
		int previous = pager.getCurrentItem() - 1;
		// Example: on page 2 previous is 1 and the pager slides to it; on page 0 previous is -1,
		// so the default back handling runs.
		if (previous < INITIAL_PAGE)
		{
			super.onBackPressed();
		}

		pager.setCurrentItem(previous, true);
	}

	/**
	 * Starts the OnBoardingActivity
	 * @param c context
	 */
	public static void openIntro(Context c){
		c.startActivity(new Intent(c, OnBoardingActivity.class));
	}

	@Override
	public void onContinue()
	{
		if (IubendaCMP.isInitialized() && IubendaCMP.shouldGetConsent()) {
			IubendaCMP.askConsent(this);
			return;
		}

		// Continue to next page
		currentPage = pager.getCurrentItem()+1;
		if (currentPage > 0)
		{
			pager.setCurrentItem(pager.getCurrentItem()+1, true);
		}


	}

	@Override
	public void enableNotification() {

		// From Android 13 the POST_NOTIFICATIONS runtime permission is requested first; earlier
		// versions enable notifications directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			requestPermissionCallback(new NotificationPermissionCallback(this, new String[] {Manifest.permission.POST_NOTIFICATIONS}));
		} else {
			pushNotificationCtrl.enableNotifications(new NotificationEnableCallback(this));
		}
	}

	@Override
	public void onConsentChanged() {
		//the consent is no longer needed once the choice has been made in the cmp screen
		if(!IubendaCMP.shouldGetConsent())
		{
			((MainAppLauncher) getContext().getApplicationContext()).initConsentAnalytics();
			MainAppLauncher.setIsNavigateFromCMP(true);
		}
		//relaunch the app's launch activity
		Intent en = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(en);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new CommentsScrollTask(this, 15), 300);
	}

	@Override
	public void onDestroy() {
		IubendaCMP.unregisterChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		IubendaCMP.registerChangeListener(this);
	}

	@Override
	public void onResume() {

		//We restore the current page when coming back from the cmp
		if (MainAppLauncher.isIsNavigateFromCMP() && IubendaCMP.isInitialized() && !IubendaCMP.shouldGetConsent()) {
			MainAppLauncher.setIsNavigateFromCMP(false);

			pager.setCurrentItem(currentPage, true);
		}

		super.onResume();
	}
}
