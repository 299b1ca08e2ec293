/*
 * Drives the header area of a content screen. The constructor looks up the pager, page indicator
 * and category/tag labels under a given root. load turns a ContentDetails into PlayerItem entries
 * for a VideoPagerAdapter, and bindLabels fills the category and tag texts. Each PlayerItem gets
 * this controller as its listener, so taps come back to onClick, which opens a browser, a
 * fullscreen video or the gallery depending on which item fields are set. adapter and galleryItems
 * are rebuilt by each load call and read later by onClick and release, so load must run before
 * either is useful.
 */
package it.qualebex.qualebex.ui.content.head;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.activities.GalleryActivity;
import it.qualebex.qualebex.ui.activities.VerticalVideoFullScreenActivity;
import it.qualebex.qualebex.ui.activities.VideoFullscreenActivity;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;
import it.qualebex.qualebex.utils.DisplayUtil;

import java.util.ArrayList;

import ui.videopager.PlayerItem;
import ui.videopager.PlayerItemListener;
import ui.videopager.VideoPagerAdapter;

@SuppressWarnings("WeakerAccess")
public class HeadViewController implements PlayerItemListener
{
    /**
     * Upper-cases only the first character and keeps the rest unchanged, so "roma nord" becomes
     * "Roma nord". An empty string is returned as is, and a null argument throws
     * NullPointerException.
     */
    public static String capitalize(String str)
    {
        return (str.length() == 0) ? str : String.valueOf(str.charAt(0)).toUpperCase() + str.subSequence(1, str.length());
    }

    public final View root;
    public final View contentPagerContainer;
    public final ViewPager pager;
    public final PageIndicatorView indicators;
    public final View indicatorsContainer;
    public final View categoryTagLayout;
    public final TextView categoryText;
    public final TextView tagText;

    /**
     * Built anew by each load call and walked by release to free players; it stays null until the
     * first load.
     */
    public VideoPagerAdapter adapter;
    /**
     * Raw list of the ContentImage objects shown by plain image items, handed to the gallery by
     * onClick together with the tapped image's index.
     */
    public ArrayList galleryItems;

    /**
     * Binds the indicator view to the pager at once and hides the indicator strip, which load
     * shows again only when more than one item is present. Every looked-up id must exist under
     * root, since the fields are final and used without null checks.
     */
    public HeadViewController(View root)
    {
        this.root = root;
        contentPagerContainer = root.findViewById(AppResources.id.head_content_pager_container);
        pager = root.findViewById(AppResources.id.pager);
        indicators = root.findViewById(AppResources.id.indicators);
        indicators.setViewPager(pager);
        indicatorsContainer = root.findViewById(AppResources.id.indicators_container);
        indicatorsContainer.setVisibility(View.GONE);
        categoryTagLayout = root.findViewById(AppResources.id.head_category_tag_layout);
        categoryText = root.findViewById(AppResources.id.head_category_text);
        tagText = root.findViewById(AppResources.id.head_tag_text);
    }

