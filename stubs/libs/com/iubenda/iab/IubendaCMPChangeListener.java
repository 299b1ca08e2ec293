// Stands in for com.iubenda.iab.IubendaCMPChangeListener of the iubenda CMP SDK (com.iubenda:iab).
package com.iubenda.iab;

/**
 * Receives a call each time the user makes a consent choice.
 */
public interface IubendaCMPChangeListener {

    void onConsentChanged();
}
