package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;
import backend.AppStore;

import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.NewContentActivity;
import it.qualebex.qualebex.ui.activities.NewDiscussionActivity;
import it.qualebex.qualebex.ui.activities.NewEventUploadActivity;
import it.qualebex.qualebex.ui.activities.NewProductActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.fragments.UploadFragment;
import it.qualebex.qualebex.ui.map.MapActivity;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Map;

/**
 * New items posted to the feed, signed in as the stand-in's user 42. The feed's button
 * opens the chooser, whose entries open the four upload screens, the report's and the ad's with
 * the categories of the store; a report, a discussion with a suggested topic, an event with its
 * days and an ad are filled in and sent as the multipart upload, which the stand-in stores. The
 * place comes from the map picker or the GPS, the media from the gallery and the camera. A
 * required field left empty sends nothing; an upload the stand-in refuses shows its reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UploadTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        // Each run has its own files directory: the file provider's roots of an earlier run in
        // this JVM, which it keeps once read, would not contain the camera's photo.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        host = new AppHost();
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void theFeedButtonOpensEachUploadScreen() {
        MainActivity main = startMain(true);
        host.settle(8000);
        // The feed tab of the bottom bar.
        host.tapAt(216, 1224);
        assertTrue(host.runUntil(() -> main.getCurrentFragment() instanceof FeedFragment));
        FeedFragment feed = (FeedFragment) main.getCurrentFragment();
        // The feed's answers (its walkthrough among them) come before the upload screens cover it.
        host.settle(8000);

        feed.fab.performClick();
        assertTrue(host.runUntil(() -> host.tap("Segnalazione")));
        host.follow(NewContentActivity.class);
        host.shows("Tipologia", "Strade e buche", "Rifiuti", "Illuminazione pubblica", "Verde pubblico");
        assertTrue(host.tap("Rifiuti"));
        host.shows("Rifiuti", "Titolo", "Descrizione*", "Posizione*");
        // Back to the categories, then to the feed.
        host.back();
        host.settle(3000);
        host.back();
        host.settle(3000);

        feed.fab.performClick();
        assertTrue(host.runUntil(() -> host.tap("Annuncio")));
        host.follow(NewProductActivity.class);
        host.shows("Vendo", "Regalo", "Offerte dei negozi");
        host.back();
        host.settle(3000);

        feed.fab.performClick();
        assertTrue(host.runUntil(() -> host.tap("Discussione")));
        host.follow(NewDiscussionActivity.class);
        host.shows("Nuova discussione", "Argomento*");
        host.back();
        host.settle(3000);

        feed.fab.performClick();
        assertTrue(host.runUntil(() -> host.tap("Evento")));
        host.follow(NewEventUploadActivity.class);
        host.shows("Nuovo evento", "Data*");
    }

    @Test
    public void aReportIsPosted() {
        startMain(true);
        NewContentActivity screen = (NewContentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), NewContentActivity.class));
        assertTrue(host.runUntil(() -> host.tap("Rifiuti")));
        host.settle(3000);
        UploadFragment form = form(screen);
        type(form, 0, "Cassonetti pieni in via Crociferi");
        type(form, 1, "Da tre giorni i rifiuti restano accanto ai cassonetti.");
        pickPlace(form, 2);

        send(form);
        assertTrue(host.runUntil(() -> server.store.uploads().size() == 1));
        AppStore.Upload upload = server.store.uploads().get(0);
        assertEquals("42", upload.userId);
        assertEquals("notifications", upload.objectType);
        assertEquals("rifiuti", upload.fields.get("type"));
        assertEquals("Cassonetti pieni in via Crociferi", upload.fields.get("title"));
        assertEquals("Da tre giorni i rifiuti restano accanto ai cassonetti.", upload.fields.get("description"));
        assertEquals("Via Crociferi", upload.fields.get("address_street_name"));
        assertEquals("18", upload.fields.get("address_street_number"));
        assertEquals("Catania", upload.fields.get("address_city"));
        assertEquals("city", upload.fields.get("geo_visibility"));
        host.shows("Contenuto inviato! Sarà pubblicato dopo l'approvazione.");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Back on the main screen, the feed starts with it.
        screen.finish();
        host.settle(3000);
        host.tapAt(216, 1224);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Cassonetti pieni in via Crociferi")));
    }

    @Test
    public void aDiscussionIsPostedOnASuggestedTopic() {
        startMain(true);
        UploadFragment form = form(host.start(new Intent(RuntimeEnvironment.getApplication(), NewDiscussionActivity.class)));
        type(form, 0, "Una rastrelliera per le bici alla Pescheria?");
        // The topic row's button opens the topics the stand-in suggests.
        tapButton(form, 1, AppResources.id.new_content_form_btn);
        assertTrue(host.runUntil(() -> host.tap("Pescheria")));
        type(form, 2, "Chi va al mercato in bici non sa dove lasciarla.");
        send(form);

        assertTrue(host.runUntil(() -> server.store.uploads().size() == 1));
        AppStore.Upload upload = server.store.uploads().get(0);
        assertEquals("discussions", upload.objectType);
        assertEquals("Una rastrelliera per le bici alla Pescheria?", upload.fields.get("title"));
        assertEquals("Pescheria", upload.fields.get("tags[]"));
        assertEquals("Chi va al mercato in bici non sa dove lasciarla.", upload.fields.get("description"));
        host.shows("Contenuto inviato! Sarà pubblicato dopo l'approvazione.");
        assertEquals(Activity.RESULT_OK, shadowOf(form.getActivity()).getResultCode());
    }

    @Test
    public void anEventIsPostedWithItsDays() {
        startMain(true);
        UploadFragment form = form(host.start(new Intent(RuntimeEnvironment.getApplication(), NewEventUploadActivity.class)));
        type(form, 0, "Concerto di Natale a San Nicolò l'Arena");
        type(form, 1, "Il coro dei ragazzi del quartiere canta i canti della tradizione.");
        // The calendar's range: two days of the month it opens on.
        tapButton(form, 2, AppResources.id.new_content_calendar_btn);
        // Tapped once the picker shows it: a tap that finds nothing scrolls the form below, and a
        // pick made while the form's date row is off screen is dropped.
        host.shows("20");
        assertTrue(host.tap("20"));
        assertTrue(host.tap("22"));
        assertTrue(host.tap("OK"));
        type(form, 3, "21:00");
        pickPlace(form, 4);
        send(form);

        assertTrue(host.runUntil(() -> server.store.uploads().size() == 1));
        AppStore.Upload upload = server.store.uploads().get(0);
        assertEquals("events", upload.objectType);
        assertEquals("Concerto di Natale a San Nicolò l'Arena", upload.fields.get("title"));
        YearMonth month = YearMonth.now();
        assertEquals(String.valueOf(month.atDay(20).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()), upload.fields.get("date_from"));
        assertEquals(String.valueOf(month.atDay(22).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()), upload.fields.get("date_to"));
        assertEquals("21:00", upload.fields.get("date_hours"));
        assertEquals("Via Crociferi", upload.fields.get("address_street_name"));
        assertTrue(host.runUntil(() -> shadowOf(form.getActivity()).getResultCode() == Activity.RESULT_OK));
    }

    @Test
    public void anAdIsPosted() {
        startMain(true);
        NewContentActivity screen = (NewContentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), NewProductActivity.class));
        assertTrue(host.runUntil(() -> host.tap("Vendo")));
        host.settle(3000);
        UploadFragment form = form(screen);
        type(form, 0, "Bicicletta da città, come nuova");
        type(form, 1, "Telaio in alluminio, cambio a sette marce, usata due volte.");
        type(form, 2, "120");
        send(form);

        assertTrue(host.runUntil(() -> server.store.uploads().size() == 1));
        AppStore.Upload upload = server.store.uploads().get(0);
        assertEquals("ads-and-deals", upload.objectType);
        assertEquals("vendo", upload.fields.get("type"));
        assertEquals("Bicicletta da città, come nuova", upload.fields.get("title"));
        assertEquals("120", upload.fields.get("price"));
        assertEquals("0", upload.fields.get("free"));
        assertTrue(host.runUntil(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK));
    }

    @Test
    public void mediaFromTheCameraAndTheGalleryAndThePlaceFromTheGpsAreUploaded() throws Exception {
        startMain(true);
        NewContentActivity screen = (NewContentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), NewContentActivity.class));
        assertTrue(host.runUntil(() -> host.tap("Rifiuti")));
        host.settle(3000);
        UploadFragment form = form(screen);
        type(form, 0, "Cassonetti pieni in via Crociferi");
        type(form, 1, "Da tre giorni i rifiuti restano accanto ai cassonetti.");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");

        // The camera writes its photo where the form asked it to.
        addMedia(form, "Scatta una foto");
        Intent camera = host.external.get(host.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        write(new File(form.createdFilePath), 3000);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(host.runUntil(() -> form.getNewMediaList().size() == 1));

        // The gallery answers with a picture of the device's media store.
        addMedia(form, "Scegli dalla galleria");
        Intent gallery = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "mercato.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri pickedUri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor stored = RuntimeEnvironment.getApplication().getContentResolver().query(pickedUri, null, null, null, null)) {
            assertTrue(stored.moveToFirst());
            write(new File(stored.getString(stored.getColumnIndex(MediaStore.Images.Media.DATA))), 5000);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(pickedUri));
        assertTrue(host.runUntil(() -> form.getNewMediaList().size() == 2));

        // A video of a type the app does not take is refused, and the upload keeps no video.
        addMedia(form, "Scegli un video dalla galleria");
        Intent videos = host.external.get(host.external.size() - 1);
        ContentValues clip = new ContentValues();
        clip.put(MediaStore.Video.Media.DISPLAY_NAME, "cassonetti.mov");
        clip.put(MediaStore.Video.Media.MIME_TYPE, "video/quicktime");
        Uri clipUri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip);
        shadowOf(screen).receiveResult(videos, Activity.RESULT_OK, new Intent().setData(clipUri));
        assertTrue(host.runUntil(() -> "Tipo di file non supportato".equals(AppHost.latestToast())));
        assertNull(form.videoPath);

        // The position row's button reads the GPS, after the permission screen.
        geocodes();
        tapButton(form, 2, AppResources.id.new_content_form_btn);
        host.settle(2000);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5047);
        here.setLongitude(15.0853);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        assertTrue(host.runUntil(() -> screen.position != null));

        send(form);
        assertTrue(host.runUntil(() -> server.store.uploads().size() == 1));
        AppStore.Upload upload = server.store.uploads().get(0);
        assertEquals(2, upload.files.size());
        assertEquals("media_gallery[]: " + new File(form.createdFilePath).getName() + " (3000 bytes)", upload.files.get(0));
        assertTrue(upload.files.get(1), upload.files.get(1).matches("media_gallery\\[\\]: mercato.*\\.jpg \\(5000 bytes\\)"));
        assertEquals("Via Crociferi", upload.fields.get("address_street_name"));
        assertEquals("37.5047", upload.fields.get("address_latitude"));
        // The progress dialog ends on the outcome, and the upload's notification tells it too.
        host.shows("Contenuto inviato! Sarà pubblicato dopo l'approvazione.");
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Caricamento completato", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void aRequiredFieldLeftEmptySendsNothing() {
        startMain(true);
        UploadFragment form = form(host.start(new Intent(RuntimeEnvironment.getApplication(), NewDiscussionActivity.class)));
        type(form, 2, "Manca il titolo e l'argomento.");
        send(form);
        host.settle(3000);
        RecyclerView recycler = form.getView().findViewById(AppResources.id.new_content_recycler);
        recycler.scrollToPosition(0);
        host.shows("Inserisci un titolo");
        assertTrue(server.store.uploads().isEmpty());
    }

    @Test
    public void anUploadTheServerRefusesShowsItsReason() {
        startMain(true);
        NewContentActivity screen = (NewContentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), NewContentActivity.class));
        assertTrue(host.runUntil(() -> host.tap("Rifiuti")));
        host.settle(3000);
        UploadFragment form = form(screen);
        // A report's title is not required on the form, but the stand-in wants one.
        type(form, 1, "Cassonetti pieni da tre giorni.");
        pickPlace(form, 2);
        send(form);

        assertTrue(host.runUntil(() -> host.screenTexts().contains("Il titolo è obbligatorio")));
        assertTrue(server.store.uploads().isEmpty());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void aGuestsUploadIsRefused() {
        startMain(false);
        NewContentActivity screen = (NewContentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), NewContentActivity.class));
        assertTrue(host.runUntil(() -> host.tap("Rifiuti")));
        host.settle(3000);
        UploadFragment form = form(screen);
        type(form, 0, "Cassonetti pieni in via Crociferi");
        type(form, 1, "Cassonetti pieni da tre giorni.");
        pickPlace(form, 2);
        send(form);

        assertTrue(host.runUntil(() -> host.screenTexts().contains("Accedi per pubblicare un contenuto")));
        assertTrue(server.store.uploads().isEmpty());
    }

    /** Opens the form's media picker from its add tile and picks that entry. */
    private void addMedia(UploadFragment form, String entry) {
        RecyclerView recycler = form.getView().findViewById(AppResources.id.new_content_recycler);
        recycler.scrollToPosition(5);
        host.settle(1000);
        RecyclerView media = recycler.findViewHolderForAdapterPosition(5).itemView.findViewById(AppResources.id.new_content_media_recycler);
        media.getChildAt(media.getChildCount() - 1).performClick();
        assertTrue(host.runUntil(() -> host.tap(entry)));
        host.settle(1000);
    }

    private static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** Taps the button of the form's row at that position. */
    private void tapButton(UploadFragment form, int row, int button) {
        RecyclerView recycler = form.getView().findViewById(AppResources.id.new_content_recycler);
        recycler.scrollToPosition(row);
        host.settle(1000);
        recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
    }

    /** Taps the form's send button, its last row. */
    private void send(UploadFragment form) {
        RecyclerView recycler = form.getView().findViewById(AppResources.id.new_content_recycler);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        host.settle(1000);
        assertTrue(host.tap("Invia"));
    }

    /** The main screen, signed in as user 42 through the app's own session code, or as a guest. */
    private MainActivity startMain(boolean signedIn) {
        return host.startMain(signedIn ? server.store.signIn("42") : null);
    }

    /** The upload form on the screen. */
    private UploadFragment form(Activity screen) {
        Fragment fragment = ((NewContentActivity) screen).getSupportFragmentManager().findFragmentById(AppResources.id.activity_content_container);
        assertTrue(fragment instanceof UploadFragment);
        return (UploadFragment) fragment;
    }

    /** Types the text into the input of the form's row at that position. */
    private void type(UploadFragment form, int row, String text) {
        RecyclerView recycler = form.getView().findViewById(AppResources.id.new_content_recycler);
        recycler.scrollToPosition(row);
        host.settle(1000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(row);
        EditText input = findEditText(holder.itemView);
        input.setText(text);
    }

    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Via Crociferi 18, Catania, as the device's geocoder names the point it is asked about. */
    private static void geocodes() {
        AppHost.DeviceGeocoder.knows("Via Crociferi", "18", "Catania", 37.5047, 15.0853);
    }

    /** Picks the place on the map picker opened from the position row at that position. */
    private void pickPlace(UploadFragment form, int row) {
        RecyclerView recycler = form.getView().findViewById(AppResources.id.new_content_recycler);
        recycler.scrollToPosition(row);
        host.settle(1000);
        findEditText(recycler.findViewHolderForAdapterPosition(row).itemView).performClick();
        MapActivity map = host.follow(MapActivity.class);
        host.settle(3000);
        geocodes();
        map.findViewById(AppResources.id.map_address_confirm_btn).performClick();
        host.settle(3000);
        assertTrue(map.isDestroyed());
    }
}
