/*
 * Chooses a destination by mode; both paths take their context from the controller's author info
 * view, and any mode other than 0 takes the browser path. The author's id (mode 0) or author URL
 * (otherwise) is read without a check, so it must be present.
 */
package app.ui.callbacks;

import android.view.View;

import it.qualebex.qualebex.core.models.content.details.Author;
import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.content.AuthorViewController;

/**
 * Click on the author strip of a content page. Mode 0 (the author has an id) opens the author's
 * public profile; mode 1 (only an author URL) opens that page in the browser.
 */
public final class AuthorClickListener implements View.OnClickListener {

    /**
     * Used only for the view whose context starts the next screen.
     */
    public final AuthorViewController controller;
    public final Author author;
    public final int mode;

    public AuthorClickListener(AuthorViewController controller, Author author, int mode) {
        this.controller = controller;
        this.author = author;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                PublicProfileActivity.startActivity(controller.authorInfoView.getContext(), author.getId());
                break;
            default:
                RecommendationsLauncher.openInExternalBrowser(controller.authorInfoView.getContext(), author.getAuthorUrl());
                break;
        }
    }
}
