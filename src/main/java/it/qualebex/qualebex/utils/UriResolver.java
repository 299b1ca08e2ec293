/*
 * Turns content URIs of chosen images or videos into file paths, running the work as
 * UriResolveTask jobs on AsyncTaskRunner and handing the list to OnResolveEnds in onPostExecute.
 * resolveFilePath reads the media store DATA column, and when that is null it first copies the
 * content into the app cache dir. Videos pass only when their extension maps to an mp4 MIME type;
 * otherwise the marker "FILE_NOT_SUPPORTED" is returned. Images of other types go through
 * ImageLoader.convert, and several steps can yield null.
 */
package it.qualebex.qualebex.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import tasks.UriResolveTask;

public class UriResolver extends AsyncTaskRunner<String> {

    public interface OnResolveEnds {
        void onResolve(List<String> result);
    }

    public final Context context;
    /**
     * This is called from onPostExecute with the list the runner produced.
     */
    public final OnResolveEnds resultListener;

    public UriResolver(final Context context, final OnResolveEnds resultListener) {
        this.context = context;
        this.resultListener = resultListener;
    }

    @Override
    public void onPostExecute(List<String> result) {
        resultListener.onResolve(result);
    }

    /**
     * Each content is checked by a synchronous resolveFilePath call on the calling thread, and
     * only those with a non-null result are queued. An unsupported video still passes, since the
     * marker string is non-null.
     */
    public void addUri(UriContent... contents) {
        for (UriContent content : contents) {
            if (resolveFilePath(content) != null) addUri(content);
        }
    }

    public void addUri(UriContent content) {
        addTask(new UriResolveTask(3, this, content));
    }

    /**
     * Returns null when the query gives no cursor, no row or no DATA column, when a cache copy
     * fails, or when an IllegalArgumentException is thrown.
     */
    public final String resolveFilePath(UriContent content) {


        try {

            // The projection asks only for the DATA column of the video or image table, as isVideo
            // selects.
            Cursor cursor = context.getContentResolver().query(content.uri, new String[]{content.isVideo ? MediaStore.Video.Media.DATA : MediaStore
                    .Images.Media.DATA}, null, null, null);

            if (cursor == null) return null;

            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }

            String path = content.isVideo ? MediaStore.Video.Media.DATA : MediaStore.Images.Media.DATA;
            int idx = cursor.getColumnIndex(path);

            if (idx < 0) return null;

            String realPath = cursor.getString(idx);

            // A null DATA value makes the content get copied into the cache, so the caller still
            // gets a real file path.
            if (realPath == null) {
                if (content.isVideo) {
                    realPath = saveVideoToCache(content.uri);
                } else {
                    realPath = saveImageToCache(content.uri);
                }
            }


            cursor.close();

            if (realPath != null) {

                if (content.isVideo) {
                    String extension = null;
                    // The extension is the text after the last dot, and a dot at position 0 is
                    // ignored: "/storage/clip.mp4" gives "mp4".
                    int i = realPath.lastIndexOf('.');
                    if (i > 0) {
                        extension = realPath.substring(i + 1);
                    }
                    // Use that extension to recognize the valid MIME type.
                    String mimeType = null;
                    if (extension != null) {
                        MimeTypeMap.getSingleton().hasMimeType(extension);
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }

                    // For example, "mp4" maps to "video/mp4", which ends with "mp4", so the path
                    // is returned; an extension that maps to any other type, or none, returns the
                    // marker.
                    return mimeType != null && mimeType.endsWith("mp4") ? realPath : "FILE_NOT_SUPPORTED";
                } else {

                    String extension = null;
                    int i = realPath.lastIndexOf('.');
                    if (i > 0) {
                        extension = realPath.substring(i + 1);
                    }
                    // Use that extension to recognize the valid MIME type.
                    String mimeType = null;
                    if (extension != null) {
                        MimeTypeMap.getSingleton().hasMimeType(extension);
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }

                    // Types ending in jpg, jpeg or png keep their path, e.g. "photo.png" gives
                    // "image/png". Others, such as "image/webp" for "photo.webp", or a missing
                    // extension, send the path, parsed as a Uri, through ImageLoader.convert.
                    return mimeType != null && (mimeType.endsWith("jpg") || mimeType.endsWith("jpeg") || mimeType.endsWith("png") || mimeType
                            .endsWith("giff")) ? realPath : ImageLoader.convert(context, Uri.parse(realPath));
                }

            }
        } catch (IllegalArgumentException ignored) {

        }

        return null;
    }

    /**
     * Decodes the content as a bitmap and re-encodes it as a full-quality JPEG in a uniquely named
     * temp file in the cache dir. It returns the file's absolute path, or null on any failure, and
     * URIs without an authority are rejected at once.
     */
    public final String saveImageToCache(Uri uri) {

        final String authority = uri.getAuthority();

        if (authority == null) return null;
        InputStream ins = null;

        String path = null;
        try {

            ins = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(ins);

            // A random UUID in the prefix, plus createTempFile's own unique naming, keeps files
            // from colliding.
            File tmpImg = File.createTempFile("temp_" + UUID.randomUUID().toString(), ".jpg", context.getCacheDir());
            OutputStream out = new FileOutputStream(tmpImg);

            // decodeStream returns null for data it cannot decode, and the resulting exception is
            // swallowed, leaving path null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // path is set only after the write completes, so a failure part-way through still
            // returns null.
            path = tmpImg.getAbsolutePath();

        } catch (Exception ignored) {

        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    // Ignored
                }
            }
        }

        return path;
    }

    /**
     * Copies the raw bytes of the content into a temp .mp4 file in the cache dir in 20 KB chunks.
     * It returns the path, or null if opening, reading or writing fails.
     */
    public final String saveVideoToCache(Uri uri) {


        InputStream ins = null;

        String path = null;
        try {

            ins = context.getContentResolver().openInputStream(uri);
            byte[] buffer = new byte[20 * 1024];
            File tmpVideoFile = File.createTempFile("temp_" + UUID.randomUUID().toString(), ".mp4", context.getCacheDir());
            OutputStream out = new FileOutputStream(tmpVideoFile);
            try {
                int n;
                // read returns -1 at end of stream, and each pass writes exactly the n bytes read,
                // which may be fewer than the buffer holds.
                while ((n = ins.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                out.flush();

                path = tmpVideoFile.getAbsolutePath();

            } finally {
                // This inner finally closes the output even when the copy throws, before the outer
                // catch runs.
                out.close();

            }

        } catch (Exception ignored) {

        } finally {

            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    // Ignored
                }
            }
        }

        return path;
    }

    /**
     * Data class for storing URIs
     */
    public static class UriContent {

        public final Uri uri;
        /**
         * Drives resolveFilePath's choices: which DATA column to query, which cache copy to make
         * and which MIME types to accept.
         */
        public final boolean isVideo;

        public UriContent(boolean isVideo, Uri uri) {
            this.isVideo = isVideo;
            this.uri = uri;
        }

    }

}
