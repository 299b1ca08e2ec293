/*
 * Click listener that lets a clipped tags list grow to its full height and hides the show more
 * control. It keeps no state of its own and acts only on the views and layout params it was given.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.ui.content.tags.TagsViewController;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * "Show more" of the tags of a content (kind 2): the tags list, clipped to a fixed height while
 * it holds more than three tags, gets back its full height and the button goes away.
 */
public final class TagsShowMoreClickListener implements View.OnClickListener {

    public final int kind;
    public final TagsViewController controller;
    public final FrameLayout.LayoutParams layoutParams;
    public final RecyclerView tagsRecycler;
    public final QualeBexTextView showMoreBtn;

    public TagsShowMoreClickListener(int kind, TagsViewController controller, FrameLayout.LayoutParams layoutParams, RecyclerView tagsRecycler, QualeBexTextView showMoreBtn) {
        this.kind = kind;
        this.controller = controller;
        this.layoutParams = layoutParams;
        this.tagsRecycler = tagsRecycler;
        this.showMoreBtn = showMoreBtn;
    }

    @Override
    public void onClick(View v) {
        // The same params object is set again because changing its height alone does not request a
        // new layout. WRAP_CONTENT lets the list measure every tag.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tagsRecycler.setLayoutParams(layoutParams);
        // The button and its container are both hidden, so no empty space is left where the
        // control was.
        showMoreBtn.setVisibility(View.GONE);
        // The clicked view is the button's container.
        v.setVisibility(View.GONE);
    }
}
