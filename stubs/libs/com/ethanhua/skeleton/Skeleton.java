// Stands in for com.ethanhua.skeleton.Skeleton of the Skeleton library (com.ethanhua:skeleton).
package com.ethanhua.skeleton;

import android.view.View;

/**
 * Entry point for putting a placeholder layout in place of a view while its content loads.
 */
public final class Skeleton {

    private Skeleton() {
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
