package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The channels tab shows the stand-in's newest, featured and dossier articles and its
 * channels; a channel opens with its articles.
 */
@RunWith(RobolectricTestRunner.class)
// The start command's screen, on which the list of the tab's channels fits.
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelsTabTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        // A new process: no session left in memory by an earlier test's app.
        host = new AppHost();
        // The tips over the bottom bar were shown earlier in this process.
        FeatureDiscovery.homeTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void tabShowsChannelsAndAChannelShowsItsArticles() {
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.shows("In primo piano");
        TabLayout tabs = main.findViewById(AppResources.id.main_bottom_tabs);
        tabs.getTabAt(2).view.performClick();
        // Frames come as on a display, so the switch to the tab is drawn.
        host.settle(5000);

        // Row by row: the newest article, two featured articles of the national portal, two
        // dossiers, and the channels.
        RecyclerView rows = main.findViewById(AppResources.id.fragment_channel_recycler);
        rows.scrollToPosition(0);
        host.shows("Etna, nuova fontana di lava: voli sospesi per alcune ore");
        rows.scrollToPosition(1);
        host.shows("Serie A, il punto dopo la decima giornata", "Legge di bilancio, cosa cambia per le famiglie");
        rows.scrollToPosition(2);
        host.shows("Dossier Etna: vent'anni di eruzioni raccontati dai vulcanologi",
                "Dossier acqua: perch\u00e9 la rete idrica perde met\u00e0 dell'acqua");
        // Bound again, as when the list's data change, the dossiers keep their titles.
        rows.getAdapter().notifyDataSetChanged();
        host.settle(1000);
        host.shows("Dossier Etna: vent'anni di eruzioni raccontati dai vulcanologi",
                "Dossier acqua: perch\u00e9 la rete idrica perde met\u00e0 dell'acqua");
        rows.scrollToPosition(5);
        host.shows("Cronaca", "Sport", "Attualit\u00e0", "Economia", "Spettacoli ed eventi");

        // A channel shows its articles, newest first.
        assertTrue(host.tap("Sport"));
        ChannelActivity sport = host.follow(ChannelActivity.class);
        assertTrue(host.runUntil(() -> sport.adapter.blocks.size() == 2));
        assertEquals(Arrays.asList("Il Catania vince al Massimino e torna in zona playoff",
                "Serie A, il punto dopo la decima giornata"), titles(sport.adapter.blocks));
        host.shows("Sport", "Il Catania vince al Massimino e torna in zona playoff");
    }

    private static List<String> titles(List<Block> blocks) {
        List<String> titles = new ArrayList<>();
        for (Block block : blocks) {
            titles.add(block.getNewsItems().get(0).getTitle());
        }
        return titles;
    }
}
