/*
 * Lets the signed-in user set or change a password while a bottom player sheet stays available.
 * onCreate reads the session user to decide whether the old-password row is shown, wires the
 * confirm button and a PasswordWatcher, and records the screen in analytics. Player callbacks and
 * onResume post PlayerStateTask instances to the UI thread. Those tasks, the watcher and the click
 * router all receive this activity and work through its public fields.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.uielements.CoreActivity;
import app.logging.ClickRouter;

public class ChangePasswordActivity extends CoreActivity
    implements BottomPlayerSheetListener
{
    /**
     * True when the session user already has a password. When it is false the old-password row is
     * hidden, but oldPasswordField is still looked up and styled.
     */
    public boolean                 hasPassword;
    public UserCtrl                userCtrl;
    public EditText                oldPasswordField;
    public EditText                newPasswordField;
    public EditText                confirmPasswordField;
    public LinearLayout            confirmBtnContainer;
    public View                    progressContainer;
    public ProgressBar             progressBar;
    /**
     * Created in onCreate. onBackPressed and onResume dereference it, so both rely on onCreate
     * having run.
     */
    public BottomPlayerSheetDialog playerSheetDialog;
    public View                    playerViewContainer;

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog()
    {
        return playerSheetDialog;
    }

    @Override
    public void onBackPressed()
    {
        // When the sheet's onBackPressed returns false, the press stops here and the activity
        // stays open. Only a true result falls through to the default back handling.
        if(!playerSheetDialog.onBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        CNToolbar.build(this)
                .showBack()
                .setTitle(R.string.change_password, CNToolbar.GRAVITY_CENTER);
        userCtrl = new UserCtrl(this);

        QualeBexSession session = userCtrl.getSession();
        hasPassword = session.getUser().isHasPassword();
        confirmBtnContainer = findViewById(R.id.change_password_confirm_btn_container);
        QualeBexTextView confirmBtn = findViewById(R.id.change_password_confirm_btn);
        ImageView checkIcon1 = findViewById(R.id.change_password_check_icon_1);
        ImageView checkIcon2 = findViewById(R.id.change_password_check_icon_2);
        progressContainer = findViewById(R.id.progress_container);
        progressBar = findViewById(R.id.progress);
        playerViewContainer = findViewById(R.id.player_view_container);
        // The dialog is built from the player and progress containers looked up just above, so
        // those lookups must stay before this line.
        playerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);
        oldPasswordField = findViewById(R.id.change_old_password);
        // View.GONE also removes the row's space from the layout, so users without a password see
        // only the two new-password fields.
        if(!hasPassword)
            findViewById(R.id.change_old_password_container)
                    .setVisibility(View.GONE);
        newPasswordField = findViewById(R.id.change_password_1);
        confirmPasswordField = findViewById(R.id.change_password_2);
        confirmBtnContainer.setOnClickListener(new ClickRouter(this, 26));

        // The Figtree regular face is loaded from assets on each onCreate and applied to all three
        // password fields.
        Typeface montserrat = Typeface.createFromAsset( getContext().getAssets(), "fonts/Figtree-Regular.ttf" );
        oldPasswordField.setTypeface( montserrat );
        newPasswordField.setTypeface( montserrat );
        confirmPasswordField.setTypeface( montserrat );
        PasswordWatcher passwordWatcher =
                new PasswordWatcher       (this,
                checkIcon1,
                checkIcon2,
                confirmBtn);

        // Only the confirmation field is observed. Edits to the old or new password fields do not
        // re-run the watcher until the confirmation text changes.
        confirmPasswordField.addTextChangedListener(passwordWatcher);

        ((MainAppLauncher)getContext()
        .getApplicationContext())
        .getAnalytics()
        .trackScreen("Change Password");
    }

    @Override
    public void onPlayerStop()
    {
        runOnUiThread(new  PlayerStateTask (this, 0));
    }

    @Override
    public void onPlaying(boolean bool)
    {
        runOnUiThread(new PlayerStateTask(this, 2));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // When the sheet's onResume returns true, a PlayerStateTask is posted to the UI thread.
        // Otherwise the player container becomes INVISIBLE, which, unlike GONE, keeps its space in
        // the layout.
        if(playerSheetDialog.onResume())
            runOnUiThread(new PlayerStateTask (this, 1));
        else
            playerViewContainer.setVisibility(View.INVISIBLE);
    }
}
