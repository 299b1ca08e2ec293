/*
 * Builds the ordered page list of a paginated article from the article text and its body items.
 * The constructor walks the body once: it adds a page for each video and, in kind 1, advances a
 * text cursor by what fits under that video. It then adds text pages from the cursor until the
 * text runs out. Every slice is measured through cut, which combines PageFragment.fitText with the
 * atomic block ends from the presenter's text presenter.
 */
package it.qualebex.qualebex.ui.content.pages;

import it.qualebex.qualebex.core.models.content.body.BodyItem;
import it.qualebex.qualebex.core.models.content.body.Video;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts the text of an article into pages that each fit the screen. Kind 0 gives every video of
 * the body a page of its own, followed by the text pages. Kind 1 also lets the text flow into the
 * room left under each video, so fewer text pages are needed. Pages never cut a line, nor a block
 * the text presenter marks as atomic (a highlighted heading, the tags).
 */
public final class PartitionResult {

    public static final int SEPARATE_MEDIA = 0;
    public static final int TEXT_UNDER_MEDIA = 1;

    /**
     * Height a video takes on its page, in dp.
     */
    public static final int MEDIA_HEIGHT_DP = 220;

    /**
     * Pages in display order: every video page comes first, then the text pages.
     */
    public final List<PageFragment.Page> pages = new ArrayList<>();
    /**
     * Counts only the text pages added after the videos; video pages are not counted.
     */
    public int textPageCount;

    public PartitionResult(PagesPresenter presenter, CharSequence text, ArrayList<BodyItem> bodyItems, int kind) {
        ContentActivity activity = presenter.activity;
        int pageHeight = PageFragment.getPageHeight(activity);
        // Height left for text under a video. For example, a 1200 px page with 220 dp converted to
        // 440 px leaves 760 px.
        int mediaRoom = pageHeight - DisplayUtil.dpToPx(activity, MEDIA_HEIGHT_DP);
        // Index in text where the next slice starts. The video loop and the text loop share it, so
        // text placed under videos is skipped by the text pages.
        int offset = 0;

        for (BodyItem item : bodyItems) {
            // Images and galleries of the body are shown by the head page, so only videos get a
            // page here.
            if (!(item instanceof Video))
                continue;

            CharSequence videoText = "";
            // Once the text is used up, the remaining videos get an empty page text.
            if (kind == TEXT_UNDER_MEDIA && offset < text.length()) {
                int end = cut(presenter, text, offset, mediaRoom);
                videoText = text.subSequence(offset, end);
                offset = end;
            }
            pages.add(new VideoPageFragment.VideoPage(activity, videoText, (Video) item));
        }

        // An empty text adds no text page, so textPageCount stays 0. Each pass relies on cut
        // returning an end past offset to move forward.
        while (offset < text.length()) {
            int end = cut(presenter, text, offset, pageHeight);
            pages.add(new PageFragment.Page(activity, text.subSequence(offset, end)));
            textPageCount++;
            offset = end;
        }
    }

    /**
     * End of the slice of text, from start, that fits in the given height without splitting an
     * atomic block. A block taller than the height is cut at the height instead.
     */
    public static int cut(PagesPresenter presenter, CharSequence text, int start, int height) {
        // Index where text starting at start stops fitting in the given height.
        int end = PageFragment.fitText(presenter.activity, text, start, height);
        if (end >= text.length())
            return text.length();

        // If the atomic end lies past start, it replaces the fitted end so the slice ends with
        // that block. For example, start 0, fitted end 500, and a block ending at 520 give 520.
        int atomicEnd = presenter.textPresenter.getAtomicLength(end);
        return atomicEnd > start ? atomicEnd : end;
    }
}
