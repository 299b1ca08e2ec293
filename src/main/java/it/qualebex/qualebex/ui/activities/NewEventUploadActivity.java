/*
 * Same flow as the discussion screen, but with the event form: the form is the first fragment and
 * the category step never appears.
 */
package it.qualebex.qualebex.ui.activities;

import androidx.fragment.app.Fragment;

import it.qualebex.qualebex.ui.fragments.NewEventUploadFragment;
import it.qualebex.qualebex.ui.fragments.UploadFragment;

/**
 * Screen for a new event in the feed. An event has no kind to pick, so its form comes first.
 */
public class NewEventUploadActivity extends NewContentActivity {

    @Override
    public Fragment createFirstFragment() {
        // With no back stack entry, back from the form closes the screen.
        return createUploadFragment();
    }

    @Override
    public UploadFragment.UploadType getUploadType() {
        return UploadFragment.UploadType.EVENT;
    }

    @Override
    public UploadFragment createUploadFragment() {
        return new NewEventUploadFragment();
    }
}
