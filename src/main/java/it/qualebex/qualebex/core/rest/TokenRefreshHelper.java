/*
 * Copies a CoreStringRequest with the expired token swapped for the new one in its URL and body,
 * and remembers each copy in a weak set so that rebuild refuses it next time. An entry disappears
 * once its copy is no longer referenced, so the set does not grow with every retry.
 */
package it.qualebex.qualebex.core.rest;

import com.android.volley.Request;

import it.qualebex.network.rest.CoreStringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Rebuilds a request that met an expired guest token so it can be sent again with the new token.
 * A request built here is never rebuilt a second time, so a server that keeps rejecting the new
 * token cannot start an endless refresh loop.
 */
public class TokenRefreshHelper {

    /**
     * The weak keys let finished retries be garbage collected, and the synchronized wrapper makes
     * each contains and add call atomic.
     */
    private final Set<Request<?>> retries = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Request<?>, Boolean>()));

    /**
     * Returns a copy of request with every occurrence of oldToken in its URL and body replaced by
     * newToken, raw or URL-encoded. Returns null for a request that is itself a retry, or that is
     * not a CoreStringRequest and so cannot be copied.
     */
    public Request<?> rebuild(Request<?> request, String oldToken, String newToken) {
        if (retries.contains(request) || !(request instanceof CoreStringRequest)) {
            return null;
        }
        CoreStringRequest original = (CoreStringRequest) request;
        String url = replaceToken(original.getUrl(), oldToken, newToken);
        // The constructor is chosen by whether the original has a body string. Headers, listener
        // and refreshCallback are passed by reference, not copied.
        CoreStringRequest retry = original.bodyString != null
                ? new CoreStringRequest(original.getMethod(), url, original.headers, replaceToken(original.bodyString, oldToken, newToken), original.listener, original.refreshCallback)
                : new CoreStringRequest(original.getMethod(), url, original.headers, original.listener, original.refreshCallback);
        // The copy uses the same params object as the original.
        retry.params = original.params;
        // The copy is recorded before it is returned, so if it meets an expired token again,
        // rebuild returns null for it.
        retries.add(retry);
        return retry;
    }

    public static String replaceToken(String text, String oldToken, String newToken) {
        // An empty token would match everywhere, so there is nothing to replace.
        if (oldToken.isEmpty()) {
            return text;
        }
        // Example: with oldToken "a/b" and newToken "c+d", the raw pass turns "a/b" into "c+d",
        // and the encoded pass turns "a%2Fb" into "c%2Bd".
        String replaced = text.replace(oldToken, newToken);
        try {
            String encodedOld = URLEncoder.encode(oldToken, "UTF-8");
            // If encoding leaves the token unchanged, the raw pass has already replaced every form
            // of it.
            if (!encodedOld.equals(oldToken)) {
                replaced = replaced.replace(encodedOld, URLEncoder.encode(newToken, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported; the raw replacement above stands.
        }
        return replaced;
    }
}
