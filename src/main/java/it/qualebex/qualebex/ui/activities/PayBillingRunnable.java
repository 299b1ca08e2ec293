/*
 * Runs one PayBillingActivity navigation step chosen by the action code. Action 0 shows the
 * sign-in fragment, 1 asks productsCtrl for the newsletter state through a
 * PayBillingProfileListener, and 2 or any other value shows the newsletter fragment.
 */
package it.qualebex.qualebex.ui.activities;

public final class PayBillingRunnable implements Runnable
{
	/**
	 * Fixed at construction, so an instance repeats the same step every time it is run.
	 */
	public final int action;
	
	public final PayBillingActivity activity;
	
	public PayBillingRunnable(PayBillingActivity activity, int action)
	{
		this.action   = action;
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		final int                action = this.action;
		final PayBillingActivity actv   = this.activity;
		
		switch (action)
		{
			case 0:
			{
				final String BILLING_NAVIGATION = PayBillingActivity.BILLING_NAVIGATION;
				
				actv.showPaySignFragment();
				
				break;
			}
			case 1:
			{
				final String BILLING_NAVIGATION = PayBillingActivity.BILLING_NAVIGATION;
				
				// A new listener wrapping the activity is created on each run and handed to
				// getNewsletterShow.
				final PayBillingProfileListener paySubscriptionEventListener = new PayBillingProfileListener(actv);
				
				actv.productsCtrl.getNewsletterShow(paySubscriptionEventListener);
				
				break;
			}
			case 2:
			{
				final String BILLING_NAVIGATION = PayBillingActivity.BILLING_NAVIGATION;
				
				actv.showNewsletterFragment();
				
				break;
			}
			default:
			{
				final String BILLING_NAVIGATION = PayBillingActivity.BILLING_NAVIGATION;
				
				actv.showNewsletterFragment();
				
				break;
			}
		}
	}
	
}
