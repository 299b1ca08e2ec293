/*
 * A Provider whose kind code selects what get builds from two stored objects. Kind 0 builds a
 * DataCollectionConfigStorage from a FirebaseApp and a Context, kind 1 runs a Component's factory
 * against a ComponentRuntime, and any other kind, including the Context-and-String constructor's
 * kind 2, builds a LocalStorage. Nothing is cached here: each get call builds again.
 */
package app.firebase;

import components.ComponentRuntimeContainer;
import components.DependencyProvider;
import storage.LocalStorage;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class ProviderFactory implements Provider
{
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * first and second are untyped, so their types must match what get casts for the chosen kind,
     * or get throws ClassCastException.
     */
    public ProviderFactory(int kind, Object first, Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public ProviderFactory(Context second, String first)
    {
        // The arguments are swapped so first holds the String and second the Context, as the
        // default branch expects.
        this(2, first, second);
    }

    @Override
    public final Object get()
    {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;

        switch (kind)
        {
            case 0:
                FirebaseApp firebaseApp = (FirebaseApp) first;
                Context context = (Context) second;

                String defaultAppName = FirebaseApp.DEFAULT_APP_NAME;

                String persistenceKey = firebaseApp.getPersistenceKey();
                ComponentRuntime d = firebaseApp.d;
                // getClass on a null runtime throws NullPointerException, so a FirebaseApp without
                // one fails before the Publisher lookup.
                d.getClass();

                Publisher publisher = (Publisher) DependencyProvider.get(d, Publisher.class);

                return new DataCollectionConfigStorage(context, persistenceKey, publisher);
            case 1:
                ComponentRuntime runtime = (ComponentRuntime) first;
                Component component = (Component) second;

                // As in kind 0, a null runtime fails here with NullPointerException before the
                // factory runs.
                runtime.getClass();

                com.google.firebase.components.ComponentFactory factory = component.getFactory();
                ComponentRuntimeContainer componentContainer = new ComponentRuntimeContainer(component, runtime);
                return factory.create(componentContainer);
            default:
                String arg = (String) first;
                Context ctx = (Context) second;
                return new LocalStorage(ctx, arg);
        }
    }
}
