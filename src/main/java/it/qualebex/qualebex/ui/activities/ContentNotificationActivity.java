/*
 * Shows a notification thread for one content item: its title, a read link, and a progress
 * indicator. The intent built by start carries the content title, a ContentId, a comment id, a
 * toolbar title resource and an article link. onCreate reads the content title, the ContentId and
 * the toolbar title. It then asks CommentsCtrl for the comment options of that content and
 * delivers the result to a CommentOptionsListener bound to this activity.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.uielements.CoreActivity;

public class ContentNotificationActivity
    extends CoreActivity
{
    public static final int NO_TITLE;

    public Intent intent;
    public ProgressBar progressBar;
    public View progressContainer;
    public CommentsCtrl commentsCtrl;
    public QualeBexAnalytics analytics;

    static
    {
        NO_TITLE = 0;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_content_notification);
        commentsCtrl = new CommentsCtrl(this);
        CNToolbar toolbar = CNToolbar.build(this);
        analytics = QualeBexAnalytics.getInstance(this);
        intent = getIntent();
        // CNToolbar.build may return null, so the toolbar is configured only when one exists. The
        // KEY_TITLE extra falls back to R.string.response when absent.
        if(toolbar != null)
            toolbar
            .showBack()
            .setTitle(intent.getIntExtra("KEY_TITLE", R.string.response), CNToolbar.GRAVITY_CENTER);

        TextView titleTv = findViewById(R.id.title);
        titleTv.setText(intent.getStringExtra("KEY_CONTENT_TITLE"));
        TextView readBtn = findViewById(R.id.read);
        readBtn.setText(Html.fromHtml("<a href='http://www.google.com'>(leggi articolo)</<a>"));
        progressContainer = findViewById(R.id.progress_container);
        progressBar = findViewById(R.id.progress);

        // The ContentId extra is required. Its url and id are dereferenced below, so an intent
        // without it fails in onCreate.
        ContentId contentId = intent.getParcelableExtra("KEY_CONTENT_ID");
        readBtn.setOnClickListener(new com.google.android.material.snackbar.n_2(15, this, contentId));
        ContentId contentId2 = (ContentId)intent.getParcelableExtra("KEY_CONTENT_ID");
        // The request targets the base URL that ContentCtrl.getContentBaseUrl derives from the
        // content's url, paired with the content's id.
        commentsCtrl.getOptions(ContentCtrl.getContentBaseUrl(contentId2.getUrl()),
                contentId2.getId(),
                new CommentOptionsListener(this));
    }

    /**
     * title2 is a string resource id used for the toolbar title, while title is plain text shown
     * in the title view.
     */
    public static void start(Context context, String title, ContentId contentId, String commentId, @StringRes int title2, String url)
    {
        Intent intent = new Intent(context, ContentNotificationActivity.class);
        intent.putExtra("KEY_CONTENT_TITLE", title);
        intent.putExtra("KEY_CONTENT_ID", contentId);
        intent.putExtra("KEY_COMMENT_ID", commentId);
        intent.putExtra("KEY_TITLE", title2);
        intent.putExtra("KEY_ARTICLE_LINK", url);
        context.startActivity(intent);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Tracking runs on every resume, so each return to this screen is logged again as
        // "Notification thread".
        analytics.trackScreen(this, "Notification thread");
    }

    /**
     * Toggles the container and the bar together. GONE also removes them from the layout.
     */
    public void showProgress(boolean bool)
    {
        progressContainer.setVisibility(bool ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(bool ? View.VISIBLE : View.GONE);
    }
}
