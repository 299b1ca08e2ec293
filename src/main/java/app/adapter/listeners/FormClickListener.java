/*
 * The action fixed at construction picks what onClick does, so each view gets its own
 * FormClickListener with the matching number.
 */
package app.adapter.listeners;

import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

/**
 * Click handler for the product form, with the same ids as the other upload forms: 0 (confirm row)
 * sends the data, 2 (map row button) reports GPS, and 1 (description row) and 3 (media row) report
 * the clicked row's ContentType tag.
 */
public final class FormClickListener implements View.OnClickListener {
    public final NewProductAdapter.NewProductFormListener formListener;
    public final int action;

    public FormClickListener(NewProductAdapter.NewProductFormListener formListener, int action) {
        this.formListener = formListener;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                formListener.sendData();
                break;
            case 2:
                // The map button reports GPS directly rather than through a tag, so that button
                // needs no tag.
                formListener.onItemSelected(NewContent.ContentType.GPS);
                break;
            // Actions 1 and 3, and any other number, fall here and read the tag of the clicked
            // view itself rather than a row's.
            default:
                // The clicked view's tag must be a ContentType.
                formListener.onItemSelected((NewContent.ContentType) view.getTag());
                break;
        }
    }
}
