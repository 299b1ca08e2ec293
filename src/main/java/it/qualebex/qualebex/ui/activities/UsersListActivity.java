/*
 * Lists users from the area in a three-column grid. onCreate builds the toolbar, the adapter and
 * the bottom player sheet over the player and progress containers. Each onStart shows the progress
 * view and requests the users, and UsersListResponseHandler fills the adapter. Playback callbacks
 * and onResume toggle the player container through UsersListVisibilityRunnable, posted with
 * runOnUiThread.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.uielements.CoreActivity;

public class UsersListActivity extends CoreActivity implements BottomPlayerSheetListener
{
	public View progressContainer;
	public View playerViewContainer;
	
	public UsersListAdapter adapter;
	
	public BottomPlayerSheetDialog bottomPlayerSheetDialog;
	
	public UserCtrl userCtrl;
	
	/**
	 * The zone title travels as the ZONE_TITLE extra and becomes the centred toolbar title in
	 * onCreate.
	 */
	public static void start(Context context, String zoneTitle)
	{
		final Intent intent = new Intent(context, UsersListActivity.class);
		intent.putExtra("ZONE_TITLE", zoneTitle);
		context.startActivity(intent);
	}
	
	public BottomPlayerSheetDialog getBottomPlayerSheetDialog()
	{
		return this.bottomPlayerSheetDialog;
	}
	
	@Override
	public void onBackPressed()
	{
		// The sheet sees the back press first. If its onBackPressed returns false, the activity
		// stays open; only true lets the default back handling run.
		if (this.bottomPlayerSheetDialog.onBackPressed() == false)
		{
			return;
		}
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.activity_users_list);
		
		this.userCtrl = new UserCtrl(this);
		
		final RecyclerView recyclerView = findViewById(AppResources.id.users_rv);
		
		final Intent intent = getIntent();
		
		final CNToolbar toolbar = CNToolbar.build(this);
		toolbar.setTitle(intent.getStringExtra("ZONE_TITLE"), CNToolbar.GRAVITY_CENTER).showBack();
		
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		
		this.adapter = new UsersListAdapter(this);
		// Stable ids are enabled, with getItemId returning the position.
		this.adapter.setHasStableIds(true);
		recyclerView.setAdapter(this.adapter);
		
		this.progressContainer = findViewById(AppResources.id.progress_container);
		this.playerViewContainer = findViewById(AppResources.id.player_view_container);
		
		// Built after both containers are looked up, since the dialog takes them. onBackPressed
		// and onResume depend on it being set here.
		this.bottomPlayerSheetDialog = new BottomPlayerSheetDialog(this.playerViewContainer, this.progressContainer);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		this.progressContainer.setVisibility(View.VISIBLE);
		
		// Runs on every start, so returning to the screen shows the progress view and reloads the
		// list.
		this.userCtrl.getUsersFromArea(new UsersListResponseHandler(this));
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// When the sheet's onResume returns true, the container is made VISIBLE through action 2.
		// Otherwise it is set INVISIBLE, which keeps its layout space, unlike the GONE used when
		// playback stops.
		if (this.bottomPlayerSheetDialog.onResume())
		{
			//bottom player
			runOnUiThread(new UsersListVisibilityRunnable(this, 2));
		}
		else
		{
			this.playerViewContainer.setVisibility(View.INVISIBLE);
		}
		
		QualeBexAnalytics.getInstance(getContext()).trackScreen(this, "Users from your area");
	}
	
	/* ---------- Overridden Methods ---------- */
	
	@Override
	public void onPlaying(boolean firstPlay)
	{
		//activate bottom sheet dialog
		runOnUiThread(new UsersListVisibilityRunnable(this, 0));
	}
	
	@Override
	public void onPlayerStop()
	{
		//reset bottom sheet dialog
		runOnUiThread(new UsersListVisibilityRunnable(this, 1));
	}
	
}
