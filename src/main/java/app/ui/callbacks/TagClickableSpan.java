/*
 * The span holds only the tag and the presenter whose context starts the channel screen; a new
 * Channel is built from the tag on every tap.
 */
package app.ui.callbacks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.content.TextPresenter;

/**
 * Tag in the "read more about" line of an article: a tap opens the channel listing the contents
 * with that tag.
 */
public final class TagClickableSpan extends ClickableSpan {

    public final TextPresenter presenter;
    public final Tag tag;

    public TagClickableSpan(TextPresenter presenter, Tag tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The presenter's context must still be valid when the tap arrives.
        ChannelActivity.start(new Channel(tag), presenter.context);
    }

    /**
     * Because super is not called, ClickableSpan's default link colour and underline are never
     * applied.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The tag keeps the colour set by its own span and is not underlined.
        ds.setUnderlineText(false);
    }
}
