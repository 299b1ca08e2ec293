/*
 * Tracks a released flag: throwIfRecycled throws IllegalStateException after setRecycled(true) and
 * stops throwing after setRecycled(false).
 */
package app.state;

import com.bumptech.glide.util.pool.StateVerifier;

public final class RecycleStateVerifier extends StateVerifier {
    /**
     * volatile, so a flag set on one thread is seen by checks on another.
     */
    public volatile boolean released;

    @Override
    public final void setRecycled(boolean isRecycled) {
        released = isRecycled;
    }

    @Override
    public final void throwIfRecycled() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
