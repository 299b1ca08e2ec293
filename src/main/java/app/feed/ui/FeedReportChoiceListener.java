/*
 * Handles a pick in a report-reason dialog: the clicked position indexes the adapter, and the item
 * string there is sent as the reason. Id 0 reports the content's id and domain through
 * commentsCtrl, with a UserReportResponse. Any other id reports by domain only through feedCtrl,
 * with a FeedReportToastResponse. Both branches use the same fixed API base URL.
 */
package app.feed.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.ArrayAdapter;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;

public final class FeedReportChoiceListener implements DialogInterface.OnClickListener {

    public final ArrayAdapter choices;

    public final int switchingId;

    public final FeedDialogViewCtrl controller;

    public final ContentId content;

    public FeedReportChoiceListener(FeedDialogViewCtrl switchingCls, ArrayAdapter arrayAdapter, ContentId contentId, int i) {
        this.switchingId = i;
        this.controller = switchingCls;
        this.choices = arrayAdapter;
        this.content = contentId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FeedDialogViewCtrl feedDialogViewCtrl = this.controller;
        ArrayAdapter arrayAdapter = this.choices;
        ContentId contentId = this.content;
        switch (this.switchingId) {
            case 0:
                StringBuilder sb = new StringBuilder();
                // The position is only logged; the request uses the adapter item at that position
                // cast to String, so the adapter must hold strings.
                sb.append(i);
                Log.d("Choice", sb.toString());
                feedDialogViewCtrl.commentsCtrl.report("https://www.news.example/~shared/do/api/mobile-app/", contentId.getId(), contentId.getDomain(), (String) arrayAdapter.getItem(i), new UserReportResponse(feedDialogViewCtrl));
                return;
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(i);
                Log.d("Choice", sb2.toString());
                // Unlike case 0, no content id is sent here, only the domain.
                feedDialogViewCtrl.feedCtrl.reportContent("https://www.news.example/~shared/do/api/mobile-app/", contentId.getDomain(), (String) arrayAdapter.getItem(i), new FeedReportToastResponse(feedDialogViewCtrl));
        }
    }
}
