/*
 * Lets the user write a message to a comment author, with a counter that starts at
 * MAX_MESSAGE_LENGTH. onCreate reads the author id, author title and object id from the intent
 * built by open, and leaves at once when the author id is missing. It then wires a counter watcher
 * and four ContactActionClickListener instances, each of which receives this activity and uses its
 * public fields. showDialogError reuses the inline dialog container to show a red error icon with
 * text.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.network.uielements.CoreActivity;

public class ContactUserActivity extends CoreActivity
{
    /**
     * Shown as the counter's starting value in onCreate. The counter watcher is handed the same
     * counter view.
     */
    public static final int    MAX_MESSAGE_LENGTH = 512;

    public String             authorTitle;
    /**
     * authorId and objectId start as empty strings. getStringExtra can still leave objectId null,
     * because only the author id extra is checked.
     */
    public String             authorId = "";
    public String             objectId = "";
    public FeedCtrl           feedCtrl;
    public EditText           messageField;
    public LinearLayout       dialogContainer;
    public QualeBexTextView   dialogText;
    public ImageView          dialogStatusIcon;
    public KeyboardUtil       keyboardUtil;
    public boolean            pendingSend;

    public static final String KEY_AUTHOR_NAME = "author-title";
    /**
     * open and onCreate both use their own literal keys rather than these constants, so any change
     * to a key must be made in all three places to keep writer and reader matching.
     */
    public static final String KEY_OBJECT_ID = " object_id";

    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact_user);
        Intent intent = getIntent();
        // With no author id there is no recipient, so the screen backs out before any view is
        // looked up and returns early. The remaining fields stay unset.
        if(intent == null || !intent.hasExtra("comment-author-id"))
        {
            onBackPressed();
            return;
        }
        this.authorId = intent.getStringExtra("comment-author-id");
        this.authorTitle = intent.getStringExtra("author-title");
        this.objectId = intent.getStringExtra(" object_id");
        CNToolbar.build(this)
                .showBack()
                .setTitle(R.string.contact_user_toolbar_title, CNToolbar.GRAVITY_CENTER);

        LinearLayout messageContainer = findViewById(R.id.contact_user_message_container);
        messageField = findViewById(R.id.contact_user_message);
        QualeBexTextView maxWordsTv = findViewById(R.id.contact_user_message_max_words);
        QualeBexTextView cancelButton = findViewById(R.id.contact_user_cancel_btn);
        QualeBexTextView confirmButton = findViewById(R.id.contact_user_confirm_btn);
        TextView mSendInfo = findViewById(R.id.contact_user_send_info);
        dialogContainer = findViewById(R.id.contact_user_dialog_container);
        dialogText = findViewById(R.id.contact_user_dialog);
        dialogStatusIcon = findViewById(R.id.contact_user_dialog_status_icon);

        // Builds the localized prefix plus a space plus the author title. A missing title is
        // concatenated as the text "null".
        mSendInfo.setText(getString(R.string.contact_user_send) + " " + authorTitle);
        maxWordsTv.setText(String.valueOf(MAX_MESSAGE_LENGTH));
        messageField.addTextChangedListener(new CounterOrEmailTextWatcher(this, maxWordsTv, 0));

        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/Figtree-Regular.ttf");
        messageField.setTypeface(customFont);

        keyboardUtil = new KeyboardUtil(this);
        // The four listeners differ only by index: 0 for the message container, 1 for cancel, 2
        // for confirm and 3 for the dialog container. What each index does is decided inside
        // ContactActionClickListener.
        messageContainer.setOnClickListener(new ContactActionClickListener(this, 0));
        cancelButton.setOnClickListener(new ContactActionClickListener(this, 1));
        confirmButton.setOnClickListener(new ContactActionClickListener(this, 2));
        dialogContainer.setOnClickListener(new ContactActionClickListener(this, 3));

        feedCtrl = new FeedCtrl(this);
    }

    /**
     * Builds exactly the extras that onCreate reads. The author id key is the one whose presence
     * decides whether the screen stays open.
     */
    public static void open(Context context, String authorId, String authorTitle, String objectId)
    {
        Intent intent = new Intent(context, ContactUserActivity.class);
        intent.putExtra("comment-author-id", authorId);
        intent.putExtra("author-title", authorTitle);
        intent.putExtra(" object_id", objectId); //FIXME attenzione lo spazio prima della objectId
        context.startActivity(intent);
    }

    /**
     * Overwrites the icon and text, then makes the container visible. Clicks on the container go
     * to the listener created with index 3.
     */
    public void showDialogError(String text)
    {
        Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.round_error_red);
        dialogStatusIcon.setImageDrawable(icon);
        dialogText.setText(text);
        dialogContainer.setVisibility(View.VISIBLE);
    }
}
