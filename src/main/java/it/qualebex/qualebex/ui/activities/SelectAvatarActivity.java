/*
 * Shows a three-column grid of avatars for the user to pick from, opened for a result through
 * start(). The adapter is attached in onCreate. The avatar list is requested in every onStart, so
 * it reloads each time the screen becomes visible, and the reply goes to
 * AvatarListResponseListener holding this activity. AVATAR_ID and AVATAR_LINK are public string
 * keys for the chosen avatar's id and link.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.uielements.CoreActivity;

public class SelectAvatarActivity extends CoreActivity
{
    public static final String AVATAR_ID = "AVATAR_ID";
    public static final String AVATAR_LINK = "AVATAR_LINK";

    public AvatarAdapter avatarAdapter;

    public UserCtrl userCtrl;

    public static void start(Activity activity, int requestCode)
    {
        // The intent is built from the base context, but startActivityForResult runs on the
        // activity, so the result comes back to it with the given request code.
        Intent intent = new Intent(activity.getBaseContext(), SelectAvatarActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_select_avatar);

        userCtrl = new UserCtrl(this);

        RecyclerView list = findViewById(AppResources.id.avatars_rv);

        CNToolbar
                .build(this)
                .setTitle(R.string.select_avatar, CNToolbar.GRAVITY_CENTER)
                .showBack();

        // setup recycler view
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Three columns per row.
        list.setLayoutManager(layoutManager);

        // Created before onStart, so it already exists when the avatar response arrives.
        avatarAdapter = new AvatarAdapter(this);

        list.setAdapter(avatarAdapter);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Runs after onCreate on each start, so the request is repeated when the user returns to
        // this screen.
        userCtrl.getAvatars(new AvatarListResponseListener(this));
    }
}
