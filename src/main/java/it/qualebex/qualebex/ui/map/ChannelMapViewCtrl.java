package it.qualebex.qualebex.ui.map;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.gms.maps.model.LatLng;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.qualebex.utils.PrettyDistanceConverter;
import it.qualebex.qualebex.utils.PrettyTimeConverter;

/**
 * Classe controller per la mappa
 */
public class ChannelMapViewCtrl {
    /**
     * Listener
     */
    public OnActionListener listener;

    /**
     * Vista del controller
     */
    public final View rootView;
    /**
     * Elemento visuale per la visualizzazione grafica
     */
    public final ImageView imageView;
    /**
     * Elemento di visualizzazione del titolo
     */
    public final TextView titleView;
    /**
     * Elemento di visualizzazione della locazione
     */
    public final TextView whereView;
    /**
     * Elemento di visualizzazione temporale
     */
    public final TextView whenView;
    /**
     * Elemento di visualizzazione contenuto
     */
    public final View contentView;

    /**
     * Flag di visibilità contenuto
     */
    public boolean visible = false;
    /**
     * Informazione corrente (contenuto)
     */
    public ContentDetails currentDetails;

    /**
     * Inizializza il controller per il visualizzatore
     *
     * @param rootView Elemento radice di interfaccia grafica
     */
    public ChannelMapViewCtrl(final View rootView) {
        this.rootView = rootView;

        // The panel starts hidden, which matches visible being false.
        rootView.setVisibility(View.GONE);

        imageView = rootView.findViewById(AppResources.id.map_content_image);
        titleView = rootView.findViewById(AppResources.id.map_content_title);
        whereView = rootView.findViewById(AppResources.id.map_content_where);
        whenView = rootView.findViewById(AppResources.id.map_content_when);
        contentView = rootView.findViewById(AppResources.id.map_content_view);

        // Indexes 0 to 3 distinguish content, close, previous and next clicks.
        contentView.setOnClickListener(new ControlClickListener(this, 0));
        rootView.findViewById(AppResources.id.map_close_details).setOnClickListener(new ControlClickListener(this, 1));
        rootView.findViewById(AppResources.id.map_prev_detail).setOnClickListener(new ControlClickListener(this, 2));
        rootView.findViewById(AppResources.id.map_next_detail).setOnClickListener(new ControlClickListener(this, 3));
    }

    /**
     * Inizializza il listener locale
     *
     * @param listener Listener da agganciare
     */
    public void setListener(final OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Mostra i dettagli di interfaccia
     *
     * @param details Contenuto
     * @param ipos    Posizione di riferimento per la distanza
     */
    public void showDetails(final ContentDetails details, final LatLng ipos) {
        final boolean shouldShowUI = details != null;

        // The slide animation runs only when visibility changes. Repeated calls with details just
        // refresh the content.
        if (visible != shouldShowUI) {
            visible = shouldShowUI;

            final Animation animation = AnimationUtils.loadAnimation(imageView.getContext(),
                    shouldShowUI ? AppResources.anim.in_left_to_right : AppResources.anim.out_right_to_left);

            animation.setInterpolator(new FastOutSlowInInterpolator());

            // Only the exit animation gets a listener. The view is made visible first so the exit
            // animation can play at all.
            if (!shouldShowUI) {
                animation.setAnimationListener(new androidx.swiperefreshlayout.widget.MapPanelExitAnimationListener(this, 1));
            }

            rootView.setVisibility(View.VISIBLE);
            rootView.startAnimation(animation);
        }

        // Null details only hide the panel, and currentDetails keeps the last item.
        if (details == null) {
            return;
        }

        currentDetails = details;

        final Animation contentAnim = AnimationUtils.loadAnimation(rootView.getContext(), android.R.anim.fade_in);
        contentView.startAnimation(contentAnim);

        ImageLoader.load(details.getImage(), imageView);

        titleView.setText(details.getTitle());
        final Tag zone = details.getZone();
        // With no zone the location line is left empty.
        whereView.setText((zone != null) ? details.getZone().getTitle() : "");
        final String timeFromNow = PrettyTimeConverter.timeFromNow(details.getCreated()).toString();
        final String timeMeter;

        // The distance is appended only when both the reference and the item location exist,
        // giving time, a middle dot, then distance.
        if (ipos != null && details.getLocation() != null) {
            timeMeter = timeFromNow + " \u00B7 " + PrettyDistanceConverter.meterDistance(ipos, details.getLocation());
        } else {
            timeMeter = timeFromNow;
        }

        whenView.setText(timeMeter);
    }

    /**
     * Interfaccia di azione per il controller (visualizzatore/griglia)
     */
    public interface OnActionListener {
        /**
         * Callback per il ritorno indietro
         */
        void onBack();

        /**
         * Carica dettagli contenuto
         *
         * @param resource Metadati
         * @param next     Elemento successivo
         */
        void loadItem(ContentDetails resource, boolean next);
    }
}
