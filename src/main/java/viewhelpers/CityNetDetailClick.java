/*
 * Wraps one URLSpan of the detail text. The span only supplies the URL, and each tap goes to the
 * redirect controller rather than to URLSpan's own opening.
 */
package viewhelpers;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.ui.views.QualeBexDetailTextView;

/**
 * Link inside an expandable detail text: a tap sends the link's URL through the redirect
 * controller, which opens an article in the app or the page in a browser.
 */
public final class CityNetDetailClick extends ClickableSpan {

    public final QualeBexDetailTextView textView;
    public final LinkRedirectCtrl redirect;
    public final URLSpan span;

    public CityNetDetailClick(QualeBexDetailTextView textView, LinkRedirectCtrl redirect, URLSpan span) {
        this.textView = textView;
        this.redirect = redirect;
        this.span = span;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The URL is read at tap time from the span given to the constructor.
        redirect.openLink(span.getURL());
    }
}
