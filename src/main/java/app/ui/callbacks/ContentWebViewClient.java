/*
 * WebViewClient that ties a WebView's page lifecycle to the loading state of its owner and sends
 * every navigation out to other apps. The mode picks the owner type, and each lifecycle callback
 * casts owner to that type. It then calls that type's static loading setter with the stored
 * webView and progressBar: false when a page starts, true when it finishes or an error is
 * reported. Link handling is the same in all modes: an ACTION_VIEW intent is started and the
 * WebView never loads the link itself.
 */
package app.ui.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import it.qualebex.qualebex.ui.content.WebContentController;
import it.qualebex.qualebex.ui.content.WebPlayerContentController;
import it.qualebex.qualebex.ui.fragments.blocks.CustomWebViewFragment;

public final class ContentWebViewClient extends WebViewClient {

    /**
     * Must match mode: a WebContentController for 0, a WebPlayerContentController for 1, a
     * CustomWebViewFragment otherwise; a mismatch makes the casts below throw ClassCastException.
     */
    public final Object owner;

    public final ProgressBar progressBar;

    // 0: WebContentController, 1: WebPlayerContentController, otherwise CustomWebViewFragment
    public final int mode;

    /**
     * The owner setters receive this stored WebView and progressBar rather than the view argument
     * of each callback, so both must be the pair this client is attached to.
     */
    public final WebView webView;

    public ContentWebViewClient(final Object owner, final WebView webView, final ProgressBar progressBar, int mode) {
        super();
        this.mode        = mode;
        this.owner       = owner;
        this.webView     = webView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        switch (mode) {
            case 0: {
                super.onPageCommitVisible(view, url);
                break;
            }
            case 1: {
                super.onPageCommitVisible(view, url);
                break;
            }
            case 2:
            default: {
                super.onPageCommitVisible(view, url);
                break;
            }
        }
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        switch (mode) {
            case 0: {
                super.onPageFinished(view, url);
                // Marks the owner as loaded once the page finishes; onPageStarted below sets the
                // same flag back to false, so each load goes false then true.
                WebContentController.setContentLoaded((WebContentController) owner, true, webView, progressBar);
                break;
            }
            case 1: {
                super.onPageFinished(view, url);
                WebPlayerContentController.setLoadingState((WebPlayerContentController) owner, true, webView, progressBar);
                break;
            }
            case 2:
            default: {
                super.onPageFinished(view, url);
                CustomWebViewFragment.setLoaded((CustomWebViewFragment) owner, true, webView, progressBar);
                break;
            }
        }
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap icon) {
        switch (mode) {
            case 0: {
                super.onPageStarted(view, url, icon);
                // A new page start resets the owner to the not-loaded state before any progress
                // arrives.
                WebContentController.setContentLoaded((WebContentController) owner, false, webView, progressBar);
                break;
            }
            case 1: {
                super.onPageStarted(view, url, icon);
                WebPlayerContentController.setLoadingState((WebPlayerContentController) owner, false, webView, progressBar);
                break;
            }
            case 2:
            default: {
                super.onPageStarted(view, url, icon);
                CustomWebViewFragment.setLoaded((CustomWebViewFragment) owner, false, webView, progressBar);
                break;
            }
        }
    }

    @Override
    public final void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        switch (mode) {
            case 0: {
                super.onReceivedError(view, request, error);
                // An error is treated like a finished load so the owner leaves its loading state;
                // the platform also calls this for failed subresources, which can set true while
                // the main page is still loading.
                WebContentController.setContentLoaded((WebContentController) owner, true, webView, progressBar);
                break;
            }
            case 1: {
                super.onReceivedError(view, request, error);
                WebPlayerContentController.setLoadingState((WebPlayerContentController) owner, true, webView, progressBar);
                break;
            }
            case 2:
            default: {
                super.onReceivedError(view, request, error);
                CustomWebViewFragment.setLoaded((CustomWebViewFragment) owner, true, webView, progressBar);
                break;
            }
        }
    }

    /**
     * Every navigation is sent to an external app through ACTION_VIEW, and true stops the WebView
     * from loading it. The WebView only ever shows its first page. A link no app handles does
     * nothing.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        switch (mode) {
            case 0: {
                // The request URL goes straight into an ACTION_VIEW intent; whichever app claims
                // it opens the link.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {}
                // Returning true cancels the load in this WebView whether or not an activity was
                // started.
                return true;
            }
            case 1: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {}
                return true;
            }
            case 2:
            default: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {}
                return true;
            }
        }
    }

    /**
     * Older platform versions call this String overload instead of the WebResourceRequest one; it
     * behaves the same, but first turns the raw string into a Uri.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uri.parse does not check the string, so a malformed URL only fails later, when
                // no activity matches it.
                intent.setData(Uri.parse(url));
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {}
                return true;
            }
            case 1: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {}
                return true;
            }
            case 2:
            default: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {}
                return true;
            }
        }
    }
}
