/*
 * Takes the string result of an earlier step and uses it to send the ad-details request through
 * the ad controller's REST API. The city, section, category, zone and slot identifiers are
 * captured at construction. On success it gathers the controller's token and stored cookies and
 * calls getAdDetails. An AdResponseListener built on this object then delivers the parsed ads to
 * the caller's callback.
 */
package app.callbacks;

import it.qualebex.qualebex.core.controllers.AdCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

import java.util.Map;

public final class AdDetailsRequest implements CoreController.ParsedResponse {

    public final AdCtrl adCtrl;
    public final String adSlot;
    public final String categoryId;
    public final String cityId;
    public final CoreController.ParsedResponse callback;
    public final QualeBexSession session;
    public final String sectionId;
    public final String zoneId;

    public AdDetailsRequest(AdCtrl adCtrl, String cityId, String sectionId, String categoryId, String zoneId, String adSlot, CoreController.ParsedResponse callback, QualeBexSession session) {
        this.adCtrl = adCtrl;
        this.cityId = cityId;
        this.sectionId = sectionId;
        this.categoryId = categoryId;
        this.zoneId = zoneId;
        this.adSlot = adSlot;
        this.callback = callback;
        this.session = session;
    }

    // Errors of the preceding step are ignored
    @Override
    public final void onError(String errorDescription) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // The earlier step must deliver a String; any other type throws ClassCastException here,
        // before any request is sent.
        String result = (String) obj;
        Map<String, String> cookies;
        APICtrl apiCtrl = (APICtrl) AdCtrl.getRest(adCtrl);
        String token = adCtrl.getToken();
        cookies = adCtrl.cookiesManager.getCookies();
        apiCtrl.getAdDetails(this.cityId, this.sectionId, this.categoryId, this.zoneId, this.adSlot, result, token, cookies, new AdResponseListener(this, this.callback), this.session.getDmp(adCtrl.context));
    }
}
