/*
 * Feeds a RecyclerView from a ScrollPresenter.ScrollItems list whose entries are of many item
 * classes, each drawn by its own holder. getItemViewType maps an item's class to a holder's type
 * constant, onCreateViewHolder maps that constant back to a new holder, and onBindViewHolder casts
 * the item at the position to the class that holder expects, so all three must keep the same
 * pairing. Ad holders are remembered by position so the activity can later select and show one,
 * hide it, and route drag events to it. Web content holders also get attach and detach calls with
 * their item.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.feed.holder.FeedAuthorHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedEventHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedFooterHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedGalleryHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedImageHeadHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedPriceHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedTagsHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedTextBodyHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedTextHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedVideoHolder;
import it.qualebex.qualebex.ui.utils.DragSupportChromeClient;

public class RecyclerContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * AdvHolder instances keyed by the adapter position they were last bound at, filled in
     * onBindViewHolder and read by selectAd; a later bind at the same position overwrites the
     * entry.
     */
    public final SparseArray adHolders = new SparseArray();

    /**
     * The ad holder currently shown, set by selectAd and cleared by unselectedAd; null while no ad
     * is selected.
     */
    public AdvHolder selectedAdHolder;
    protected ContentActivity activity;
    /**
     * Holds the rows in display order; the index into it is the adapter position, and getItemId
     * reuses that position as the item id.
     */
    public final ScrollPresenter.ScrollItems items;
    // variabile che viene passata ad ogni itemEncryptedText per fare check su quale item inviare il messaggio di errore decrypt
    public EncryptedTextHolder.EncryptedTextItem encryptedTextItem;
    /**
     * Created once per adapter and shared with every holder that opens links, both in
     * onCreateViewHolder and in onBindViewHolder.
     */
    public final LinkRedirectCtrl linkRedirectCtrl;

    /**
     * Attaches itself to the given RecyclerView before storing items, then picks the encrypted
     * text item that receives decrypt error messages.
     */
    public RecyclerContentAdapter(ContentActivity activity, ScrollPresenter.ScrollItems items, RecyclerView recyclerView) {
        super();
        this.activity = activity;

        this.linkRedirectCtrl = new LinkRedirectCtrl(activity);

        recyclerView.setAdapter(this);
        // setHasStableIds throws if called while observers are registered, so the call is made
        // only when none are present.
        if (!hasObservers())
            setHasStableIds(true);

        this.items = items;

        // The loop does not stop at the first match, so with several EncryptedTextItem entries the
        // last one in the list is kept.
        for (ScrollPresenter.ScrollItem item : items) {
            if (item instanceof EncryptedTextHolder.EncryptedTextItem)
                encryptedTextItem = (EncryptedTextHolder.EncryptedTextItem) item;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FeedAuthorHolder)
            ((FeedAuthorHolder) holder).bind((FeedAuthorHolder.AuthorItem) items.get(position));

        if (holder instanceof FeedImageHeadHolder)
            ((FeedImageHeadHolder) holder).bind((FeedImageHeadHolder.ImageItem) items.get(position));

        if (holder instanceof HeadHolder)
            ((HeadHolder) holder).bind((HeadHolder.HeadItem) items.get(position));

        if (holder instanceof EventInfoHolder)
            ((EventInfoHolder) holder).bind((EventInfoHolder.EventInfoItem) items.get(position));

        if (holder instanceof FeedEventHolder)
            ((FeedEventHolder) holder).bind((FeedEventHolder.FeedEventItem) items.get(position));

        if (holder instanceof FeedPriceHolder)
            ((FeedPriceHolder) holder).bind((FeedPriceHolder.PriceItem) items.get(position));

        if (holder instanceof AuthorHolder)
            ((AuthorHolder) holder).bind((AuthorHolder.AuthorItem) items.get(position));


        if (holder instanceof ImageHolder)
            ((ImageHolder) holder).bind((ImageHolder.ImageItem) items.get(position));

        if (holder instanceof FeedImageHolder)
            ((FeedImageHolder) holder).bind((FeedImageHolder.ImageItem) items.get(position));

        if (holder instanceof GalleryHolder)
            ((GalleryHolder) holder).bind((GalleryHolder.GalleryItem) items.get(position));

        if (holder instanceof FeedGalleryHolder)
            ((FeedGalleryHolder) holder).bind((FeedGalleryHolder.FeedGalleryItem) items.get(position));

        if (holder instanceof VideoHolder)
            ((VideoHolder) holder).bind((VideoHolder.VideoItem) items.get(position));

        if (holder instanceof FeedVideoHolder)
            ((FeedVideoHolder) holder).bind((FeedVideoHolder.FeedVideoItem) items.get(position));

        if (holder instanceof WebContentHolder)
            ((WebContentHolder) holder).bind((WebContentHolder.WebContentItem) items.get(position));

        if (holder instanceof TableContentHolder)
            ((TableContentHolder) holder).bind((TableContentHolder.TableContentItem) items.get(position));

        if (holder instanceof DetailContentHolder)
            ((DetailContentHolder) holder).bind((DetailContentHolder.DetailContentItem) items.get(position), linkRedirectCtrl);

        if (holder instanceof TagsHolder)
            ((TagsHolder) holder).bind((TagsHolder.TagsItem) items.get(position));

        if (holder instanceof FeedTagsHolder)
            ((FeedTagsHolder) holder).bind((FeedTagsHolder.FeedTagsItem) items.get(position));

        // Unlike the other holders, this one is bound to the activity's related controller and
        // never reads its item.
        if (holder instanceof RelatedsHolder)
            ((RelatedsHolder) holder).bind(activity.getRelatedCtrl());

        if (holder instanceof TextHolder)
            ((TextHolder) holder).bind((TextHolder.TextItem) items.get(position), linkRedirectCtrl);

        // Only the exact instance chosen in the constructor gets true (an identity comparison, not
        // equals), so at most one encrypted text row shows the decrypt error even when several are
        // listed.
        if (holder instanceof EncryptedTextHolder) {
            // assegnazione check per item errore decrypt
            boolean isBindDecrypt = items.get(position) instanceof EncryptedTextHolder.EncryptedTextItem
                    && items.get(position) == encryptedTextItem;
            ((EncryptedTextHolder) holder).bind((EncryptedTextHolder.EncryptedTextItem) items.get(position),
                    linkRedirectCtrl, isBindDecrypt);
        }

        if (holder instanceof FeedTextHolder)
            ((FeedTextHolder) holder).bind((FeedTextHolder.FeedTextItem) items.get(position));

        if (holder instanceof FeedTextBodyHolder)
            ((FeedTextBodyHolder) holder).bind((FeedTextBodyHolder.FeedTextBodyItem) items.get(position));

        if (holder instanceof FilmCoverHolder)
            ((FilmCoverHolder) holder).bind((FilmCoverHolder.FilmCoverImage) items.get(position));

        if (holder instanceof FilmInfoHolder)
            ((FilmInfoHolder) holder).bind((FilmInfoHolder.FilmInfoItem) items.get(position));

        if (holder instanceof FilmTrailerHolder)
            ((FilmTrailerHolder) holder).bind((FilmTrailerHolder.FilmTrailerItem) items.get(position));

        if (holder instanceof FilmRoomHolder)
            ((FilmRoomHolder) holder).bind((FilmRoomHolder.FilmRoomItem) items.get(position));

        if (holder instanceof FooterHolder)
            ((FooterHolder) holder).bind((FooterHolder.FooterItem) items.get(position));

        if (holder instanceof ContentBillingHolder)
            ((ContentBillingHolder) holder).bind((ContentBillingHolder.ContentSubItem) items.get(position));

        if (holder instanceof FeedFooterHolder)
            ((FeedFooterHolder) holder).bind((FeedFooterHolder.FeedFooterItem) items.get(position));

        // The holder is recorded before it is bound, keyed by position, so selectAd(position) can
        // find it later.
        if (holder instanceof AdvHolder) {
            adHolders.put(position, holder);
            ((AdvHolder) holder).bind((AdvHolder.AdvItem) items.get(position));
        }

        if (holder instanceof AdmobHolder)
            ((AdmobHolder) holder).bind((AdmobHolder.AdmobItem) items.get(position));

        if (holder instanceof AnalyticsTrackHolder)
            ((AnalyticsTrackHolder) holder).bind((AnalyticsTrackHolder.AnalyticsTrackItem) items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item that moves to another position gets a new id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        final ScrollPresenter.ScrollItem item = items.get(position);

        if (item instanceof FeedAuthorHolder.AuthorItem)
            return FeedAuthorHolder.AUTHOR_TYPE;
        if (item instanceof FeedImageHeadHolder.ImageItem)
            return FeedImageHeadHolder.IMAGE_TYPE;

        if (item instanceof HeadHolder.HeadItem)
            return HeadHolder.HEAD_TYPE;

        if (item instanceof AuthorHolder.AuthorItem)
            return AuthorHolder.AUTHOR_TYPE;

        if (item instanceof FeedTextHolder.FeedTextItem)
            return FeedTextHolder.FEED_TEXT_TYPE;

        if (item instanceof EncryptedTextHolder.EncryptedTextItem)
            return EncryptedTextHolder.ENCRYPT_TEXT_TYPE;

        if (item instanceof FeedTextBodyHolder.FeedTextBodyItem)
            return FeedTextBodyHolder.FEED_TEXT_TYPE;

        if (item instanceof EventInfoHolder.EventInfoItem)
            return EventInfoHolder.EVENT_INFO_TYPE;

        if (item instanceof FeedEventHolder.FeedEventItem)
            return FeedEventHolder.FEED_EVENT_TYPE;

        if (item instanceof FeedPriceHolder.PriceItem)
            return FeedPriceHolder.FEED_PRICE_TYPE;

        if (item instanceof ImageHolder.ImageItem)
            return ImageHolder.IMAGE_TYPE;

        if (item instanceof FeedImageHolder.ImageItem)
            return FeedImageHolder.IMAGE_TYPE;

        if (item instanceof GalleryHolder.GalleryItem)
            return GalleryHolder.GALLERY_TYPE;

        if (item instanceof FeedGalleryHolder.FeedGalleryItem)
            return FeedGalleryHolder.FEED_GALLERY_TYPE;

        if (item instanceof VideoHolder.VideoItem)
            return VideoHolder.VIDEO_TYPE;

        if (item instanceof FeedVideoHolder.FeedVideoItem)
            return FeedVideoHolder.FEED_VIDEO_TYPE;

        if (item instanceof WebContentHolder.WebContentItem)
            return WebContentHolder.WEB_CONTENT_TYPE;

        if (item instanceof TableContentHolder.TableContentItem)
            return TableContentHolder.TABLE_TEXT_TYPE;

        if (item instanceof DetailContentHolder.DetailContentItem)
            return DetailContentHolder.DETAIL_TEXT_TYPE;

        if (item instanceof TagsHolder.TagsItem)
            return TagsHolder.TAGS_TYPE;

        if (item instanceof FeedTagsHolder.FeedTagsItem)
            return FeedTagsHolder.FEED_TAGS_TYPE;

        if (item instanceof RelatedsHolder.RelatedsItem)
            return RelatedsHolder.RELATEDS_TYPE;

        if (item instanceof FilmCoverHolder.FilmCoverImage)
            return FilmCoverHolder.FILM_COVER_TYPE;

        if (item instanceof FilmInfoHolder.FilmInfoItem)
            return FilmInfoHolder.FILM_INFO_TYPE;

        if (item instanceof FilmTrailerHolder.FilmTrailerItem)
            return FilmTrailerHolder.FILM_TRAILER_TYPE;

        if (item instanceof FilmRoomHolder.FilmRoomItem)
            return FilmRoomHolder.FILM_ROOM_TYPE;

        if (item instanceof ContentBillingHolder.ContentSubItem)
            return ContentBillingHolder.CONTENT_SUB_TYPE;

        if (item instanceof FooterHolder.FooterItem)
            return FooterHolder.FOOTER_TYPE;

        if (item instanceof FeedFooterHolder.FeedFooterItem)
            return FeedFooterHolder.FEED_FOOTER_TYPE;

        if (item instanceof AdvHolder.AdvItem)
            return AdvHolder.ADV_TYPE;

        if (item instanceof AdmobHolder.AdmobItem)
            return AdmobHolder.ADMOB_TYPE;

        if (item instanceof AnalyticsTrackHolder.AnalyticsTrackItem)
            return AnalyticsTrackHolder.ANALYTICS_TYPE;

        return TextHolder.TEXT_TYPE;
    }

    /**
     * Decides by the item's class at that position, not by whether a holder was ever bound there.
     */
    public boolean isAd(int position) {
        return items.get(position) instanceof AdvHolder.AdvItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FeedAuthorHolder.AUTHOR_TYPE)
            return new FeedAuthorHolder(parent, activity);

        if (viewType == FeedImageHeadHolder.IMAGE_TYPE)
            return new FeedImageHeadHolder(parent);

        if (viewType == HeadHolder.HEAD_TYPE)
            return new HeadHolder(parent);

        if (viewType == EventInfoHolder.EVENT_INFO_TYPE)
            return new EventInfoHolder(parent, linkRedirectCtrl);

        if (viewType == FeedEventHolder.FEED_EVENT_TYPE)
            return new FeedEventHolder(parent, linkRedirectCtrl);

        if (viewType == FeedPriceHolder.FEED_PRICE_TYPE)
            return new FeedPriceHolder(parent);

        if (viewType == FeedTextHolder.FEED_TEXT_TYPE)
            return new FeedTextHolder(parent);

        if (viewType == EncryptedTextHolder.ENCRYPT_TEXT_TYPE)
            return new EncryptedTextHolder(parent);

        if (viewType == FeedTextBodyHolder.FEED_TEXT_TYPE)
            return new FeedTextBodyHolder(parent);

        if (viewType == AuthorHolder.AUTHOR_TYPE)
            return new AuthorHolder(parent);

        if (viewType == ImageHolder.IMAGE_TYPE)
            return new ImageHolder(parent);

        if (viewType == FeedImageHolder.IMAGE_TYPE)
            return new FeedImageHolder(parent);

        if (viewType == GalleryHolder.GALLERY_TYPE)
            return new GalleryHolder(parent);

        if (viewType == FeedGalleryHolder.FEED_GALLERY_TYPE)
            return new FeedGalleryHolder(parent);

        if (viewType == VideoHolder.VIDEO_TYPE)
            return new VideoHolder(parent);

        if (viewType == FeedVideoHolder.FEED_VIDEO_TYPE)
            return new FeedVideoHolder(parent);

        if (viewType == WebContentHolder.WEB_CONTENT_TYPE)
            return new WebContentHolder(parent);

        if (viewType == TableContentHolder.TABLE_TEXT_TYPE)
            return new TableContentHolder(parent);

        if (viewType == DetailContentHolder.DETAIL_TEXT_TYPE)
            return new DetailContentHolder(parent);

        if (viewType == TagsHolder.TAGS_TYPE)
            return new TagsHolder(activity.getTagsCtrl(), activity.getFeedSubscriptionCtrl(), parent);

        if (viewType == FeedTagsHolder.FEED_TAGS_TYPE)
            return new FeedTagsHolder(activity.getTagsCtrl(), activity.getFeedSubscriptionCtrl(), parent);

        if (viewType == RelatedsHolder.RELATEDS_TYPE)
            return new RelatedsHolder(parent);

        if (viewType == FilmCoverHolder.FILM_COVER_TYPE)
            return new FilmCoverHolder(parent);

        if (viewType == FilmInfoHolder.FILM_INFO_TYPE)
            return new FilmInfoHolder(parent);

        if (viewType == FilmTrailerHolder.FILM_TRAILER_TYPE)
            return new FilmTrailerHolder(parent);

        if (viewType == FilmRoomHolder.FILM_ROOM_TYPE)
            return new FilmRoomHolder(parent);

        if (viewType == ContentBillingHolder.CONTENT_SUB_TYPE)
            return new ContentBillingHolder(parent, activity);

        if (viewType == FooterHolder.FOOTER_TYPE)
            return new FooterHolder(activity.getLikesViewCtrl(), parent, activity);

        if (viewType == FeedFooterHolder.FEED_FOOTER_TYPE)
            return new FeedFooterHolder(activity.getLikeCtrl(), parent);

        if (viewType == AdvHolder.ADV_TYPE)
            return new AdvHolder(parent);

        if (viewType == AdmobHolder.ADMOB_TYPE)
            return new AdmobHolder(parent);

        if (viewType == AnalyticsTrackHolder.ANALYTICS_TYPE)
            return new AnalyticsTrackHolder(activity.getAnalyticsCtrl(), parent);

        return new TextHolder(parent);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the activity's likes view controller, which FooterHolder instances received at
        // creation.
        activity.getLikesViewCtrl().clear();
    }

    /**
     * @param poster : new media poster
     * @return position of the new player in the list of media
     */
    public int onFocusMediaItem(String poster) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) instanceof WebContentHolder.WebContentItem)
            try {
                final String html = ((WebContentHolder.WebContentItem) items.get(i)).getHtml();
                final String url = html.substring(html.indexOf("https://"), html.indexOf("?"));
                if (url.equalsIgnoreCase(poster))
                    return i;
            } catch (Exception ignored) {
                // Any exception from one web item, including a null html, ends the whole search
                // with -1 and later items are not checked.
                return -1;
            }

        // Also the result for an empty list or when no web item matches.
        return -1;
    }

    /**
     * Forwards the listener only to the selected ad; with no selection the listener is dropped, so
     * it must be set again after a later selectAd.
     */
    public void setDragSupportListener(DragSupportChromeClient.ScrollListener listener) {
        if (selectedAdHolder != null)
            selectedAdHolder.setDragSupportListener(listener);
    }

    /**
     * Hides the selected ad first and then forgets it, so calling this twice is harmless.
     */
    public void unselectedAd() {
        if (selectedAdHolder != null)
            selectedAdHolder.onHide();

        selectedAdHolder = null;
    }

    /**
     * The holder is looked up by position in adHolders; if no ad holder was bound at that
     * position, nothing is shown and no impression is loaded.
     */
    public void selectAd(int position) {
        selectedAdHolder = (AdvHolder) adHolders.get(position);
        if (selectedAdHolder != null) {
            selectedAdHolder.onShow();
            // The impression is requested for the position, only after the holder's onShow has
            // run.
            activity.getImpressionsViewCtrl().loadImpression(position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only positions above zero are looked up, so a holder at position 0 or with no position
        // (-1) receives null instead of its item.
        if (holder instanceof WebContentHolder) {
            WebContentHolder webContentHolder = (WebContentHolder) holder;
            webContentHolder.onViewAttachedToWindow((holder.getAbsoluteAdapterPosition() > 0) && items.size() >= holder.getAbsoluteAdapterPosition() ? (WebContentHolder.WebContentItem) items.get(holder.getAbsoluteAdapterPosition()) : null);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Uses the same position test as onViewAttachedToWindow, so the holder gets the same item,
        // or null, on detach as on attach.
        if (holder instanceof WebContentHolder) {
            WebContentHolder webContentHolder = (WebContentHolder) holder;
            webContentHolder.onViewDetachedFromWindow((holder.getAbsoluteAdapterPosition() > 0) && items.size() >= holder.getAbsoluteAdapterPosition() ? (WebContentHolder.WebContentItem) items.get(holder.getAbsoluteAdapterPosition()) : null);
        }
    }
}
