// Stands in for com.google.android.gms.maps.MapView of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A view showing a map. No map tiles can be had without Google Play services, so the map is a
 * plain light green area with its markers on it. Its map exists from onCreate on; getMapAsync
 * hands it to the callback on the main thread, later, as soon as it exists. A tap (a touch that
 * does not move) goes to the map. The other lifecycle calls have nothing to do.
 */
public class MapView extends FrameLayout {

    private static final int LAND = 0xFFD7EDC9;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(LAND);
        setWillNotDraw(false);
    }

    /**
     * The saved state is ignored, so the camera is not restored when the view is recreated, as the
     * SDK's map view does.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(this);
            for (OnMapReadyCallback callback : waiting) {
                getMapAsync(callback);
            }
            waiting.clear();
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            handler.post(() -> callback.onMapReady(map));
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map != null) {
            map.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            map.tap(new Point(Math.round(event.getX()), Math.round(event.getY())));
        }
        // Consumes every touch once the map exists, yet only taps reach the map, so it never pans
        // or zooms on drags or pinches as the SDK's map does.
        return true;
    }
}
