/*
 * Holds the container view, fallback text view and news item that ImageLoader's result toggles;
 * after either callback exactly one of the two views is visible, and the description text is set
 * only on error.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;

import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

/** Shows the image view on success, or the description text on error. */
public final class ReportImageLoadListener implements ImageLoader.ImageLoadListener {
    public final View view;
    public final QualeBexTextView textView;
    public final BlockItemNews news;

    public ReportImageLoadListener(final View v, final QualeBexTextView tv, final BlockItemNews n) {
        view = v;
        textView = tv;
        news = n;
    }

    @Override
    public final void onError() {
        view.setVisibility(View.GONE);
        // The text is refilled from the description on every error; a later success hides it but
        // leaves that text set.
        textView.setText(news.getDescription());
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess() {
        view.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }
}
