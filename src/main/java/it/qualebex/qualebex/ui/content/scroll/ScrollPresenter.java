/*
 * Turns one loaded content item into an ordered list of typed row items for a scrolling view, in
 * two layouts: a compact feed card (parseFeedScroll) and a full page (parseScroll). Both builders
 * read the ContentDetails and body items given at construction and append rows in display order.
 * They record in the list where the body section starts and ends, and may start an asynchronous
 * native ad load that is handed the same list. The list itself is Parcelable: each row is written
 * as an integer type tag followed by its own parcel, and the reader maps tags back to classes to
 * choose a ClassLoader, so the two tag chains must stay in step.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.common.collect.S1_2;
import com.iubenda.iab.IubendaCMP;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.AdResponse;
import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.FilmInfo;
import it.qualebex.qualebex.core.models.content.body.BodyItem;
import it.qualebex.qualebex.core.models.content.body.Details;
import it.qualebex.qualebex.core.models.content.body.EncryptedItem;
import it.qualebex.qualebex.core.models.content.body.Gallery;
import it.qualebex.qualebex.core.models.content.body.Heading;
import it.qualebex.qualebex.core.models.content.body.Image;
import it.qualebex.qualebex.core.models.content.body.Paragraph;
import it.qualebex.qualebex.core.models.content.body.Table;
import it.qualebex.qualebex.core.models.content.body.Video;
import it.qualebex.qualebex.core.models.content.body.WebContent;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.PayWall;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.TextPresenter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the content, host activity and two optional feed lists, all fixed at construction; each
 * parse call builds a fresh list from them, and each call may start its own ad load.
 */
public class ScrollPresenter
{
    /**
     * Row list plus two indexes that bound the body section; both indexes are 0 until a builder
     * sets them.
     */
    public static class ScrollItems extends ArrayList<ScrollItem> implements Parcelable
    {
        public static final Creator<ScrollItems> CREATOR = new ScrollItemsCreator();

        /**
         * Index of the author row that comes just before the body rows, not of the first body row;
         * e.g. head, title and author at 0, 1 and 2 give 2.
         */
        private int mBodyStartsIndex;
        /**
         * Index of the last row of the body section; parseFeedScroll sets it only when it starts
         * an ad load.
         */
        private int mBodyEndsIndex;

        public ScrollItems()
        {

        }

