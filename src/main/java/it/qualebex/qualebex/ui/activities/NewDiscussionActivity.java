/*
 * Reuses the whole upload flow with the discussion form, and skips the category step by making the
 * form itself the first fragment.
 */
package it.qualebex.qualebex.ui.activities;

import androidx.fragment.app.Fragment;

import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;
import it.qualebex.qualebex.ui.fragments.UploadFragment;

/**
 * Screen for a new discussion in the feed. A discussion has no kind to pick, so its form comes
 * first.
 */
public class NewDiscussionActivity extends NewContentActivity {

    @Override
    public Fragment createFirstFragment() {
        // It is shown without a back stack entry, so back here leaves the screen.
        return createUploadFragment();
    }

    @Override
    public UploadFragment.UploadType getUploadType() {
        return UploadFragment.UploadType.DISCUSSION;
    }

    @Override
    public UploadFragment createUploadFragment() {
        return new NewDiscussionUploadFragment();
    }
}
