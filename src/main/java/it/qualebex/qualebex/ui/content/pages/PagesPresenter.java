/*
 * Turns a ContentBody into the ordered list of pages for the content screen. buildPages splits the
 * rendered body text and multimedia items into pages and adds a related-content page and a footer.
 * It then inserts web-content pages after the text page that reaches their position, puts the head
 * page first and numbers every page. The TextPresenter it creates is kept in a field and reused
 * for web-content positions, and each call replaces it.
 */
package it.qualebex.qualebex.ui.content.pages;

import android.text.TextUtils;
import android.util.Log;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.body.BodyItem;
import it.qualebex.qualebex.core.models.content.body.WebContent;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.TextPresenter;

import java.util.ArrayList;
import java.util.List;

public class PagesPresenter
{
    public final ContentActivity activity;
    public final ContentBody body;
    public TextPresenter textPresenter;

    public PagesPresenter(ContentActivity activity, ContentBody body)
    {
        this.activity = activity;
        this.body = body;
    }

    public List<PageFragment.Page> buildPages(int addedPages, int minLastPage)
    {
        this.textPresenter = new TextPresenter(activity);
        CharSequence text = textPresenter.buildBody(body);
        ArrayList<BodyItem> bodyItems = body.getMultimediaItems();

        // The partition runs again with a last argument of 1 only when there are both multimedia
        // items and text pages; otherwise the first result stands.
        PartitionResult res = new PartitionResult(this, text, bodyItems, 0);
        if (bodyItems.size() != 0 && res.textPageCount != 0)
        {
            res = new PartitionResult(this, text, bodyItems, 1);
        }

        ArrayList<PageFragment.Page> pages = new ArrayList<>(res.pages);
        ContentDetails details = body.getDetails();

        if (details.haveRelateds())
        {
            // A trailing text-only page is rebuilt as a RelatedsPage from the same text. Any text
            // the RelatedsPage does not keep moves to a new plain page after it, if it has a
            // visible character. Example: 1000 characters of which the RelatedsPage keeps 600
            // leave a 400-character page. Without such a page, an empty RelatedsPage is appended.
            PageFragment.Page lastPage = pages.size() != 0 ? pages.get(pages.size() - 1) : null;
            if (lastPage != null && lastPage.isOnlyText())
            {
                pages.remove(pages.size() - 1);
                CharSequence lastText = lastPage.text;
                lastPage = new RelatedsPageFragment.RelatedsPage(activity, lastText, details);
                pages.add(lastPage);
                CharSequence leftText = lastText.subSequence(lastPage.text.length(), lastText.length());
                if (TextUtils.isGraphic(leftText))
                {
                    PageFragment.Page splittedPage = new PageFragment.Page(activity, leftText);
                    pages.add(splittedPage);
                }
            }
            else
            {
                pages.add(new RelatedsPageFragment.RelatedsPage(activity, "", details));
            }
        }

        PageFragment.Page lastPage = pages.size() != 0 ? pages.get(pages.size() - 1) : null;
        // The footer goes on the last page only when that page holds at least minLastPage items;
        // otherwise an extra empty page carries it.
        if (lastPage != null && lastPage.itemCount >= minLastPage)
        {
            lastPage.setFooterView(details);
        }
        else
        {
            PageFragment.Page newPage = new PageFragment.Page(activity, "");
            newPage.setFooterView(details);
            pages.add(newPage);
        }

        List<WebContent> webContents = body.getWebContents();
        // Insertions go into a copy so the loop over pages is not disturbed. count is the running
        // number of text characters up to and including the current page.
        ArrayList<PageFragment.Page> textPages = new ArrayList<>(pages);
        int count = 0;

        for (PageFragment.Page page : pages)
        {
            count += page.text.length();

            ArrayList<WebContent> contents = new ArrayList<>();
            // Walking web contents from the end and always inserting right after the page keeps
            // them in list order: if A then B both qualify, the result is page, A, B. Each is
            // removed once placed, so it is not inserted again after a later page.
            for (int i = webContents.size() - 1; i >= 0; i--)
            {
                WebContent webcontent = webContents.get(i);
                if (textPresenter.getBoyItemIndex(webcontent) <= count)
                {
                    textPages.add(textPages.indexOf(page) + 1, new WebContentPageFragment.WebContentPage(activity, webcontent));
                    contents.add(webcontent);
                }
            }
            webContents.removeAll(contents);
        }
        pages = textPages;

        // The head page goes first, after web-content placement, so it takes no part in the
        // character count.
        pages.add(0, new HeadPageFragment.HeadPage(activity, body.getDetails()));

        int i = 0;
        int pagesSize = pages.size();
        for (PageFragment.Page page : pages)
        {
            // "$1" and "$2" in the string resource become this page's number and the total plus
            // addedPages; with 5 pages and addedPages 2, the first page gets 1 and 7.
            page.setFooterText(activity.getString(AppResources.string.page_n_of_n).replace("$1", Integer.toString(i + 1)).replace("$2", Integer.toString(pagesSize + addedPages)));
            i++;
        }

        Log.d("PAGES ", "count " + pagesSize);
        return pages;
    }
}
