/*
 * Hosts the two steps of editing followed content in one container. It starts on
 * SettingsFollowFragment; when that fragment reports a chosen feed type through
 * SettingsFollowListener, EditFollowFragment for that type is swapped in. The editor's own back
 * event and the system back both pop the editor off the back stack first, and leave the screen
 * only when the stack is empty.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.EditFollowFragment;
import it.qualebex.qualebex.ui.feed.SettingsFollowFragment;
import it.qualebex.qualebex.ui.listener.SettingsFollowListener;
import it.qualebex.network.uielements.CoreActivity;

/**
 * Followed contents from the settings: first the kinds of feed (zones, channels, topics), then
 * the editor of the follows and disabled topics of the chosen kind.
 */
public class EditFollowActivity extends CoreActivity implements SettingsFollowListener, EditFollowFragment.EditFollowEventListener {

    /**
     * Needs no extras; the screen always opens on the list of feed types.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EditFollowActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_edit_follow);

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.id.activity_edit_container, new SettingsFollowFragment())
                    .commit();
        }
    }

    @Override
    public void showEditFollow(FeedModel.FeedType type) {
        EditFollowFragment fragment = new EditFollowFragment();
        Bundle args = new Bundle();
        // The type travels as its enum name under "type.key", so the editor must read it with that
        // same key.
        args.putString("type.key", type.name());
        fragment.setArguments(args);

        getSupportFragmentManager().beginTransaction()
                .replace(AppResources.id.activity_edit_container, fragment)
                .addToBackStack(EditFollowFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            super.onBackPressed();
    }
}
