/*
 * A static wrapper over Glide.with that returns a request manager tied to the given context's
 * lifecycle. The private constructor prevents instances.
 */
package it.qualebex.qualebex.utils.svg;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for the image requests that load vector pictures (SVG icons of the premium
 * products): it hands out Glide's request manager for the given context.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}
