/*
 * Converts a successful JSON reply whose "objects" array holds content entries into a list of
 * ContentDetails, each built with the source string given at construction. The list is passed to
 * listener in a single onSuccess call.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentDetailsListListener extends CoreDefaultErrorResponseListener {
  public final CoreController.ParsedResponse listener;
  public final String source;

  public ContentDetailsListListener(CoreController.ParsedResponse response, CoreController.ParsedResponse listener, String source) {
    super(response);
    this.source = source;
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object response) throws JSONException {
    final JSONObject jsonResult = (JSONObject) response;
    // getJSONArray throws JSONException when "objects" is missing or not an array, and onSuccess
    // declares it, so listener is not called then.
    final JSONArray objects = jsonResult.getJSONArray("objects");
    final ArrayList<ContentDetails> resultList = new ArrayList<>();
    // Order is kept, with element i becoming list entry i; an empty array still delivers an empty
    // list.
    for (int i = 0; i < objects.length(); i++) {
      final JSONObject jsonContent = objects.getJSONObject(i);
      final ContentDetails content = new ContentDetails(source, jsonContent);
      resultList.add(content);
    }

    listener.onSuccess(resultList);
  }
}