        /**
         * Reads in exactly the order writeToParcel writes: start index, end index, count, then for
         * each entry a type tag and, for known tags, a nested parcelable.
         */
        public ScrollItems(Parcel in)
        {
            mBodyStartsIndex = in.readInt();
            mBodyEndsIndex = in.readInt();

            int length = in.readInt();
            for (int i = 0; i < length; i++)
            {
                // Stays null for an unrecognised tag, so the list keeps the written length and
                // positions but holds a null entry there.
                ScrollItem item = null;
                int type = in.readInt();

                Class<?> classItem;
                ClassLoader classLoader = null;

                // The tag-to-class lookup only picks the ClassLoader for readParcelable; the
                // parcelable's own CREATOR builds the object. Every tag writeToParcel can emit
                // needs a branch here.
                if (type == FeedAuthorHolder.AUTHOR_TYPE) classItem = FeedAuthorHolder.AuthorItem.class;
                else if (type == FeedImageHeadHolder.IMAGE_TYPE) classItem = FeedImageHeadHolder.ImageItem.class;
                else if (type == HeadHolder.HEAD_TYPE) classItem = HeadHolder.HeadItem.class;
                else if (type == EventInfoHolder.EVENT_INFO_TYPE) classItem = EventInfoHolder.EventInfoItem.class;
                else if (type == FeedEventHolder.FEED_EVENT_TYPE) classItem = FeedEventHolder.FeedEventItem.class;
                else if (type == FeedPriceHolder.FEED_PRICE_TYPE) classItem = FeedPriceHolder.PriceItem.class;
                else if (type == AuthorHolder.AUTHOR_TYPE) classItem = AuthorHolder.AuthorItem.class;
                else if (type == ImageHolder.IMAGE_TYPE) classItem = ImageHolder.ImageItem.class;
                else if (type == FeedImageHolder.IMAGE_TYPE) classItem = FeedImageHolder.ImageItem.class;
                else if (type == GalleryHolder.GALLERY_TYPE) classItem = GalleryHolder.GalleryItem.class;
                else if (type == FeedGalleryHolder.FEED_GALLERY_TYPE) classItem = FeedGalleryHolder.FeedGalleryItem.class;
                else if (type == VideoHolder.VIDEO_TYPE) classItem = VideoHolder.VideoItem.class;
                else if (type == FeedVideoHolder.FEED_VIDEO_TYPE) classItem = FeedVideoHolder.FeedVideoItem.class;
                else if (type == WebContentHolder.WEB_CONTENT_TYPE) classItem = WebContentHolder.WebContentItem.class;
                else if (type == TableContentHolder.TABLE_TEXT_TYPE) classItem = TableContentHolder.TableContentItem.class;
                else if (type == DetailContentHolder.DETAIL_TEXT_TYPE) classItem = DetailContentHolder.DetailContentItem.class;
                else if (type == EncryptedTextHolder.ENCRYPT_TEXT_TYPE) classItem = EncryptedTextHolder.EncryptedTextItem.class;
                else if (type == TagsHolder.TAGS_TYPE) classItem = TagsHolder.TagsItem.class;
                else if (type == FeedTagsHolder.FEED_TAGS_TYPE) classItem = FeedTagsHolder.FeedTagsItem.class;
                else if (type == RelatedsHolder.RELATEDS_TYPE) classItem = RelatedsHolder.RelatedsItem.class;
                else if (type == TextHolder.TEXT_TYPE) classItem = TextHolder.TextItem.class;
                else if (type == FeedTextHolder.FEED_TEXT_TYPE) classItem = FeedTextHolder.FeedTextItem.class;
                else if (type == FeedTextBodyHolder.FEED_TEXT_TYPE) classItem = FeedTextBodyHolder.FeedTextBodyItem.class;
                else if (type == FilmCoverHolder.FILM_COVER_TYPE) classItem = FilmCoverHolder.FilmCoverImage.class;
                else if (type == FilmInfoHolder.FILM_INFO_TYPE) classItem = FilmInfoHolder.FilmInfoItem.class;
                else if (type == FilmTrailerHolder.FILM_TRAILER_TYPE) classItem = FilmTrailerHolder.FilmTrailerItem.class;
                else if (type == FilmRoomHolder.FILM_ROOM_TYPE) classItem = FilmRoomHolder.FilmRoomItem.class;
                else if (type == ContentBillingHolder.CONTENT_SUB_TYPE) classItem = ContentBillingHolder.ContentSubItem.class;
                else if (type == FooterHolder.FOOTER_TYPE || type == FeedFooterHolder.FEED_FOOTER_TYPE)
                {
                    // Both footer tags are read with the loader of FooterHolder.FooterItem; the
                    // concrete class still comes from the class name stored in the parcel.
                    classItem = FooterHolder.FooterItem.class;
                    classLoader = classItem.getClassLoader();
                }
                else if (type == AdvHolder.ADV_TYPE) classItem = AdvHolder.AdvItem.class;
                else if (type == AdmobHolder.ADMOB_TYPE) classItem = AdmobHolder.AdmobItem.class;
                else if (type == AnalyticsTrackHolder.ANALYTICS_TYPE) classItem = AnalyticsTrackHolder.AnalyticsTrackItem.class;
                else
                {
                    // unknown type: a null entry is added
                    classItem = null;
                }

                if (classItem != null)
                {
                    if (classLoader == null)
                    {
                        classLoader = classItem.getClassLoader();
                    }

                    // readParcelable reads the class name written by writeParcelable and resolves
                    // it through this loader.
                    item = (ScrollItem) in.readParcelable(classLoader);
                }
                add(item);
            }
        }

