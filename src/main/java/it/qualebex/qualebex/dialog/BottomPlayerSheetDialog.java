package it.qualebex.qualebex.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import util.ToastHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexWebAnalytics;
import it.qualebex.qualebex.core.models.spotify.SpotifyPayload;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.utils.DisplayUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.ClickRouter;
import app.tasks.DeferredCallback;

import app.ui.clicks2.PlayerTouchListener;
import callbacks.PlayerSheetCallback;
import callbacks.PlayerWebViewClient;

public class BottomPlayerSheetDialog {

  /**
   * Keyed by the cleaned URL. Because the map is static, entries from earlier screens stay until
   * loadController replaces them or onContentDestroy prunes them.
   */
  public static final HashMap<String, WebView> webViewCache = new HashMap<>();
  /**
   * The WebView of the media that last changed play state. Play and toggle commands go to it,
   * onResume reattaches it, and finish destroys it.
   */
  public static WebView staticWebView = null;

  /**
   * Static, so each new instance's constructor reassigns it to the bar of the most recently built
   * sheet.
   */
  public static ProgressBar progressBar = null;
  public static FloatingActionButton playButton = null;

  /**
   * Set by onResume from the layout's context. setIsPlaying calls it without a null check, so it
   * must be set before the page sends any player status.
   */
  public static BottomPlayerSheetListener playerListener = null;
  public static String articleTitle = null;
  public static String articleUri = null;

  /**
   * playingUrl and controllerUrl hold cleaned URLs. isPlayingMedia compares against playingUrl,
   * and lastPlayedUrl names the cache entry that onContentDestroy keeps.
   */
  public static String playingUrl = null;
  public static String lastPlayedUrl = null;
  public static String controllerUrl = null;
  public static String currentContentUrl = null;

  public static SpotifyPayload payload = null;

  public static boolean playing = false;
  /**
   * The play state at the last time setIsPlaying switched the active player. It is compared with
   * each new state to detect a change.
   */
  public static boolean lastPlaying = false;

  public static int progressPercent = 0;
  /**
   * Per instance. A value of -1 means nothing has been reported since the last pause, so even the
   * 0 mark can be reported.
   */
  public int lastReportedPercent = -1;

  public final BottomSheetBehavior sheetBehavior;
  public final DisplayUtil displayUtil;

  public final FrameLayout webLayout;
  public AppCompatImageView playIconView;

  /**
   * Set to true each time setIsPlaying switches the active player. setOnPlayerBlocked sets it
   * directly.
   */
  public boolean playerBlocked = false;
  public boolean expanded = false;

  public BottomPlayerSheetDialog(View mainView, View bottomSheetView) {

    displayUtil = new DisplayUtil(mainView.getResources(), mainView.getContext());

    webLayout = mainView.findViewById(AppResources.id.parent_web_layout);
    progressBar = mainView.findViewById(AppResources.id.bottom_progress_view);
    playIconView = mainView.findViewById(AppResources.id.play_button);
    playIconView.setOnClickListener(new ClickRouter(this, 25));

    // Runs once here and again from the layout listener below, so the margin follows every later
    // layout pass.
    adjustPlayButtonMargin(mainView);

    // The behavior is taken from the player background container, not from mainView itself.
    sheetBehavior = BottomSheetBehavior.from(mainView.findViewById(AppResources.id.player_container_background));
    sheetBehavior.addBottomSheetCallback(new PlayerSheetCallback(this, mainView, bottomSheetView));

    mainView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustPlayButtonMargin(v));

