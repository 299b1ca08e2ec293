/*
 * Generic base for network controllers. The constructor builds the REST client by reflection from
 * its class and the UI, and subclasses reach the client through the protected rest field.
 * ParsedResponse is the callback controller methods take, which MultipleCoreRequests appends as
 * their last argument.
 */
package it.qualebex.network;

import it.qualebex.network.rest.CoreRest;
import it.qualebex.network.uielements.VolleyUi;

/**
 * Base controller bound to one VolleyUi. It owns its own REST client of type T, built from the
 * given class through that class's (VolleyUi) constructor.
 */
public class CoreController<T extends CoreRest> {

    /**
     * Result callback of a controller call: onSuccess with the parsed result (which may be
     * null), or onError with a message.
     */
    public interface ParsedResponse<T> {

        void onSuccess(T response);

        void onError(String error);
    }

    protected T rest;
    private final VolleyUi view;

    /**
     * Builds the REST client as restClass.getConstructor(VolleyUi.class).newInstance(view).
     * Any failure is rethrown unchecked.
     */
    public CoreController(VolleyUi view, Class<T> restClass) {
        this.view = view;
        try {
            // getConstructor finds only a public constructor whose single parameter is exactly
            // VolleyUi. An exception thrown inside that constructor arrives wrapped in
            // InvocationTargetException.
            this.rest = restClass.getConstructor(VolleyUi.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + restClass.getName(), e);
        }
    }

    /**
     * The UI this controller was created for.
     */
    public VolleyUi getView() {
        return view;
    }
}
