/*
 * Shows the zone editing screen: a recycler of zones backed by EditZoneAdapter, plus two fixed
 * rows above it. Item selections go to a CommentSelectionListener tagged 21, and the fixed rows go
 * to EditZoneClickListener modes 0 and 1. The subscription options are requested once on creation,
 * and their response is handled by a MultiActionResponseListener tagged 1.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiActionResponseListener;
import app.callbacks2.CommentSelectionListener;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataAdapters.EditZoneAdapter;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.uielements.CoreActivity;

public class EditZoneActivity extends CoreActivity {

    public static final int NO_FLAGS = 0;

    public RecyclerView zoneRecycler;
    public EditZoneAdapter zoneAdapter;
    public FeedCtrl feedCtrl;
    public QualeBexSession session;

    public static void start(Context ctx) {
        Intent i = new Intent(ctx, EditZoneActivity.class);
        ctx.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_zone);

        CNToolbar toolbar = CNToolbar.build(this);
        toolbar.setTitle(R.string.edit_zone_toolbar_desc, CNToolbar.GRAVITY_CENTER);
        toolbar.showBack();

        feedCtrl = new FeedCtrl(this);
        session = QualeBexSession.getInstance(this);
        zoneRecycler = findViewById(R.id.edit_zone_recycler);

        zoneAdapter = new EditZoneAdapter(new CommentSelectionListener(this, 21));
        // Stable ids must be enabled before the adapter is attached, because RecyclerView rejects
        // this call once the adapter has registered observers.
        zoneAdapter.setHasStableIds(true);

        zoneRecycler.setAdapter(zoneAdapter);

        UserRowView allRegionRow = findViewById(R.id.edit_zone_row_1);
        // The two rows share one listener class and are told apart by mode: 0 for the first row
        // and 1 for the second.
        allRegionRow.setOnSectionClickListener(new EditZoneClickListener(this, 0));

        UserRowView allProvinceRow = findViewById(R.id.edit_zone_row_2);
        allProvinceRow.setOnSectionClickListener(new EditZoneClickListener(this, 1));

        // The recycler starts empty and is attached before this asynchronous options request is
        // made.
        feedCtrl.getSubscriptionOptions(new MultiActionResponseListener(this, 1));

        ((MainAppLauncher) getContext().getApplicationContext())
                .getAnalytics()
                .trackScreen("Filter Page");
    }
}