        /**
         * Writes the two indexes and the size first, then one tag per entry chosen by the
         * instanceof chain, matching the order the reading constructor expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeInt(mBodyStartsIndex);
            dest.writeInt(mBodyEndsIndex);
            dest.writeInt(size());

            for (ScrollItem item : this)
            {
                if (item == null) return;

                // -1 marks a row class that has no branch below.
                int type = -1;

                // Checks run top to bottom and the first match wins, so a row class that extends
                // another listed class must come before its parent.
                if (item instanceof FeedAuthorHolder.AuthorItem) type = FeedAuthorHolder.AUTHOR_TYPE;
                else if (item instanceof FeedImageHeadHolder.ImageItem) type = FeedImageHeadHolder.IMAGE_TYPE;
                else if (item instanceof HeadHolder.HeadItem) type = HeadHolder.HEAD_TYPE;
                else if (item instanceof EventInfoHolder.EventInfoItem) type = EventInfoHolder.EVENT_INFO_TYPE;
                else if (item instanceof FeedEventHolder.FeedEventItem) type = FeedEventHolder.FEED_EVENT_TYPE;
                else if (item instanceof FeedPriceHolder.PriceItem) type = FeedPriceHolder.FEED_PRICE_TYPE;
                else if (item instanceof AuthorHolder.AuthorItem) type = AuthorHolder.AUTHOR_TYPE;
                else if (item instanceof ImageHolder.ImageItem) type = ImageHolder.IMAGE_TYPE;
                else if (item instanceof FeedImageHolder.ImageItem) type = FeedImageHolder.IMAGE_TYPE;
                else if (item instanceof GalleryHolder.GalleryItem) type = GalleryHolder.GALLERY_TYPE;
                else if (item instanceof FeedGalleryHolder.FeedGalleryItem) type = FeedGalleryHolder.FEED_GALLERY_TYPE;
                else if (item instanceof VideoHolder.VideoItem) type = VideoHolder.VIDEO_TYPE;
                else if (item instanceof FeedVideoHolder.FeedVideoItem) type = FeedVideoHolder.FEED_VIDEO_TYPE;
                else if (item instanceof WebContentHolder.WebContentItem) type = WebContentHolder.WEB_CONTENT_TYPE;
                else if (item instanceof TableContentHolder.TableContentItem) type = TableContentHolder.TABLE_TEXT_TYPE;
                else if (item instanceof DetailContentHolder.DetailContentItem) type = DetailContentHolder.DETAIL_TEXT_TYPE;
                else if (item instanceof EncryptedTextHolder.EncryptedTextItem) type = EncryptedTextHolder.ENCRYPT_TEXT_TYPE;
                else if (item instanceof TagsHolder.TagsItem) type = TagsHolder.TAGS_TYPE;
                else if (item instanceof FeedTagsHolder.FeedTagsItem) type = FeedTagsHolder.FEED_TAGS_TYPE;
                else if (item instanceof RelatedsHolder.RelatedsItem) type = RelatedsHolder.RELATEDS_TYPE;
                else if (item instanceof TextHolder.TextItem) type = TextHolder.TEXT_TYPE;
                else if (item instanceof FeedTextHolder.FeedTextItem) type = FeedTextHolder.FEED_TEXT_TYPE;
                else if (item instanceof FeedTextBodyHolder.FeedTextBodyItem) type = FeedTextBodyHolder.FEED_TEXT_TYPE;
                else if (item instanceof FilmCoverHolder.FilmCoverImage) type = FilmCoverHolder.FILM_COVER_TYPE;
                else if (item instanceof FilmInfoHolder.FilmInfoItem) type = FilmInfoHolder.FILM_INFO_TYPE;
                else if (item instanceof FilmTrailerHolder.FilmTrailerItem) type = FilmTrailerHolder.FILM_TRAILER_TYPE;
                else if (item instanceof FilmRoomHolder.FilmRoomItem) type = FilmRoomHolder.FILM_ROOM_TYPE;
                else if (item instanceof ContentBillingHolder.ContentSubItem) type = ContentBillingHolder.CONTENT_SUB_TYPE;
                else if (item instanceof FooterHolder.FooterItem) type = FooterHolder.FOOTER_TYPE;
                else if (item instanceof FeedFooterHolder.FeedFooterItem) type = FeedFooterHolder.FEED_FOOTER_TYPE;
                else if (item instanceof AdvHolder.AdvItem) type = AdvHolder.ADV_TYPE;
                else if (item instanceof AdmobHolder.AdmobItem) type = AdmobHolder.ADMOB_TYPE;
                else if (item instanceof AnalyticsTrackHolder.AnalyticsTrackItem) type = AnalyticsTrackHolder.ANALYTICS_TYPE;
                else
                {
                    // unknown type: only the -1 type is written, so the reader adds a null entry
                    dest.writeInt(type);
                    continue;
                }

                // Known rows are written as tag then full parcel; the cast requires every stored
                // ScrollItem subclass to implement Parcelable.
                dest.writeInt(type);
                dest.writeParcelable((Parcelable) item, flags);
            }
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public final void setBodyStartsIndex(int index)
        {
            mBodyStartsIndex = index;
        }

        public final void setBodyEndsIndex(int index)
        {
            mBodyEndsIndex = index;
        }

        public int getBodyStartsIndex()
        {
            return mBodyStartsIndex;
        }

        public int getBodyEndsIndex()
        {
            return mBodyEndsIndex;
        }

        /**
         * Inserts an AdvItem at position, shifting later rows one place right; the stored body
         * indexes are not changed. E.g. with body end at 8, inserting at 5 moves that row to 9
         * while getBodyEndsIndex still returns 8.
         */
        public void addAd(int position, AdResponse ad)
        {
            add(position, new AdvHolder.AdvItem(ad));
        }
    }