    // The view may be null, and then no touch listener is installed.
    if(bottomSheetView != null){
      bottomSheetView.setOnTouchListener(new PlayerTouchListener(0, this, bottomSheetView));
    }

  }

  /**
   * For a ContentActivity, the article URI and title are read into the static fields before a
   * podcast view is sent. For any other context, the event uses whatever URI and title the static
   * fields already hold, which may still be null. The application context must be a
   * MainAppLauncher, otherwise the cast throws ClassCastException.
   */
  public static void trackArticleView(Context context) {
    if (context == null){
      return;
    }

    if (context instanceof ContentActivity) {
      articleUri = ((ContentActivity) context).getArticleUri();
      articleTitle = ((ContentActivity) context).getArticleTitle();

      // The static fields are overwritten even when the values are empty. postMessage checks the
      // same fields, so its progress reports also stop until valid values are read.
      if (articleUri == null || articleUri.isEmpty() || articleTitle == null || articleTitle.isEmpty()){
        return;
      }
    }

    final QualeBexWebAnalytics analytics = ((MainAppLauncher) context.getApplicationContext()).getAnalytics();

    if (analytics != null) {
      analytics.trackPodcastView(articleUri, articleTitle);
    }
  }

  public WebView getStaticWebView() {
    return staticWebView;
  }

  public boolean isPlaying() {
    return playing;
  }

  public void setOnPlayerBlocked(boolean playerBlocked) {
    this.playerBlocked = playerBlocked;
  }

  public final void adjustPlayButtonMargin(View v) {

    FrameLayout imageContainer = v.findViewById(AppResources.id.play_button_container);

    // The cast requires the container to sit directly inside a ConstraintLayout.
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageContainer.getLayoutParams();

    // Places the play button 155 dp above the bottom of the display; this runs again after each
    // layout change, and asks for a new layout only when the margins change.
    int topMargin = (int) displayUtil.getHeight() - DisplayUtil.dpToPx(155);
    if (layoutParams.topMargin == topMargin && layoutParams.bottomMargin == 0) return;
    layoutParams.topMargin = topMargin;
    layoutParams.bottomMargin = 0;

    imageContainer.setLayoutParams(layoutParams);
  }

  /**
   * Order matters. The listener is told to stop first, then the shared WebView is destroyed and
   * cleared, so onDestroy sees it as null and clears the controller and playing URLs.
   */
  public void finish() {
    if (playerListener != null){
      playerListener.onPlayerStop();
    }

    if (staticWebView != null) {
      staticWebView.destroy();
      staticWebView = null;
    }

    onDestroy();
  }

  public void hide() {
    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  public boolean onBackPressed() {
    // While the media is still buffering at position 0, back is swallowed and a loading toast is
    // shown instead of collapsing the sheet.
    if (payload != null && payload.isBuffering() && payload.getPosition() == 0){
      if(webLayout != null){
        Context context = webLayout.getContext();
        ToastHelper.showToast(webLayout.getContext(), AppResources.string.media_loading, context, Toast.LENGTH_SHORT);
      }

      return false;
    }

    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      return false;
    }

    // True means the sheet was not expanded and no media was loading, so the caller handles back
    // itself.
    return true;
  }

  public void onContentDestroy() {
    if (webViewCache.isEmpty()) {
      return;
    }

    try {
      // Keep only the web view of the last played media
      Iterator<Map.Entry<String, WebView>> iterator = webViewCache.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<String, WebView> entry = iterator.next();
        if (!entry.getKey().equalsIgnoreCase(lastPlayedUrl)) {
          iterator.remove();
        }
      }
    } catch (Exception ignore) {}
  }

  public void onDestroy() {
    // URLs are cleared only when no active WebView remains, so a player that is still alive keeps
    // its identity across screens.
    if (staticWebView == null){
      controllerUrl = null;
      playingUrl = null;
    }
  }

  public void onPlayerRestart() {
    if(staticWebView != null){
      // Posts a play command to the first iframe whose src contains the Spotify embed path, using
      // '*' as the target origin.
      staticWebView.loadUrl("javascript:(function() { " +
          "const spotifyPlayer = document.querySelector('iframe[src*=\"spotify.com/embed\"]').contentWindow;" +
          "spotifyPlayer.postMessage({command: 'play'}, '*');})()");
    }
  }

  public void onPlayerToggle() {
    if (staticWebView != null) {
      staticWebView.loadUrl("javascript:(function() { " +
          "const spotifyPlayer = document.querySelector('iframe[src*=\"spotify.com/embed\"]').contentWindow;" +
          "spotifyPlayer.postMessage({command: 'toggle'}, '*');})()");
    }
  }

  public boolean onResume() {
    if (webLayout == null || staticWebView == null) {
      return false;
    }

    // Media that has played to its end (position above 0 and equal to the duration) is not
    // reattached.
    if (payload != null && !payload.isBuffering() &&
        payload.getPosition() > 0 && payload.getPosition() == payload.getDuration()){
      return false;
    }

    // A View can have only one parent, and addView throws IllegalStateException otherwise. Note
    // that removeAllViews clears every child of the old parent, not only the WebView.
    if (staticWebView.getParent() != null) {
      ((ViewGroup) staticWebView.getParent()).removeAllViews();
    }

    webLayout.removeAllViewsInLayout();
    webLayout.addView(staticWebView);
    // The screen now showing the player is the one told about play and stop.
    if (webLayout.getContext() instanceof BottomPlayerSheetListener) {
      playerListener = (BottomPlayerSheetListener) webLayout.getContext();
    }

    return true;
  }

  public void setController(String url) {
    if (webLayout == null) {
      return;
    }

    try {
      controllerUrl = url.substring(url.indexOf("https://"), url.indexOf("?"));
    } catch (Exception ignored) {}
  }

  public void loadController(WebView webView, String url) {
    try {
      // Any exception here, for example from a URL with no "?", skips the whole registration.
      String cleanUrl = url.substring(url.indexOf("https://"), url.indexOf("?"));

      if (webViewCache.containsKey(cleanUrl)) {
        final WebView cached = webViewCache.get(cleanUrl);
        // A different WebView already cached under the same key is destroyed and replaced.
        // Re-registering the same WebView keeps it alive.
        if (cached != null && cached != webView) {
          cached.destroy();
          webViewCache.remove(cleanUrl);
        }
      } else {
        // Only a key not seen before is tracked, so reloading the same media is not counted again.
        trackArticleView(webView.getContext());
      }

      webViewCache.put(cleanUrl, webView);

      // Every cached WebView, not only the new one, gets the script interface and a fresh
      // PlayerWebViewClient bound to its own entry.
      for (Map.Entry<String, WebView> entry : webViewCache.entrySet()) {
        entry.getValue().addJavascriptInterface(BottomPlayerSheetDialog.this, "Android");
        entry.getValue().setWebViewClient(new PlayerWebViewClient(0, this, entry));
      }
    } catch (Exception ignore) {}
  }

  /**
   * Called from page script on a WebView background thread, which is why the play-state updates
   * below are posted with runOnUiThread.
   */
  @JavascriptInterface
  public boolean postMessage(String data) {

    if (webLayout == null || data == null || data.isEmpty()) {
      return false;
    }

    try {
      payload = new SpotifyPayload(new JSONObject(data));

      // Integer division: position 30 of duration 120 gives 25. A duration of 0 gives 0.
      progressPercent = payload.getDuration() > 0 ? (payload.getPosition() * 100) / payload.getDuration() : 0;
      progressBar.setProgress(progressPercent);

      if (!payload.isPaused() && !payload.isBuffering()) {
        final Context context = webLayout.getContext();

        // Reports each 10 percent mark at most once. At 20 percent, 20 % 10 == 0 and the value
        // differs from the last report, so 20 is posted; later messages still at 20 are skipped. A
        // mark is missed if messages jump over it, for example from 19 to 21.
        if (articleUri != null && !articleUri.isEmpty() &&
            articleTitle != null && !articleTitle.isEmpty() &&
            context != null && progressPercent % 10 == 0 && progressPercent != lastReportedPercent) {

          final QualeBexWebAnalytics analytics = ((MainAppLauncher) context.getApplicationContext()).getAnalytics();

          if (analytics != null) {
            ((Activity) context).runOnUiThread(new DeferredCallback(progressPercent, 5, analytics));
            lastReportedPercent = progressPercent;
          }
        }
      }

      // Position and paused state are copied into finals because the lambda runs later on the UI
      // thread, when payload may already hold a newer message.
      final boolean ended = payload.getPosition() > 0 && payload.getPosition() == payload.getDuration();
      final boolean paused = payload.isPaused();
      ((Activity) webLayout.getContext()).runOnUiThread(() -> {
        if (ended){
          setIsPlaying(false);
          if (playIconView != null){
            // At the end, the play icon's click is fired through the ClickRouter set in the
            // constructor.
            playIconView.callOnClick();
          }
        } else{
          setIsPlaying(!paused);
        }
      });

      // Returns true once the JSON parses. Only JSONException is caught, and malformed data
      // returns false.
      return true;
    } catch (JSONException ignore) {}

    return false;
  }

  public boolean isPlayingMedia(String url) {
    try {
      // Returns false for a URL with no "?" and, through the caught NullPointerException, when
      // playingUrl is still null.
      String cleanUrl = url.substring(url.indexOf("https://"), url.indexOf("?"));
      return playingUrl.equalsIgnoreCase(cleanUrl);
    } catch (Exception ignore) {
      return false;
    }
  }

  public void setIsPlaying(boolean playing) {

    // The icon and the listener are updated for every call, even when controllerUrl is null.
    setPlayerIcon(playing);
    playerListener.onPlaying(playing);

    if (controllerUrl == null) {
      return;
    }

    BottomPlayerSheetDialog.playing = playing;

    // Requires payload to be non-null once controllerUrl is set. The switch happens only when the
    // state differs from lastPlaying and the media is not buffering. If the controller URL has no
    // cached WebView, the previous staticWebView is kept.
    if (lastPlaying != playing && !payload.isBuffering()) {
      final WebView webView = webViewCache.get(controllerUrl);

      if (webView != null) {
        staticWebView = webView;
      }

      playingUrl = controllerUrl;
      lastPlayedUrl = currentContentUrl;
      lastPlaying = playing;

      playerBlocked = true;

      if (!playing){
        // Pausing resets the report marker, so progress marks are sent again after playback
        // resumes.
        lastReportedPercent = -1;
      }
    }
  }

  public void setPlayerIcon(boolean isPlaying){
    // Does nothing until playButton has been set. Otherwise it swaps between the platform play and
    // pause drawables.
    if (playButton == null){
      return;
    }

    if (!isPlaying){
      playButton.setImageDrawable(ContextCompat.getDrawable(playButton.getContext(), android.R.drawable.ic_media_play));
    } else {
      playButton.setImageDrawable(ContextCompat.getDrawable(playButton.getContext(), android.R.drawable.ic_media_pause));
    }

  }

  public void showHide() {
    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED){
      sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else {
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

}
