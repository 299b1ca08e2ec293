// Stands in for com.google.android.gms.maps.model.Marker of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A marker on a map, made from its options. Moving it or changing its image redraws the map's
 * view. It is drawn as its image, 16 dp square, centred on its position, or as a red dot when it
 * has none; with its info window open, its title above it.
 */
public final class Marker {

    private final View view;
    private final String title;
    private LatLng position;
    private BitmapDescriptor icon;

    /** Made by the map's addMarker; the view is the map's own, which draws the marker. */
    public Marker(MarkerOptions options, View view) {
        this.view = view;
        this.title = options.title;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.invalidate();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.invalidate();
    }

    /** Draws the marker at that point of the map's view (the stand-in's map view calls it). */
    public void draw(Canvas canvas, Point point, boolean infoWindow) {
        float density = view.getResources().getDisplayMetrics().density;
        int half = Math.round(8 * density);
        Drawable image = icon == null ? null : view.getContext().getDrawable(icon.resourceId);
        if (image != null) {
            image.setBounds(point.x - half, point.y - half, point.x + half, point.y + half);
            image.draw(canvas);
        } else {
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(Color.RED);
            canvas.drawCircle(point.x, point.y, half, dot);
        }
        if (infoWindow && title != null) {
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setTextSize(14 * density);
            float width = text.measureText(title);
            Paint window = new Paint();
            window.setColor(Color.WHITE);
            canvas.drawRect(point.x - width / 2 - half / 2f, point.y - 4 * half, point.x + width / 2 + half / 2f, point.y - half, window);
            canvas.drawText(title, point.x - width / 2, point.y - 1.8f * half, text);
        }
    }
}
