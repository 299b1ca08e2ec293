/*
 * Turns a page reply into an in-app content link by reading an item id from a response header. The
 * header value must contain "item" and split on "@" into exactly two parts, the second being the
 * id. No header, or any other shape, reports "Id not found". Every request error reports one fixed
 * unavailability message.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.Map;

public final class ProfileStepRunnable extends CoreResponseListener
{
    private final CoreController.ParsedResponse callback;

    private final String url;

    public ProfileStepRunnable(CoreController.ParsedResponse callback, String url)
    {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onError(VolleyError error)
    {
        String description = "Articolo non disponibile. Riporova più tardi";
        callback.onError(description);
    }

    @Override
    public void onSuccess(Object data)
    {
        String result = (String) data;

        Map<String, String> headers = getResultHeaders();
        String id = null;
        String[] items;

        if (headers != null && headers.containsKey("X-Blackstone-Api"))
        {
            String field = headers.get("X-Blackstone-Api");

            if (field != null && field.contains("item"))
            {
                // For example "item@42" splits into "item" and "42" and gives id "42", while
                // "item@4@2" gives three parts and no id.
                items = field.split("@");

                if (items.length == 2)
                    id = items[1];
            }
        }

        if (id == null)
        {
            callback.onError("Id not found");
        }
        else
        {
            // Only URLs on one fixed host get a fixed API base; for any other URL, getContentUrl
            // receives null as its base.
            String baseUrl = url.contains("https://www.news-portal.example") ? "https://www.news-portal.example/~shared/do/api/mobile-app/" : null;
            String link = ContentCtrl.getContentUrl(baseUrl, id);
            callback.onSuccess(link);
        }
    }
}
