package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import backend.AppServer;

import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home-screen widget shows the latest news that the app's worker fetched from the
 * stand-in; a tapped row opens its article through the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        // A new process, named after the app as Android names it, in which WorkManager runs work.
        host = new AppHost();
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void widgetShowsTheLatestNewsAndARowOpensItsArticle() throws Exception {
        int widget = host.placeWidget();
        assertEquals(0, host.widgetRows(widget).getCount());

        // The main screen starts the worker, which stores the latest news and updates the widget.
        host.startMain(null);
        assertTrue(host.runUntil(() -> host.widgetRows(widget).getCount() == 10));
        ListView rows = host.widgetRows(widget);
        assertEquals("Etna, nuova fontana di lava: voli sospesi per alcune ore", text(rows, 0, AppResources.id.widget_news_title));
        assertEquals("Cronaca", text(rows, 0, AppResources.id.widget_news_subtitle));
        assertEquals("Legge di bilancio, cosa cambia per le famiglie", text(rows, 1, AppResources.id.widget_news_title));

        // The second row's article opens over the main screen.
        host.tapWidgetRow(widget, 1);
        host.follow(MainActivity.class);
        ContentActivity article = host.follow(ContentActivity.class);
        assertTrue(article.getIntent().getStringExtra("content_url").endsWith("item/show/?id=2001"));
        host.shows("Legge di bilancio, cosa cambia per le famiglie");

        // Back on the main screen, the worker fetches the latest news again.
        long fetched = latestFetches();
        host.back();
        assertTrue(host.runUntil(() -> latestFetches() > fetched));
    }

    private long latestFetches() {
        return server.backend.received.stream().filter(target -> target.contains("/www.portal.example/~shared/do/api/mobile-app/item/list/latest")).count();
    }

    private static String text(ListView rows, int position, int id) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }
}
