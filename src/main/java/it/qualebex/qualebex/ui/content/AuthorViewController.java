/*
 * Fills a header block with an author's name, avatar, optional magazine icon and the content's
 * relative publish time, then fades the block in. The constructor finds the child views inside the
 * info_author block and hides the block, so it stays invisible until bind is called with loaded
 * ContentDetails. bind chooses how to load the avatar, attaches a click listener whose mode
 * depends on which author identifier is present, and then shows the block with a short alpha
 * animation.
 */
package it.qualebex.qualebex.ui.content;

import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.details.Author;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

import app.ui.callbacks.AuthorClickListener;

public class AuthorViewController
{
    public final View authorInfoView;
    public final TextView authorName;
    public final TextView contentTime;
    public final AppCompatImageView authorImage;
    public final ImageView magazineIcon;

    public AuthorViewController(View parent)
    {
        authorInfoView = parent.findViewById(R.id.info_author);
        authorImage = authorInfoView.findViewById(R.id.author_image);
        magazineIcon = authorInfoView.findViewById(R.id.magazine_icon);
        authorName = authorInfoView.findViewById(R.id.author_name);
        contentTime = authorInfoView.findViewById(R.id.content_detail_time);
        // INVISIBLE rather than GONE keeps the block's layout space reserved while the content
        // loads, so nothing shifts when bind reveals it.
        authorInfoView.setVisibility(View.INVISIBLE);
    }

    public void bind(ContentDetails contentDetails)
    {
        // The relative span (for example "5 minutes ago") is measured against the current time,
        // and typographic right single quotes are swapped for plain apostrophes.
        final String time = DateUtils.getRelativeTimeSpanString(contentDetails.getCreated().getTime()).toString().replaceAll("\u2019", "'");
        contentTime.setText(time);
        final Author author = contentDetails.getAuthor();
        final String name = author.getName();
        authorName.setText(name);
        String url;
        ContentImage image = new ContentImage(author.getPictureUrl());
        url = author.getAuthorUrl();

        // When there is an author URL and the content has no user, the avatar gets a colour filter
        // mask: colorAccent by default, or the today colour when the content's web page URL
        // contains TODAY_URL. Otherwise only the shape mask is applied. Both branches require
        // authorImage to be an ImageViewWithMask.
        if(url != null && contentDetails.getUser() == null)
        {
            int mask = R.color.colorAccent;
            if(contentDetails.getWebPageURl().contains(APICtrl.TODAY_URL))
                mask = R.color.today;
            ImageLoader.loadUrlWithFilterMask(image.getMedia(), R.drawable.placeholder_mask_50, com.facebook.R.drawable.com_facebook_profile_picture_blank_square, (ImageViewWithMask) authorImage, mask);
        }
        else
            ImageLoader.loadUrlWithMask(author.getPictureUrl(), R.drawable.placeholder_mask_50, com.facebook.R.drawable.com_facebook_profile_picture_blank_square, (ImageViewWithMask) authorImage);
        if(author.getMagazineUrl() != null)
        {
            magazineIcon.setVisibility(View.VISIBLE);
            ImageLoader.load(author.getMagazineUrl(), magazineIcon);
        }
        // A non-empty id selects listener mode 0. Failing that, a non-empty author URL selects
        // mode 1. With neither, no click listener is set.
        if(author.getId() != null && !author.getId().isEmpty())
            authorInfoView.setOnClickListener(new AuthorClickListener(this, author, 0));
        else if(author.getAuthorUrl() != null && !author.getAuthorUrl().isEmpty())
            authorInfoView.setOnClickListener(new AuthorClickListener(this, author, 1));
        authorInfoView.setVisibility(View.VISIBLE);
        // Fades from fully transparent to opaque over 250 ms.
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(250);
        authorInfoView.startAnimation(animation);
    }
}