    /**
     * Empty base for every row type; storing a subclass in ScrollItems also needs it to be
     * Parcelable for writeToParcel.
     */
    public static abstract class ScrollItem
    {
        public ScrollItem()
        {

        }
    }

    public final ContentBody mContentBody;
    public final ContentActivity mActivity;
    /**
     * Either list may be null or empty; the builders check both before choosing feed tag rows or
     * the content's own tags.
     */
    public final List<FeedModel> mPrimaryFeeds, mTodayFeeds;
    /**
     * Computed once from the content's base URL and compared case-insensitively to choose which
     * feed list is shown.
     */
    public final String domain;

    public ScrollPresenter(ContentActivity activity, ContentBody contentBody, List<FeedModel> primaryFeeds, List<FeedModel> todayFeeds)
    {
        mActivity = activity;
        mContentBody = contentBody;
        mPrimaryFeeds = primaryFeeds;
        mTodayFeeds = todayFeeds;
        // Needs a non-null content body with details; the domain is fixed here and not refreshed
        // later.
        domain = APICtrl.getDomain(contentBody.getDetails().getBaseUrl());
    }

    /**
     * Builds the compact feed rows: author, a media head or body media, title, optional ad load,
     * body text, trailing video, event, price, footer, analytics, tags and relateds. A non-null ad
     * response only enables the ad load; no ad row is added by this method.
     */
    public ScrollItems parseFeedScroll(@Nullable final AdResponse view)
    {
        TextPresenter textPresenter = new TextPresenter(mActivity);
        ScrollItems list = new ScrollItems();
        ContentDetails details = mContentBody.getDetails();
        // The author row is always at index 0.
        list.add(new FeedAuthorHolder.AuthorItem(details));
        boolean ad = view != null;

        // Without attachments at most one head row is shown: a video head when there is a video
        // and no image, otherwise an image head if there is an image, and none when neither
        // exists.
        if ((details.getAttachments() == null || details.getAttachments().isEmpty()))
        {
            if ((details.getVideo() != null) && (details.getImage() == null))
            {
                // The video head uses the SD quality URL of the details' video.
                Video aux = new Video(details.getVideo().getUrl(ContentVideo.Quality.SD), details.getVideo());
                list.add(new FeedVideoHolder.FeedVideoItem(aux));
            }
            else if (details.getImage() != null)
            {
                list.add(new FeedImageHeadHolder.ImageItem(details));
            }
        }
        else
        {
            List<BodyItem> items = mContentBody.getItems();
            // The author row is at 0, so the body start index is 0 here.
            list.setBodyStartsIndex(list.size() - 1);
            for (int i = 0; i < items.size(); i++)
            {
                BodyItem item = items.get(i);

                // The checks are independent ifs, so an item matching several types adds a row per
                // match; body item types other than these four add no row in this layout.
                if (item instanceof Image)
                {
                    list.add(new FeedImageHolder.ImageItem((Image) item));
                }

                if (item instanceof Gallery)
                {
                    list.add(new FeedGalleryHolder.FeedGalleryItem((Gallery) item));
                }

                if (item instanceof Video)
                {
                    // Body videos use the full VideoHolder row, unlike the feed video head.
                    list.add(new VideoHolder.VideoItem((Video) item));
                }

                if (item instanceof WebContent)
                {
                    list.add(new WebContentHolder.WebContentItem((WebContent) item));
                }
            }
            if (list.getBodyEndsIndex() > 0)
            {
                list.add(new FeedImageHeadHolder.ImageItem(details));
            }
        }

        // Title row, passed the same 1.125f value as the title in parseScroll.
        list.add(new FeedTextHolder.FeedTextItem(details.getTitle(), 1.125f));

        // The ad load starts only with an ad response and more than five rows already built. E.g.
        // author, image head and title make 3 rows, so no load; author, four body media rows and
        // title make 6, so a load starts.
        if (ad && list.size() > 5)
        {
            JSONObject adLayout = new JSONObject();
            try
            {
                adLayout.put("id", "21231");
                adLayout.put("size", "[300,250]");
                adLayout.put("render", true);
                adLayout.put("index", 5);
                adLayout.put("placement", 5);
            }
            catch (JSONException ignored)
            {

            }

            // The loader is given this same list through ScrollNativeAdListener, plus
            // FeedAdListener; loadAd returns at once and results arrive later through those
            // listeners.
            AdLoader adLoader = new AdLoader.Builder(mActivity, view.getAdUnitId()).forNativeAd(new ScrollNativeAdListener(list, 0)).withAdListener(new FeedAdListener()).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            AdRequest request;
            // When IubendaCMP reports purpose 5 as not enabled, the request carries the AdMob
            // "npa" extra set to "1", which asks for non-personalized ads; both branches set the
            // content's web page URL.
            if (!IubendaCMP.isPurposeEnabled(5))
            {
                Bundle extras = S1_2.c("npa", "1");
                request = new AdRequest.Builder().setContentUrl(mContentBody.getDetails().getWebPageURl()).addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }
            else
            {
                request = new AdRequest.Builder().setContentUrl(mContentBody.getDetails().getWebPageURl()).build();
            }
            adLoader.loadAd(request);
            // Body end is recorded only when the ad load starts, as the title's index, e.g. 5 in
            // the six-row case above.
            list.setBodyEndsIndex(list.size() - 1);
        }

        if (details.getBody() != null)
        {
            list.add(new FeedTextBodyHolder.FeedTextBodyItem(details.getBody()));
        }

        // With both an image and a video, the image took the head slot when there were no
        // attachments, so the video is shown here below the text instead.
        if ((details.getImage() != null) && (details.getVideo() != null))
        {
            Video aux = new Video(details.getVideo().getUrl(ContentVideo.Quality.SD), details.getVideo());
            list.add(new FeedVideoHolder.FeedVideoItem(aux));
        }

        if (details.getEventInfo() != null)
        {
            list.add(new FeedEventHolder.FeedEventItem(details.getEventInfo(), details.getLocation()));
        }

        if (details.getPrice() != null)
        {
            // The price row also gets the free flag, the user and the content id.
            list.add(new FeedPriceHolder.PriceItem(details.getPrice(), details.getFree(), details.getUser(), details.getId()));
        }

        list.add(new FeedFooterHolder.FeedFooterItem(details));
        // Analytics row for this content, built from its base URL and id with a false flag.
        list.add(new AnalyticsTrackHolder.AnalyticsTrackItem(details.getBaseUrl(), details.getId(), false));

        // Feed tag rows are used when either feed list has entries; the content's own tags are
        // used only when both lists are null or empty.
        if (((mPrimaryFeeds != null) && !mPrimaryFeeds.isEmpty()) || ((mTodayFeeds != null) && !mTodayFeeds.isEmpty()))
        {
            // The "qualebex-today" domain (case-insensitive) shows today feeds. Every other domain
            // shows primary feeds. If the preferred list is empty, neither feeds nor tags are
            // added.
            if (domain.equalsIgnoreCase("qualebex-today"))
            {
                if ((mTodayFeeds != null) && !mTodayFeeds.isEmpty())
                {
                    list.add(new FeedTagsHolder.FeedTagsItem(mTodayFeeds));
                }
            }
            else
            {
                if ((mPrimaryFeeds != null) && !mPrimaryFeeds.isEmpty())
                {
                    list.add(new FeedTagsHolder.FeedTagsItem(mPrimaryFeeds));
                }
            }
        }
        else
        {
            // The content's own tags are rendered as one text row, and no row is added when there
            // are none.
            List<Tag> tagList = details.getAllTags();
            int size = tagList.size();
            if (size != 0)
            {
                list.add(new TextHolder.TextItem(textPresenter.parseTags(tagList)));
            }
        }

        // The relateds row, when present, is always the last row.
        if (details.haveRelateds())
            list.add(new RelatedsHolder.RelatedsItem());
        return list;
    }

