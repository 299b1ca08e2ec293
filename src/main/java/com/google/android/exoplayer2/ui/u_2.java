/*
 * Click listener that remembers a position and casts its target by kind. The target is either an
 * onboarding adapter, whose listener is told to continue or to enable notifications, or an image
 * gallery fragment, whose images open at the tapped index.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;

import it.qualebex.qualebex.dataAdapters.OnBoardingAdapter;
import it.qualebex.qualebex.ui.activities.GalleryActivity;
import it.qualebex.qualebex.ui.fragments.blocks.ImageGalleryFragment;

/**
 * Click on an item at a given position: kind 1 is the confirm button of an onboarding page (the
 * welcome page continues, the notification page turns notifications on), kind 3 an image of a
 * gallery block, which opens the gallery at that image.
 */
public final class u_2 implements View.OnClickListener {

    public final int index;
    public final int kind;
    public final Object target;

    public u_2(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Every kind other than 1 is treated as a gallery image, so the target must then be an
        // ImageGalleryFragment or the cast throws.
        switch (kind) {
            case 1: {
                OnBoardingAdapter adapter = (OnBoardingAdapter) target;
                // Page 0 is the welcome page; the later page asks for notifications.
                if (index == 0)
                    adapter.listener.onContinue();
                else
                    adapter.listener.enableNotification();
                break;
            }
            default: {
                ImageGalleryFragment fragment = (ImageGalleryFragment) target;
                // The gallery gets the whole URL list plus the tapped index, so it can start at
                // that image and page to the others. The context comes from the clicked view.
                GalleryActivity.start(fragment.imageUrls, index, v.getContext());
            }
        }
    }
}
