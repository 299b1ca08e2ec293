package it.qualebex.qualebex.ui.utils.videoplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.activities.MultiCallbackListener;
import it.qualebex.qualebex.ui.utils.MeasureView;
import it.qualebex.qualebex.utils.ImageLoader;

/**
 * Binds to child views looked up by fixed ids. The player is built only by setSource, so seekTo,
 * setVolume and playOrPause need setSource to have run first.
 */
public class VideoPlayer
{
    /**
     * Sizes in dp for setPlayButtonStyle. NONE gives a zero-size button.
     */
    public static final int PLAY_BUTTON_NONE = 0;
    public static final int PLAY_BUTTON_X_LARGE = 44;

    public final AppCompatImageView videoPlaceholder;
    public final AppCompatImageView imagePlaceholder;
    public final View playButtonContainer;
    public final View playButton;
    public final StyledPlayerView playerView;
    public final Context context;

    public ExoPlayer player;
    public Player.Listener listener;

    /**
     * Costruttore
     *
     * @param view View a cui associare il player
     */
    public VideoPlayer(View view)
    {
        context = view.getContext();

        imagePlaceholder = view.findViewById(AppResources.id.image_placeholder);
        videoPlaceholder = view.findViewById(AppResources.id.video_placeholder);
        playButtonContainer = view.findViewById(AppResources.id.play_button_container);
        playButton = view.findViewById(AppResources.id.play_button);
        playerView = view.findViewById(AppResources.id.exo_player_view);
    }

    /**
     * Restituisce il progresso come percentuale.
     *
     * @return int
     */
    public int getProgress()
    {
        if (player != null)
        {
            // Integer division truncates. For example, 30000 ms into a 120000 ms video gives 25.
            return (int) ((long) player.getCurrentPosition() * 100 / player.getDuration());
        }
        else
        {
            // -1 means there is no player, which is different from a real progress of 0.
            return -1;
        }
    }

    /**
     * Nasconde il bottone di riproduzione
     */
    public void hidePlayerBtn()
    {
        if (playButton != null)
        {
            playButton.setVisibility(View.GONE);
        }
    }

    /**
     * Restituisce se il video sta andando in play.
     *
     * @return boolean
     */
    public boolean isPlaying()
    {
        return player != null && player.isPlaying();
    }

    /**
     * Mette in pause il video.
     */
    public void pause()
    {
        // Only clears playWhenReady. The player stays prepared, so play resumes from the same
        // position.
        if (player != null && player.getPlayWhenReady())
        {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Manda in play il video.
     */
    public void play()
    {
        // The playWhenReady check means repeated calls while playing do not prepare the player
        // again.
        if (player != null && !player.getPlayWhenReady())
        {
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Manda in play o pause il video.
     */
    public void playOrPause()
    {
        if (player.isPlaying())
        {
            pause();
        }
        else
        {
            play();
        }
    }

    /**
     * Ferma il player e ne rilascia le risorse.
     */
    public void release()
    {
        if (player != null)
        {
            // The field keeps its reference after release, so setSource still returns early on
            // this instance.
            player.stop();
            player.release();
        }
    }

    /**
     * Vai alla posizione di riproduzione specificata.
     * @param position Posizione di riproduzione in millisecondi
     */
    public void seekTo(long position) {
        player.seekTo(position);
    }

    /**
     * Applica il colore indicato al drawable del bottone di riproduzione.
     *
     * @param color Colore
     */
    public void setAccentColor(@ColorRes int color)
    {
        Drawable drawable = ContextCompat.getDrawable(context, AppResources.drawable.play_circle);

        if (drawable != null)
        {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color));
        }
    }

    /**
     * Imposta la view per il padding inferiore dell'overlay.
     *
     * @param paddingView View di cui misurare l'altezza.
     */
    public void setBottomPaddingView(View paddingView)
    {
        MeasureView.measure(paddingView, new MultiCallbackListener(5, this, paddingView));
    }

    /**
     * Imposta l'immagine di placeholder del video.
     *
     * @param image Oggetto che raccoglie informazioni sull'immagine.
     */
    public void setImagePlaceholder(ContentImage image)
    {
        imagePlaceholder.setVisibility(View.VISIBLE);


        ImageLoader.load(image, imagePlaceholder);
    }

    /**
     * Imposta il listener per l'evento player pressed.
     *
     * @param listener Listener
     */
    public void setOnPlayClickListener(View.OnClickListener listener)
    {
        playButtonContainer.setOnClickListener(listener);
    }

    /**
     * Imposta il listener per gli eventi del player.
     *
     * @param listener Listener
     */
    public void setOnPlayerListener(Player.Listener listener)
    {
        this.listener = listener;
    }

    /**
     * Imposta la modalità di resize.
     *
     * @param mode Modalità di resize
     */
    public void setPayerResizeMode(int mode)
    {
        playerView.setResizeMode(mode);
    }

    /**
     * Imposta la dimensione del bottone di play.
     *
     * @param size Dimensione in dp.
     */
    public void setPlayButtonStyle(int size)
    {
        // Converts dp to pixels and truncates. For example, PLAY_BUTTON_X_LARGE (44 dp) at density
        // 2.0 gives 88 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources()
                                                                                           .getDisplayMetrics());

        // The cast requires the play button's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playButton.getLayoutParams();
        layoutParams.height = px;
        layoutParams.width = px;
        playButton.setLayoutParams(layoutParams);
    }

    /**
     * Imposta la sorgente del player a partire da una url
     * video.
     *
     * @param uri      URL video
     * @param loopMode Ripete il video all'infinito
     */
    public void setSource(String uri, boolean loopMode)
    {
        // A player is built once per instance. Later calls are ignored and the first source stays.
        if (player != null)
        {
            return;
        }
        player = new ExoPlayer.Builder(context).build();
        playerView.setPlayer(player);

        // Notifica l'inizio del caricamento al listener a ogni nuova sorgente dati
        DataSource.Factory mediaDataSourceFactory = new VideoMediaSourceFactory(this, new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, Util.getUserAgent(context, "QualeBex")))
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000)
                .setAllowCrossProtocolRedirects(true), 0);

        MediaSource source = new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(uri)));

        // The wrapper reads this.listener at each event, so setOnPlayerListener works before or
        // after this call.
        player.addListener(new VideoPlayerListener(this));
        player.setMediaSource(source);

        if (loopMode)
        {
            // With a single item this loops it. Without loopMode the default repeat mode applies.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        }
    }

    /**
     * Imposta il volume del player.
     *
     * @param volume Float
     */
    public void setVolume(float volume)
    {
        player.setVolume(volume);
    }

    /**
     * Mostra i controlli sul video.
     */
    public void showControl(boolean show)
    {
        playerView.setUseController(show);

        // The built-in controller and the custom play button are never visible together.
        playButtonContainer.setVisibility(show ? View.GONE : View.VISIBLE);

        if (show)
        {
            // With controls shown, the placeholders are hidden now instead of waiting for the
            // first rendered frame.
            imagePlaceholder.setVisibility(View.GONE);
            videoPlaceholder.setVisibility(View.GONE);
        }
    }
}
