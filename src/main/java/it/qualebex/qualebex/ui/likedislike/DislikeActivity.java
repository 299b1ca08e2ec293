/*
 * Screen that lists the dislikes of one content and sends each switch turn. start puts the
 * ContentId in the intent; onCreate builds the toolbar, the list and a DislikeCtrl, then asks for
 * the dislikes with a DislikeListCallback that fills the adapter or closes the screen. Each turn
 * reported by the adapter reaches onDislikeToggle, which sends the change with the activity itself
 * as callback, and onSuccess or onError then redraws the rows. onDestroy calls cancelAllRequests
 * before the superclass.
 */
package it.qualebex.qualebex.ui.likedislike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.DislikeCtrl;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.CoreActivity;

import java.util.List;

/**
 * Lets the user say what they do not want to see more of, starting from one content: its author,
 * category, zone and so on, each with a switch. A turned switch is sent at once; if the request
 * fails the switch goes back.
 */
public class DislikeActivity extends CoreActivity implements DislikeAdapter.OnDislikeToggleListener, CoreController.ParsedResponse<Dislike> {

    /**
     * Intent extra key under which start stores the ContentId and onCreate reads it back as a
     * Parcelable.
     */
    public static final String CONTENT_ID_KEY = "CONTENT_ID";

    public DislikeCtrl dislikeCtrl;
    public DislikeAdapter adapter;
    /**
     * Shared progress indicator: shown before every request and hidden on both result paths of the
     * list load and of each toggle.
     */
    public View progressView;

    public static void start(ContentId contentId, Context context) {
        Intent intent = new Intent(context, DislikeActivity.class);
        intent.putExtra(CONTENT_ID_KEY, contentId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_dislike);

        CNToolbar toolbar = CNToolbar.build(this);
        // CNToolbar.build may return null; then the screen has no title or back button.
        if (toolbar != null)
            toolbar.setTitle(AppResources.string.dislike_title, CNToolbar.GRAVITY_CENTER).showBack();

        progressView = findViewById(AppResources.id.progress);

        RecyclerView recyclerView = findViewById(AppResources.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DislikeAdapter(this);
        recyclerView.setAdapter(adapter);

        dislikeCtrl = new DislikeCtrl(this);

        // The content id is read only from this intent extra, so the screen must be opened through
        // start.
        ContentId contentId = getIntent().getParcelableExtra(CONTENT_ID_KEY);
        progressView.setVisibility(View.VISIBLE);
        dislikeCtrl.getDislikes(contentId, new DislikeListCallback(this));
    }

    @Override
    public void onDestroy() {
        cancelAllRequests();
        super.onDestroy();
    }

    @Override
    public void onDislikeToggle(DislikeAdapter.DislikeRow row) {
        progressView.setVisibility(View.VISIBLE);
        // Each turn sends its own request; turns made while one is running send further requests,
        // each ending in a full redraw.
        dislikeCtrl.toggleDislike(row.getDislike(), this);
    }

    /**
     * The dislike now has its new state, so the rows are drawn again from it.
     */
    @Override
    public void onSuccess(Dislike dislike) {
        progressView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * The dislike kept its state; redrawing the rows turns the switch back.
     */
    @Override
    public void onError(String error) {
        progressView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        // The error text from the controller is shown as it is, after the rows are redrawn.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Fills the list with the dislikes offered for the content; with none, or on failure, the
     * screen tells the user and closes.
     */
    public static final class DislikeListCallback implements CoreController.ParsedResponse<List<Dislike>> {

        public final DislikeActivity activity;

        public DislikeListCallback(DislikeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(List<Dislike> dislikes) {
            activity.progressView.setVisibility(View.GONE);
            // An empty list counts as nothing to show: a toast, then finish, with the adapter left
            // untouched.
            if (dislikes.isEmpty()) {
                Toast.makeText(activity, AppResources.string.no_data_to_show, Toast.LENGTH_LONG).show();
                activity.finish();
                return;
            }
            // setDislikes replaces any earlier rows and redraws the list.
            activity.adapter.setDislikes(dislikes);
        }

        @Override
        public void onError(String error) {
            activity.progressView.setVisibility(View.GONE);
            Toast.makeText(activity, AppResources.string.error_loading, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
