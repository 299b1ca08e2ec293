/*
 * Parses a categories reply into a list of ContentTypeCategoryModel objects for callback. A reply
 * flagged "success" must carry a "response" array, and each element becomes one model in the same
 * order. Any other reply reports its "description" as an error. Network failures become an error
 * message, with server_error as the fallback.
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.ContentController;
import it.qualebex.qualebex.dataModels.ContentTypeCategoryModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentCategoriesListener extends CoreDefaultErrorResponseListener {
    public final ContentController contentCtrl;
    public final CoreController.ParsedResponse callback;

    public ContentCategoriesListener(final ContentController contentCtrl, final CoreController.ParsedResponse listener, final CoreController.ParsedResponse callback) {
        super(listener);
        this.contentCtrl = contentCtrl;
        this.callback = callback;
    }

    @Override
    public void onError(final VolleyError error) {
        // A non-null message is sent in its localized form; only a null message falls back to
        // server_error from the controller's view context.
        String msg = (error.getMessage() != null) ? error.getLocalizedMessage() : contentCtrl.getView().getContext().getString(R.string.server_error);
        callback.onError(msg);
    }

    @Override
    public void onSuccess(final Object response) throws JSONException {
        JSONObject jsonObject = (JSONObject) response;
        boolean reqResult = jsonObject.optBoolean("success");

        if (reqResult) {
            // getJSONArray throws JSONException if "response" is absent or not an array, and that
            // exception leaves onSuccess instead of reaching callback.
            JSONArray categoriesJson = jsonObject.getJSONArray("response");
            List<ContentTypeCategoryModel> categoriesModel = new ArrayList<>();

            // For example, three elements produce a list of three models; an empty array still
            // yields an empty list, delivered as success.
            for (int position = 0; position < categoriesJson.length(); position++) {
                ContentTypeCategoryModel categoryModel = new ContentTypeCategoryModel(categoriesJson.getJSONObject(position));
                categoriesModel.add(categoryModel);
            }

            callback.onSuccess(categoriesModel);
        } else {
            // getString throws when "description" is missing, unlike the optString used by the
            // comment listeners.
            callback.onError(jsonObject.getString("description"));
        }
    }
}
