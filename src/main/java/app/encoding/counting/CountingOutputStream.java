/*
 * Discards every byte written and only adds its count to a public running total, so callers can
 * measure an encoded size without keeping the output.
 */
package app.encoding.counting;

import java.io.OutputStream;

/**
 * A {@link OutputStream} that counts how many bytes are written
 * into it.
 */
public final class CountingOutputStream extends OutputStream {
    public long bytesWritten = 0;

    @Override
    public final void write(int b) {
        bytesWritten++;
    }

    @Override
    public final void write(byte[] b) {
        bytesWritten += b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // The off + len < 0 test catches int overflow: off 5 with len Integer.MAX_VALUE wraps to a
        // negative sum and is rejected.
        if (off < 0 || off > b.length || len < 0
                || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        bytesWritten += len;
    }
}