    /**
     * Builds the full page rows: head or film cover, title, subtitle, film info and rooms, event,
     * author and body, optional ad load, footer, analytics, tags and relateds. Films skip the
     * title, subtitle, author, body, ad and tag steps, so their body indexes stay 0.
     */
    public ScrollItems parseScroll(@Nullable final AdResponse ad)
    {
        TextPresenter textPresenter = new TextPresenter(mActivity);
        ScrollItems list = new ScrollItems();
        ContentDetails details = mContentBody.getDetails();
        PayWall wall = mContentBody.getPayWall();
        // The paywall and subscribe flag are used only for the billing rows that follow encrypted
        // body items.
        boolean hasSubscribe = mContentBody.isOnPaywall();

        if (details.getModel().equals(ContentDetails.Model.FILM))
        {
            list.add(new FilmCoverHolder.FilmCoverImage(details));
        }
        else
        {
            list.add(new HeadHolder.HeadItem(details));
            list.add(new TextHolder.TextItem(textPresenter.buildTitle(details), 1.125f));
        }

        // TextUtils.isGraphic is true when the description has at least one non-whitespace
        // character, so a blank description adds no subtitle; films and reports never get one.
        if (!details.getModel().equals(ContentDetails.Model.FILM) && !details.getModel().equals(ContentDetails.Model.REPORTS) && TextUtils.isGraphic(details.getDescription()))
        {
            list.add(new TextHolder.TextItem(textPresenter.parseSubtitle(details.getDescription())));
        }

        // Any content with film info, whatever its model, gets the info row, a synopsis heading
        // and the description parsed as a Paragraph.
        if (details.getFilmInfo() != null)
        {
            list.add(new FilmInfoHolder.FilmInfoItem(details));
            list.add(new TextHolder.TextItem(textPresenter.buildTitle(mActivity.getString(R.string.synopsis))));
            Spannable desc = textPresenter.parseBodyItem(new Paragraph(details.getBaseUrl(), details.getDescription()));
            list.add(new TextHolder.TextItem(desc));

            ArrayList<FilmInfo.CinemaRoom> rooms = details.getFilmInfo().getRooms();
            int size = rooms.size();

            if (size != 0)
            {
                list.add(new TextHolder.TextItem(textPresenter.buildTitle(mActivity.getString(AppResources.string.nelle_sale))));
                for (int i = 0; i < size; i++)
                {
                    // The second argument is true for every room but the last; e.g. three rooms
                    // give true, true, false.
                    list.add(new FilmRoomHolder.FilmRoomItem(rooms.get(i), i != size - 1));
                }
            }
        }

        if (details.getEventInfo() != null)
        {
            list.add(new EventInfoHolder.EventInfoItem(details.getEventInfo(), details.getLocation()));
        }

        if (!details.getModel().equals(ContentDetails.Model.FILM))
        {
            list.add(new AuthorHolder.AuthorItem(details));

            List<BodyItem> items = mContentBody.getItems();
            // Start index is the author row's index: e.g. 2 after head and title, 3 with a
            // subtitle, more with film info or event rows.
            list.setBodyStartsIndex(list.size() - 1);

            for (int i = 0; i < items.size(); i++)
            {
                BodyItem item = items.get(i);

                // Independent ifs: a media or table item adds its own row and then still reaches
                // the text step below, which adds text only if parseBodyItem returns non-null for
                // it.
                if (item instanceof Image)
                {
                    list.add(new ImageHolder.ImageItem((Image) item));
                }

                if (item instanceof Gallery)
                {
                    list.add(new GalleryHolder.GalleryItem((Gallery) item));
                }

                if (item instanceof Video)
                {
                    list.add(new VideoHolder.VideoItem((Video) item));
                }

                if (item instanceof WebContent)
                {
                    list.add(new WebContentHolder.WebContentItem((WebContent) item));
                }

                if (item instanceof Table)
                {
                    list.add(new TableContentHolder.TableContentItem(((Table) item).getMapRow()));
                }

                if (item instanceof Details)
                {
                    Details itemDetail = (Details) item;
                    list.add(new DetailContentHolder.DetailContentItem(textPresenter.parseDetail(itemDetail.getSummary(), itemDetail.getDetails()), itemDetail.isOpen()));
                }

                // Encrypted items show their parsed preview followed by a billing row, and never
                // reach the text step.
                if (item instanceof EncryptedItem)
                {
                    Spannable paragraph = textPresenter.parseParagraph(textPresenter.toSpan(((EncryptedItem) item).getPreview()));
                    list.add(new EncryptedTextHolder.EncryptedTextItem(paragraph));
                    list.add(new ContentBillingHolder.ContentSubItem(wall, hasSubscribe, details.getId(), details.getTitle()));
                }
                else
                {
                    Spannable textItem = textPresenter.parseBodyItem(item);

                    if (textItem != null)
                    {
                        // Text of an item that directly follows a Heading is merged into the last
                        // row with sep(1) before it, not added as a new row. E.g. Heading "A" then
                        // Paragraph "B" give one row holding A, the separator and B. The cast
                        // needs the last row to be a TextHolder.TextItem, as when the heading
                        // produced a text row.
                        if ((i != 0) && (items.get(i - 1) instanceof Heading))
                        {
                            SpannableStringBuilder item_heading = new SpannableStringBuilder(textPresenter.sep(1)).append(textItem);
                            TextHolder.TextItem last = (TextHolder.TextItem) list.get(list.size() - 1);
                            last.append(item_heading);
                        }
                        else
                        {
                            list.add(new TextHolder.TextItem(textItem));
                        }
                    }
                }
            }

            // Adv
            boolean advertising = ad != null;

            // Same rule as the feed layout: an ad response and more than five rows already built.
            if (advertising && list.size() > 5)
            {
                JSONObject adLayout = new JSONObject();
                try
                {
                    adLayout.put("id", "21231");
                    adLayout.put("size", "[300,250]");
                    adLayout.put("render", true);
                    adLayout.put("index", 5);
                    adLayout.put("placement", 5);
                }
                catch (JSONException ignored)
                {

                }

                // Same list, listener argument 1 and ContentAdListener; the load result arrives
                // after this method returns.
                AdLoader adLoader = new AdLoader.Builder(mActivity, ad.getAdUnitId()).forNativeAd(new ScrollNativeAdListener(list, 1)).withAdListener(new ContentAdListener()).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
                AdRequest request;
                if (!IubendaCMP.isPurposeEnabled(5))
                {
                    Bundle extras = S1_2.c("npa", "1");
                    request = new AdRequest.Builder().setContentUrl(mContentBody.getDetails().getWebPageURl()).addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                }
                else
                {
                    request = new AdRequest.Builder().setContentUrl(mContentBody.getDetails().getWebPageURl()).build();
                }
                adLoader.loadAd(request);
            }

            // Body end is set whether or not an ad load started, to the last body row, before
            // footer rows are added.
            list.setBodyEndsIndex(list.size() - 1);
        }

        // Footer and analytics rows are added for every model, films included.
        list.add(new FooterHolder.FooterItem(details));
        list.add(new AnalyticsTrackHolder.AnalyticsTrackItem(details.getBaseUrl(), details.getId(), false));

        // Tag rows follow the same domain rule as parseFeedScroll but use TagsHolder rows; films
        // get none.
        if (!details.getModel().equals(ContentDetails.Model.FILM))
        {
            if (((mPrimaryFeeds != null) && !mPrimaryFeeds.isEmpty()) || ((mTodayFeeds != null) && !mTodayFeeds.isEmpty()))
            {
                if (domain.equalsIgnoreCase("qualebex-today"))
                {
                    if ((mTodayFeeds != null) && !mTodayFeeds.isEmpty())
                    {
                        list.add(new TagsHolder.TagsItem(mTodayFeeds));
                    }
                }
                else
                {
                    if ((mPrimaryFeeds != null) && !mPrimaryFeeds.isEmpty())
                    {
                        list.add(new TagsHolder.TagsItem(mPrimaryFeeds));
                    }
                }
            }
            else
            {
                List<Tag> tagList = details.getAllTags();
                int size = tagList.size();
                if (size != 0)
                {
                    list.add(new TextHolder.TextItem(textPresenter.parseTags(tagList)));
                }
            }
        }

        // The relateds row, when present, is always the last row.
        if (details.haveRelateds())
            list.add(new RelatedsHolder.RelatedsItem());
        return list;
    }
}
