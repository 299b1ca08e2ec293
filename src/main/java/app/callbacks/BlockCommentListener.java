/*
 * Routes the outcome of a comment-block request according to the mode set at construction. Mode 0
 * treats the response as a JSON object and reports either success or a VolleyError carrying
 * "description" to a CoreResponseListener. Modes 1 to 3 go through handleCommentBlock. The
 * listener field is a CoreResponseListener in modes 0 and 1, and in modes 2 and 3 it is the id
 * string handed to the owner's adapter.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.ui.content.scroll.ScrollContentAndCommentsFragment;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classa per la gestione del blocco del listener del Comment
 */
public final class BlockCommentListener extends CoreResponseListener
{
	public final int mode;
	public final Object owner;
	public final Object listener;

	public BlockCommentListener(int mode, Object owner, Object listener)
	{
		this.mode = mode;
		this.owner = owner;
		this.listener = listener;
	}

    /**
     * Mode 1 reports plain "success". Mode 2 marks the comment blocked in a bottom sheet dialog's
     * adapter, and any other mode does so in a scroll fragment's adapter. The response argument is
     * not read.
     */
    public final void handleCommentBlock(String response) throws JSONException
	{
		switch(this.mode)
		{
			case 1:
			{
				((CoreResponseListener)listener).onSuccess("success");
			}
			break;

			case 2:
			{
				((BottomCommentSheetDialog)owner).adapter.onBlockComment((String)listener, true);
			}
			break;

			default:
			{
				((ScrollContentAndCommentsFragment)owner).adapter.onBlockComment((String)listener, true);
			}
		}
	}

	@Override
	public void onError(VolleyError error)
	{
		switch(this.mode)
		{
			case 0:
			{
				((CoreResponseListener)listener).onError(new VolleyError(error));
			}
			break;

			case 1:
			{
				((CoreResponseListener)listener).onError(error);
			}
			break;

			// Modes other than 0 and 1 drop the error without any callback.
			default:
				break;
		}
	}

	@Override
	public void onSuccess(Object response) throws JSONException
	{
		switch(this.mode)
		{
			case 0:
			{
				JSONObject jo = (JSONObject)response;
				boolean isSuccess = jo.optBoolean("success");
				if(isSuccess)
					((CoreResponseListener)listener).onSuccess("success");
				else
					((CoreResponseListener)listener).onError(new VolleyError(jo.optString("description","")));
			}
			break;

			case 1:
			{
				handleCommentBlock((String)response);
			}
			break;

			case 2:
			{
				handleCommentBlock((String)response);
			}
			break;

			default:
			case 3:
			{
				handleCommentBlock((String)response);
			}
		}
	}
}
