/*
 * Does the same wrapping as the detail-text link, but for a LinkTextView: the held URLSpan
 * supplies the address and the redirect controller decides where it opens.
 */
package viewhelpers;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.ui.views.LinkTextView;

/**
 * Link inside a LinkTextView: a tap sends the link's URL through the redirect controller, which
 * opens an article in the app or the page in a browser.
 */
public final class FormLinkClick extends ClickableSpan {

    public final LinkTextView textView;
    public final LinkRedirectCtrl redirect;
    public final URLSpan span;

    public FormLinkClick(LinkTextView textView, LinkRedirectCtrl redirect, URLSpan span) {
        this.textView = textView;
        this.redirect = redirect;
        this.span = span;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The tapped widget is not used; the URL always comes from the span given to the
        // constructor.
        redirect.openLink(span.getURL());
    }
}
