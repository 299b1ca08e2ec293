/*
 * Loads and shows the horizontal list of content related to the current item, acting as its own
 * callback for the request. Nothing happens until both a root view and details are present, so
 * bindToLayout and setDetails may come in either order; each one retries loadRelated. The fetched
 * list is cached in relatedItems, so a later rebind shows it without a new request. unbindToLayout
 * drops only the view references.
 */
package it.qualebex.qualebex.ui.content.relateds;

import adapters.RelatedContentApi;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.network.CoreController;

import java.util.List;

public class RelatedViewController implements CoreController.ParsedResponse<List<ContentDetails>>{

    public View rootView;
    public View progressView;
    public ContentDetails details;
    public RelatedContentApi adapter;

    public List<ContentDetails> relatedItems;
    public final ContentCtrl contentCtrl;

    public RelatedViewController(ContentCtrl contentCtrl) {
        this.contentCtrl = contentCtrl;
    }

    public void bindToLayout(View rootView) {
        this.rootView = rootView;
        loadRelated();
    }

    public void unbindToLayout() {
        this.rootView = null;
        this.progressView = null;
        this.adapter = null;
    }

    public final void loadRelated() {
        if (details != null && rootView != null) {
            View relatedView = rootView.findViewById(AppResources.id.view_relateds);
            // When the full related section is absent, the light section is used instead, and the
            // adapter is told which one it is.
            boolean light = relatedView == null;

            if (light) {
                relatedView = rootView.findViewById(AppResources.id.view_relateds_light);
            }

            RecyclerView recyclerView = relatedView.findViewById(AppResources.id.relateds_recycler);

            // The RecyclerView's tag holds the adapter it was first given, so binding the same
            // view again reuses that adapter instead of replacing it.
            if (recyclerView.getTag() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));

                adapter = new RelatedContentApi(light);
                recyclerView.setAdapter(adapter);
                recyclerView.setTag(adapter);
            }
            else
                adapter = (RelatedContentApi) recyclerView.getTag();

            progressView = relatedView.findViewById(AppResources.id.relateds_progress);

            progressView.setVisibility(View.VISIBLE);

            if (relatedItems == null)
                contentCtrl.getRelated(details, this);
            else
                onSuccess(relatedItems);
        }
    }

    public void setDetails(ContentDetails content) {
        this.details = content;

        loadRelated();
    }

    @Override
    public void onSuccess(List<ContentDetails> items) {
        // Stored even while unbound, so the items are ready for the next bind; views are touched
        // only while a root view is held.
        this.relatedItems = items;

        if (rootView != null) {
            progressView.setVisibility(View.GONE);

            RelatedContentApi adapter = this.adapter;
            adapter.dataSet = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        // The error is only logged, and the progress indicator stays visible.
        Log.e(getClass().getSimpleName(), error);
    }
}
