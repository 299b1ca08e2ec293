package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;

import java.util.Map;

/**
 * Client that BottomPlayerSheetDialog.loadController puts on every cached player WebView (kind
 * 0). A finished page makes its player the current content's one and shows it; links in the
 * player open in an external app, as on the content page.
 */
public final class PlayerWebViewClient extends WebViewClient {

    public final int kind;
    public final BottomPlayerSheetDialog dialog;
    /**
     * Cache entry of the WebView: the player URL without its query, and the view itself.
     */
    public final Map.Entry<String, WebView> entry;

    public PlayerWebViewClient(int kind, BottomPlayerSheetDialog dialog, Map.Entry<String, WebView> entry) {
        this.kind = kind;
        this.dialog = dialog;
        this.entry = entry;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        switch (kind) {
            case 0:
                // The key is the one onContentDestroy keeps once this player has been played.
                BottomPlayerSheetDialog.currentContentUrl = entry.getKey();
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Every navigation goes to an external app through ACTION_VIEW, so the player page itself is
     * never replaced; a link no app handles does nothing.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (kind) {
            case 0:
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (ActivityNotFoundException ignored) {}
                return true;
            default:
                return false;
        }
    }
}
