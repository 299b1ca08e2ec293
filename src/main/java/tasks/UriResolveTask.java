/*
 * Wraps one resolveFilePath call as a Callable, so it can be run on an executor and its result
 * collected through a Future. Kind selects the work, and any kind other than 3 yields null without
 * touching the resolver.
 */
package tasks;

import it.qualebex.qualebex.utils.UriResolver;

import java.util.concurrent.Callable;

/**
 * Background task of UriResolver (kind 3): resolves one picked content to a local file path.
 */
public final class UriResolveTask implements Callable<String> {

    public final int kind;
    public final UriResolver resolver;
    public final UriResolver.UriContent content;

    public UriResolveTask(int kind, UriResolver resolver, UriResolver.UriContent content) {
        this.kind = kind;
        this.resolver = resolver;
        this.content = content;
    }

    @Override
    public String call() {
        switch (kind) {
            case 3:
                // Null when the content cannot be read or copied; the batch keeps it as null.
                return resolver.resolveFilePath(content);
            default:
                return null;
        }
    }
}
