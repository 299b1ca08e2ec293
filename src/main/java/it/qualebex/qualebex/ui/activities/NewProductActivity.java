/*
 * Keeps the parent's first step, passing it the PRODUCT type, and opens the product form once a
 * kind is picked.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.qualebex.ui.fragments.NewProductUploadFragment;
import it.qualebex.qualebex.ui.fragments.UploadFragment;

/**
 * Screen for a new ad or deal in the feed: first the kind of listing, then its form.
 */
public class NewProductActivity extends NewContentActivity {

    @Override
    public UploadFragment.UploadType getUploadType() {
        return UploadFragment.UploadType.PRODUCT;
    }

    @Override
    public UploadFragment createUploadFragment() {
        return new NewProductUploadFragment();
    }
}
