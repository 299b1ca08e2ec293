/*
 * Handles the response to the contact request. Both outcomes hide the loading views, and an error
 * also shows a toast. A success tries to open a chat with an external messaging app, using the
 * number stored in the returned CityApp. If that fails, it shows a not-installed toast.
 */
package app.settings.callbacks;

import android.content.ComponentName;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.CityApp;
import it.qualebex.qualebex.ui.settings.ContactUsActivity;
import it.qualebex.network.CoreController;

public final class ContactUsResponseHandler implements CoreController.ParsedResponse {
    public final ContactUsActivity activity;

    public ContactUsResponseHandler(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String response) {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity.getContext(), activity.getString(AppResources.string.error_loading), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object model) {
        CityApp app = (CityApp) model;
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);

        try {
            String whatsapp = app.waNumber;

            // An explicit component names one fixed package and activity. If that app is missing,
            // startActivity throws ActivityNotFoundException, and the catch below turns it into
            // the toast.
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // stripSeparators removes spacing and punctuation, so "+39 333-1234" becomes
            // "+393331234". A fixed domain suffix is then appended to build the chat id.
            i.putExtra("jid", PhoneNumberUtils.stripSeparators(whatsapp) + "@s.whatsapp.net");
            activity.startActivity(i);
        } catch (Exception e) {
            Toast.makeText(activity.getContext(), activity.getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT).show();
        }
    }
}
