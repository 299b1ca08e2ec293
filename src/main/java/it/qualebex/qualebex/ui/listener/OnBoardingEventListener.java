/*
 * Contract that onboarding pages use to talk to their host.
 */
package it.qualebex.qualebex.ui.listener;

import com.rd.PageIndicatorView;

/**
 * Host of the onboarding pages.
 */
public interface OnBoardingEventListener {

    /**
     * Ties the page indicator of a page to the onboarding pager.
     */
    void setViewPager(PageIndicatorView viewPager);

    /**
     * Moves on to the next page, or ends the onboarding after the last one.
     */
    void onContinue();

    /**
     * The user accepted the notifications.
     */
    void enableNotification();

    /**
     * Leaves the onboarding without going through the remaining pages.
     */
    void onSkipButton();
}
