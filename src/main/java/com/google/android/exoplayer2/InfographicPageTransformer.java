/*
 * Page transformer that shrinks and dims carousel pages in proportion to their distance from the
 * centre, capped at one page width. Both axes share one scale factor, so pages keep their aspect
 * ratio.
 */
package com.google.android.exoplayer2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.qualebex.qualebex.ui.fragments.blocks.InfographicGalleryFragment;

/**
 * Page transformer of the infographic carousel (kind 5). The pager is narrower than the screen and
 * does not clip, so the neighbouring pages show at its sides; they are drawn smaller and fade, and
 * grow back to full size as they reach the centre.
 */
public final class InfographicPageTransformer implements ViewPager.PageTransformer {

    /**
     * Scale and opacity of a page one position away from the centre.
     */
    public static final float SIDE_SCALE = 0.85f;
    public static final float SIDE_ALPHA = 0.6f;

    public final InfographicGalleryFragment fragment;
    public final int kind;

    public InfographicPageTransformer(InfographicGalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        // 0 at the centre, 1 for a neighbour or anything further away.
        float distance = Math.min(Math.abs(position), 1f);
        // Worked example: a page a quarter away (position 0.25 or -0.25) gets scale 1 - 0.15 ×
        // 0.25 = 0.9625 and alpha 1 - 0.4 × 0.25 = 0.9. At a distance of 1 or more they stop at
        // 0.85 and 0.6.
        float scale = 1f - (1f - SIDE_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - SIDE_ALPHA) * distance);
    }
}