    /**
     * Picks a secondary label that differs from the first category, trying the zone title, then
     * the person title, then the tags, and hides the tag text when none is found. The category
     * text shows the first category, followed by " / " when a label exists. It turns the today
     * colour for content marked as today and is hidden when there is no category. Titles are
     * compared ignoring case, so a zone called "sport" is skipped under the category "Sport".
     */
    public final void bindLabels(ContentDetails data)
    {
        String labelText = null;
        String category;
        if (data.getCategories().size() != 0)
        {
            category = data.getCategories().get(0).getTitle();
        }
        else
        {
            category = null;
        }
        if (data.getZone() != null && (category == null || !data.getZone().getTitle().equalsIgnoreCase(category)))
        {
            labelText = data.getZone().getTitle();
        }
        else if (data.getPerson() != null && (category == null || !data.getPerson().getTitle().equalsIgnoreCase(category)))
        {
            labelText = data.getPerson().getTitle();
        }
        else if (data.getTags().size() != 0)
        {
            // The first tag whose title differs from the category wins and ends the loop. A null
            // tag, or one equal to the category, sets the city as the label when the city is
            // non-empty and differs from the category, but a later differing tag still overrides
            // it. Example: category "Sport", tags ["sport", "calcio"], city "Roma": the first tag
            // sets "Roma" and the second replaces it with "calcio".
            for (Tag tag : data.getTags())
            {
                if (tag == null || (category != null && tag.getTitle().equalsIgnoreCase(category)))
                {
                    String region = data.getCity();
                    if (region != null && (category == null || (!region.equalsIgnoreCase(category) && !region.isEmpty())))
                    {
                        labelText = data.getCity();
                    }
                }
                else
                {
                    labelText = tag.getTitle();
                    break;
                }
            }
        }

        if (labelText == null || labelText.isEmpty())
        {
            tagText.setVisibility(View.GONE);
        }
        else
        {
            tagText.setText(capitalize(labelText));
        }

        if (category != null)
        {
            // Example: category "sport" with label "calcio" gives "Sport / " here and "Calcio" in
            // the tag text; with no label it gives just "Sport".
            category = capitalize(category + ((labelText == null || labelText.isEmpty()) ? "" : " / "));
            categoryText.setText(category);
            if (data.isToday())
            {
                categoryText.setTextColor(ContextCompat.getColor(categoryText.getContext(), AppResources.color.todayBlue));
            }
        }
        else
        {
            categoryText.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one header item, trying these in order: a video item with its thumbnail; a link item
     * when the content is marked as video but only an image is present; a plain image item; or a
     * placeholder item. The item then feeds the gallery list and a fresh adapter, and label
     * binding or the page indicators follow.
     */
    public void load(ContentDetails data)
    {
        ArrayList<PlayerItem> playerItems = new ArrayList<>();

        if (data.getVideo() != null)
        {
            // autoPlay is set only for the vertical-video model.
            boolean isVertical = data.getModel().equals(ContentDetails.Model.VERTICAL_VIDEO);
            ContentVideo video = data.getVideo();
            PlayerItem playerItem = new PlayerItem(this);
            if ((Object) video instanceof ContentImage)
            {
                playerItem.image = (ContentImage) (Object) video;
            }
            else if (video instanceof ContentVideo)
            {
                playerItem.video = video;
                playerItem.image = video.getThumb();
                playerItem.autoPlay = isVertical;
            }
            playerItems.add(playerItem);
        }
        else if (data.isVideo() && data.getImage() != null)
        {
            String url = data.getWebPageURl();
            ContentImage image = data.getImage();
            PlayerItem playerItem = new PlayerItem(this);
            playerItem.image = image;
            // The title field carries the web page URL here, and onClick treats any item with a
            // title as a link for an external browser.
            playerItem.title = url;
            playerItems.add(playerItem);
        }
        else if (data.getImage() != null)
        {
            ContentImage image = data.getImage();
            PlayerItem playerItem = new PlayerItem(this, image);
            playerItems.add(playerItem);
        }
        else
        {
            // With neither a video nor an image, a placeholder item still fills the pager.
            ContentImage image = new ContentImage("");
            PlayerItem playerItem = new PlayerItem(this, image);
            playerItems.add(playerItem);
        }

        galleryItems = new ArrayList<>();
        for (PlayerItem playerItem : playerItems)
        {
            // Only plain image items go to the gallery; video and link items are left out, so
            // indexOf in onClick finds a tapped image's position in this list.
            if (playerItem.video == null && playerItem.title == null)
            {
                galleryItems.add(playerItem.image);
            }
        }

        if (playerItems.size() != 0)
        {
            adapter = new VideoPagerAdapter();
            adapter.items = playerItems;
            pager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // With several items the page indicators replace the category/tag labels; a single
            // item keeps the labels, filled by bindLabels.
            if (playerItems.size() > 1)
            {
                indicators.setCount(playerItems.size());
                indicatorsContainer.setVisibility(View.VISIBLE);
                categoryTagLayout.setVisibility(View.GONE);
            }
            else
            {
                bindLabels(data);
            }
        }
        else if (!data.getCategories().isEmpty() && data.getModel().name().equalsIgnoreCase("REPORTS"))
        {
            // Content of the REPORTS model with at least one category keeps the header visible to
            // show its labels.
            bindLabels(data);
            root.setVisibility(View.VISIBLE);
        }
        else
        {
            root.setVisibility(View.GONE);
        }
    }

    /**
     * Frees the player of each item in the current adapter and drops each item's view reference.
     * It does nothing before the first load, while adapter is still null.
     */
    public void release()
    {
        if (adapter != null)
        {
            for (PlayerItem item : adapter.items)
            {
                if (item.player != null)
                {
                    item.player.release();
                }
                item.view = null;
            }
        }
    }

    /**
     * Positive heights are read as dp and converted to pixels. Zero and negative values such as
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2) are kept as layout constants. For example,
     * setHeight(56) stores dpToPx(56), and setHeight(MATCH_PARENT) inside a LinearLayout also sets
     * weight 1, so the header takes a share of the leftover space.
     */
    public void setHeight(int height)
    {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.height = (height > 0) ? DisplayUtil.dpToPx(height) : height;
        if (params instanceof LinearLayout.LayoutParams && height == LinearLayout.LayoutParams.MATCH_PARENT)
        {
            ((LinearLayout.LayoutParams) params).weight = 1;
        }
        root.setLayoutParams(params);

        // The cast requires the pager container to sit in a ConstraintLayout; any other parent's
        // layout params would throw ClassCastException here.
        ConstraintLayout.LayoutParams ps = (ConstraintLayout.LayoutParams) contentPagerContainer.getLayoutParams();
        ps.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentPagerContainer.setLayoutParams(ps);
    }

    /**
     * Receives taps from the PlayerItems created in load. An item with a title is a web link and
     * opens in an external browser. An item with a video opens VerticalVideoFullScreenActivity
     * with the video object when isVerticalVideo is true, or VideoFullscreenActivity with its SD
     * URL otherwise. Anything else opens the gallery. The root's context must be an Activity in
     * the video case, because it is cast before startActivity.
     */
    @Override
    public void onClick(PlayerItem item, boolean isVerticalVideo)
    {
        if (root == null || root.getContext() == null)
        {
            return;
        }

        if (item.title != null)
        {
            RecommendationsLauncher.openInExternalBrowser(root.getContext(), item.title);
        }
        else if (item.video != null)
        {
            ContentVideo video = item.video;
            Intent intent;
            if (isVerticalVideo)
            {
                intent = new Intent(root.getContext(), VerticalVideoFullScreenActivity.class);
                intent.putExtra("videoResize", 2);
                intent.putExtra("contentVideo", video);
            }
            else
            {
                intent = new Intent(root.getContext(), VideoFullscreenActivity.class);
                intent.putExtra("videoPath", video.getUrl(ContentVideo.Quality.SD));
            }
            ((Activity) root.getContext()).startActivity(intent);
        }
        else
        {
            // indexOf compares with equals against the images gathered in load; an image missing
            // from galleryItems yields -1.
            GalleryActivity.start(galleryItems, galleryItems.indexOf(item.image), root.getContext());

        }
    }
}
