/*
 * Loads the city list and keeps the selected city in a static field shared by every instance. The
 * constructor calls getCurrent(null), so a lookup starts as soon as a controller exists; later
 * calls answer from the cached value when it is set.
 */
package it.qualebex.qualebex.core.controllers;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.models.CityApp;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.VolleyUi;

import java.util.List;

import app.callbacks.CityAppListListener;
import app.callbacks.CityAppSelectListener;

public class CitiesCtrl extends UICtrl {

    /**
     * Static, so one value is seen by all instances; getCurrent only reads it.
     */
    public static CityApp currentCity;

    public CitiesCtrl(VolleyUi ui) {
        super(ui);
        getCurrent(null);
    }

    public void getAll(CoreController.ParsedResponse<List<CityApp>> response) {
        ((APICtrl) rest).getCities(new CityAppListListener(response, response));
    }

    public void getCurrent(@Nullable CoreController.ParsedResponse<CityApp> response) {
        // A local copy keeps the null check and the delivery on the same value.
        CityApp city = currentCity;
        if (city != null) {
            // response may be null, as in the constructor call, and then the cached city is simply
            // not delivered.
            if (response != null) response.onSuccess(city);
            return;
        }
        // On a cache miss the full list is fetched, and this controller plus the possibly-null
        // response go to the select listener.
        getAll(new CityAppSelectListener(this, response));
    }
}
