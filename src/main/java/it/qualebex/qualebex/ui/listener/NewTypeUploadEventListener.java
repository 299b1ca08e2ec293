/*
 * Passes the category picked for new content to the host screen.
 */
package it.qualebex.qualebex.ui.listener;

import it.qualebex.qualebex.dataModels.ContentTypeCategoryModel;

/**
 * Host of the screen where the kind of a new report or listing is picked.
 */
public interface NewTypeUploadEventListener {

    /**
     * Receives the whole category model picked by the user.
     */
    void onCategorySelected(ContentTypeCategoryModel category);
}
