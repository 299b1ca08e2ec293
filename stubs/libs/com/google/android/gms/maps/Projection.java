// Stands in for com.google.android.gms.maps.Projection of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Turns points on the earth into pixels of the map's view and back, for the camera position it was
 * made with, in the Web Mercator projection: at zoom z the world is 256 * 2^z dp wide, and the
 * camera's target is at the centre of the view less the map's padding.
 */
public final class Projection {

    private final CameraPosition camera;
    private final double centreX;
    private final double centreY;
    private final double worldSize;

    Projection(View view, CameraPosition camera, int[] padding) {
        this.camera = camera;
        centreX = padding[0] + (view.getWidth() - padding[0] - padding[2]) / 2.0;
        centreY = padding[1] + (view.getHeight() - padding[1] - padding[3]) / 2.0;
        worldSize = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double x = centreX + (location.longitude - camera.target.longitude) / 360 * worldSize;
        double y = centreY + (mercator(camera.target.latitude) - mercator(location.latitude)) / (2 * Math.PI) * worldSize;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double longitude = camera.target.longitude + (point.x - centreX) / worldSize * 360;
        double y = mercator(camera.target.latitude) - (point.y - centreY) / worldSize * 2 * Math.PI;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(y))), longitude);
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
