// Stands in for com.comscore.PublisherConfiguration of the comScore SDK (com.comscore:android-analytics).
package com.comscore;

/**
 * The measurement settings of one publisher, identified by its publisher id.
 */
public final class PublisherConfiguration {

    public final String publisherId;

    private PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    /**
     * Collects the publisher id and builds the configuration.
     */
    public static final class Builder {

        private String publisherId;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId);
        }
    }
}
