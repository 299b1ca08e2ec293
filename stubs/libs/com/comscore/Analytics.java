// Stands in for com.comscore.Analytics of the comScore SDK (com.comscore:android-analytics).
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Audience measurement kept on the device: it records the publisher configurations, the start
 * and every view event in memory and sends nothing over the network.
 */
public final class Analytics {

    /**
     * This is a fixed version string, not the version of the SDK build.
     */
    private static final String VERSION = "6.10.0-local";
    private static final Configuration configuration = new Configuration();
    private static final List<Map<String, String>> viewEvents =
            Collections.synchronizedList(new ArrayList<>());
    private static Context startedContext;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static void start(Context context) {
        // Starting only keeps the application context, whereas the SDK's start begins measurement.
        startedContext = context.getApplicationContext();
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Records a view with a copy of its labels.
     */
    public static void notifyViewEvent(Map<String, String> labels) {
        viewEvents.add(new HashMap<>(labels));
    }

    /**
     * The views recorded so far, oldest first, each with its labels.
     */
    public static List<Map<String, String>> viewEvents() {
        synchronized (viewEvents) {
            return new ArrayList<>(viewEvents);
        }
    }

    /**
     * The publisher configurations added so far.
     */
    public static final class Configuration {

        private final List<PublisherConfiguration> clients = new ArrayList<>();

        public void addClient(PublisherConfiguration publisherConfiguration) {
            clients.add(publisherConfiguration);
        }
    }
}
