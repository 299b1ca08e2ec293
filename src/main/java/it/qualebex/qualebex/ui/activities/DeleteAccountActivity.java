/*
 * Prepares a screen for deleting the signed-in account. onCreate reads the session user's name,
 * password flag and account type, shows the password field only when the user has a password, and
 * sets the confirm button's look. A text watcher on the password field, a ClickRouter on the
 * confirm button and a touch listener on the progress overlay each receive this activity and work
 * with its fields. hideKeyboard closes the soft keyboard for whichever view currently has focus.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.uielements.CoreActivity;
import app.logging.ClickRouter;

public class DeleteAccountActivity extends CoreActivity
{
    public boolean isDeleting = true;
    /**
     * Set to 0 in the static block and passed as the flags argument of hideSoftInputFromWindow,
     * which means no extra hide flags.
     */
    public static final int DEFAULT_VALUE;
    public QualeBexSession session;
    public View progressContainer;
    public LinearLayout confirmBtnContainer;
    public UserController userController;
    public EditText passwordField;
    public QualeBexTextView confirmButton;
    public String userName;
    public boolean hasPassword;
    public String accountType;

    static
    {
        DEFAULT_VALUE = 0;
    }

    /**
     * true applies the active text color and background, and false the deactivated ones. It
     * changes only appearance and does not enable or disable either view.
     */
    public final void updateConfirmButton(boolean bool)
    {
        if(bool)
        {
            confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.buttonActiveTextColor));
            confirmBtnContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_active));
        }
        else
        {
            confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.buttonDeactivatedTextColor));
            confirmBtnContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_deactivated));
        }
    }

    public void hideKeyboard()
    {
        // With no focused view there is no window token to hide the keyboard from, so it returns
        // early. getCurrentFocus is called again below, relying on focus not changing in between.
        if (getCurrentFocus() == null)
            return;

        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);

        if (imm != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    DEFAULT_VALUE);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_delete_account);
        CNToolbar.build(this)
                .showBack();
        passwordField = findViewById(R.id.account_delete_password);
        confirmBtnContainer = findViewById(R.id.account_delete_confirm_btn_container);
        confirmButton = findViewById(R.id.account_delete_confirm_btn);
        confirmButton.setOnClickListener(new ClickRouter(this, 28));

        progressContainer = findViewById(R.id.progress_container);
        progressContainer.setOnTouchListener(new androidx.core.view.TouchBlockingListener(this, 5));

        passwordField.addTextChangedListener(new androidx.appcompat.widget.Q0_2(this, 4));

        // Unlike the other screens, this field uses the Figtree italic face.
        Typeface montserrat = Typeface.createFromAsset( getContext().getAssets(), "fonts/Figtree-Italic.ttf" );
        passwordField.setTypeface( montserrat );
        userController = new UserController(this);
        session = QualeBexSession.getInstance(getContext());
        UserModel user = session.getUser();
        userName = user.getUserName();
        hasPassword = user.isHasPassword();
        String userType = user.getType();
        // An empty type with no password is replaced by a fixed OAuth type string, so
        // password-less users never end up with an empty accountType. Users with a password keep
        // their type, even if it is empty.
        if(userType.isEmpty() && !hasPassword)
            userType = "oauth_facebook";

        accountType = userType;
        passwordField.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        // Without a password there is nothing to type, so the button starts active. With a
        // password it starts deactivated.
        updateConfirmButton(!hasPassword);
    }
}
