/*
 * One instance per kind is built, and the kind fixed at construction picks the branch of onClick.
 * The confirm instance passes itself as the callback to sendUserMessage, so its onSuccess and
 * onError settle the request and fill the result dialog. The activity's pendingSend flag is shared
 * between the click and the answer: it is set before sending and cleared by both answers.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.network.CoreController;

import org.json.JSONObject;

/**
 * Clicks of the contact-user screen, by kind: 0 the message box focuses the message field, 1
 * cancel closes the screen, 2 confirm sends the message to the author, 3 a tap on the result
 * dialog closes it (and the screen too once the message has been sent). The confirm listener also
 * receives the server answer to the message it sent.
 */
public final class ContactActionClickListener implements View.OnClickListener, CoreController.ParsedResponse<JSONObject>
{
    public final int kind;

    public final ContactUserActivity activity;

    public ContactActionClickListener(ContactUserActivity activity, int kind)
    {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        final ContactUserActivity actv = this.activity;

        switch (this.kind)
        {
            case 0:
            {
                actv.keyboardUtil.showKeyboard(actv.messageField);

                break;
            }
            case 1:
            {
                actv.keyboardUtil.hideKeyboard();
                actv.onBackPressed();

                break;
            }
            case 2:
            {
                // Trimmed, so a message of only spaces counts as empty.
                final String message = actv.messageField.getText().toString().trim();

                // An empty message is not sent, and a second tap while one is on its way is ignored.
                if (message.isEmpty() || actv.pendingSend)
                {
                    break;
                }

                // Set before the request, so a tap made while the answer is pending meets the
                // guard above.
                actv.pendingSend = true;
                actv.keyboardUtil.hideKeyboard();
                // The id of the object the message is about goes as objectId.
                actv.feedCtrl.sendUserMessage(actv.authorId, actv.objectId, message, this);

                break;
            }
            // Kind 3 and any other kind outside 0 to 2 land here.
            default:
            {
                actv.dialogContainer.setVisibility(View.GONE);

                // The field is emptied only when the message was delivered.
                if (actv.messageField.getText().length() == 0)
                {
                    actv.finish();
                }

                break;
            }
        }
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        final ContactUserActivity actv = this.activity;

        actv.pendingSend = false;
        // The field is emptied only on success; on error the typed text stays, so the dialog tap
        // closes only the dialog.
        actv.messageField.setText("");
        actv.dialogStatusIcon.setImageDrawable(ContextCompat.getDrawable(actv.getContext(), R.drawable.check_circle_outline));
        actv.dialogText.setText(R.string.contact_user_success);
        actv.dialogContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String error)
    {
        // Cleared so confirm can be tapped again after the error.
        this.activity.pendingSend = false;
        this.activity.showDialogError(error);
    }

}
