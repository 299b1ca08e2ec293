/*
 * Loads images into ImageView and ImageViewWithMask views through Glide, and turns a picked image
 * Uri into a JPEG file in the external cache dir with its EXIF tags copied across. The masked
 * loaders set a mask bitmap on the view, sometimes show a placeholder scaled to the mask size,
 * then hand a Glide bitmap request to a custom target sized to that mask. compress and convert
 * resolve the Uri to a path, decode a downsampled bitmap, call readExifAttributes, write the JPEG
 * and then call writeExifAttributes, so read must come before write. The static fields
 * exifAttributes and cacheFile are the state these calls share.
 */
package it.qualebex.qualebex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.callback.MultipleRequestsListener;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.utils.MeasureView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.svg.GlideApp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {

    /**
     * Returned by convert when any caught failure occurs; compress returns an empty string
     * instead.
     */
    public static final String FILE_NOT_SUPPORTED = "FILE_NOT_SUPPORTED";

    /**
     * Filled by readExifAttributes and read by writeExifAttributes; each successful read replaces
     * the whole map, so a write copies the tags of the most recent read.
     */
    public static HashMap<String, String> exifAttributes;
    /**
     * Holds the last temp file made by compress; it is deleted before the next one is created.
     */
    public static File cacheFile;

    /**
     * Returns true when there is no file to delete; otherwise it reports whether the final delete
     * succeeded. Plain files inside a directory are removed first because File.delete fails on a
     * non-empty directory.
     */
    public static boolean deleteCacheFile() {

        if (cacheFile == null) {
            return true;
        }

        if (cacheFile.isDirectory()) {

            File[] files = cacheFile.listFiles();

            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteCacheFile();
                    } else {
                        file.delete();
                    }
                }
            }
        }

        return cacheFile.delete();
    }

    /**
     * The map is replaced only after the ExifInterface constructor succeeds, so if opening the
     * file throws IOException the previous map stays in place. Tags with a null value are not
     * stored.
     */
    public static void readExifAttributes(final String originalFilePath) throws IOException {

        final ExifInterface exif = new ExifInterface(originalFilePath);
        exifAttributes = new HashMap<>();
        ArrayList<String> exifTags = new ArrayList<>();

        exifTags.add(ExifInterface.TAG_APERTURE_VALUE);
        exifTags.add(ExifInterface.TAG_MAX_APERTURE_VALUE);
        exifTags.add(ExifInterface.TAG_DATETIME);
        exifTags.add(ExifInterface.TAG_EXPOSURE_TIME);
        exifTags.add(ExifInterface.TAG_FLASH);
        exifTags.add(ExifInterface.TAG_FOCAL_LENGTH);
        exifTags.add(ExifInterface.TAG_GPS_ALTITUDE);
        exifTags.add(ExifInterface.TAG_GPS_ALTITUDE_REF);
        exifTags.add(ExifInterface.TAG_GPS_DATESTAMP);
        exifTags.add(ExifInterface.TAG_GPS_LATITUDE);
        exifTags.add(ExifInterface.TAG_GPS_LATITUDE_REF);
        exifTags.add(ExifInterface.TAG_GPS_LONGITUDE);
        exifTags.add(ExifInterface.TAG_GPS_LONGITUDE_REF);
        exifTags.add(ExifInterface.TAG_GPS_PROCESSING_METHOD);
        exifTags.add(ExifInterface.TAG_GPS_TIMESTAMP);
        exifTags.add("ISOSpeed");
        exifTags.add(ExifInterface.TAG_MAKE);
        exifTags.add(ExifInterface.TAG_MODEL);
        exifTags.add(ExifInterface.TAG_ORIENTATION);
        exifTags.add(ExifInterface.TAG_WHITE_BALANCE);

        for (String attribute : exifTags) {

            String value = exif.getAttribute(attribute);

            if (value != null) {
                exifAttributes.put(attribute, value);
            }
        }
    }

    /**
     * Resolves a content Uri to a file path via the MediaStore DATA column; a null cursor throws
     * NullPointerException, which compress and convert catch to fall back to the Uri path; an
     * empty cursor gives null.
     */
    public static String getRealPathFromUri(final Context context, final Uri imageUri) {

        Cursor cursor = null;

        try {

            final String[] proj = {MediaStore.Images.Media.DATA};

            cursor = context.getContentResolver().query(imageUri, proj, null, null, null);

            // A missing DATA column throws IllegalArgumentException, which compress and convert
            // also catch.
            final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            if (!cursor.moveToFirst()) {
                return null;
            }

            return cursor.getString(columnIndex);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * exifAttributes must already be set by readExifAttributes, or this throws
     * NullPointerException. An empty map leaves the target file unchanged.
     */
    public static void writeExifAttributes(final String targetFile) throws IOException {

        ExifInterface exif = new ExifInterface(targetFile);

        for (Map.Entry<String, String> stringStringEntry : exifAttributes.entrySet()) {

            exif.setAttribute(stringStringEntry.getKey(), stringStringEntry.getValue());
            exif.saveAttributes();
        }
    }

    /**
     * Same as the three-argument load with no listener, so a null contentImage just returns.
     */
    public static void load(@Nullable final ContentImage contentImage, final ImageView imageView) {
        load(contentImage, imageView, null);
    }

    /**
     * A null or empty path returns before anything on the view changes. The placeholder mask's
     * size becomes the output size, and the image is stretched to it without keeping its aspect
     * ratio before it is rotated. On failure the error is logged and the view keeps its previous
     * bitmap.
     */
    public static void loadPathWithMask(String pathImage, ImageViewWithMask imageView) {

        if (pathImage == null || pathImage.isEmpty()) {
            return;
        }

        Bitmap maskBitmap = BitmapFactory.decodeResource(imageView.getContext().getResources(), R.drawable.placeholder_mask_80);
        imageView.setImageMask(maskBitmap);

        int desiredWidth = maskBitmap.getWidth();
        int desiredHeight = maskBitmap.getHeight();

        Bitmap rotatedBitmap = null;

        try {

            // A missing orientation tag reads as 1, the normal orientation, which leaves the angle
            // at 0. Flip and transpose values also fall through to 0.
            int orientationx = new ExifInterface(pathImage).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            int rotationAngle = 0;
            switch (orientationx) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // Minus 90 degrees is the same turn as 270 degrees clockwise.
                    rotationAngle = -90;
                    break;
            }

            // Scaling happens before rotation, so a 90-degree turn swaps the sides: a 200x100
            // scaled bitmap becomes 100x200. An undecodable file makes decodeFile return null, and
            // the exception that follows is logged by the catch below.
            Bitmap rotationMap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(pathImage), desiredWidth, desiredHeight, true);
            Matrix mat = new Matrix();
            mat.setRotate(rotationAngle);

            rotatedBitmap = Bitmap.createBitmap(rotationMap, 0, 0, rotationMap.getWidth(), rotationMap.getHeight(), mat, true);
        } catch (Exception invalidBitmapException) {
            Log.e("ImageLoader", "Unable to create bitmap", invalidBitmapException);
        }

        if (rotatedBitmap != null) {
            imageView.setImageBitmap(rotatedBitmap);
        }
    }

    /**
     * The placeholder goes on the view at once. Glide then fetches the bitmap with no disk cache,
     * and the target gets the mask size, the mask itself, hexColor and the placeholder id.
     */
    public static void loadUrlWithFilterMask(final String urlImage, final int maskId, final int placeholderColorId, final ImageViewWithMask imageView, final int hexColor) {

        Bitmap maskPositionBitmap = BitmapFactory.decodeResource(imageView.getContext().getResources(), maskId);
        imageView.setImageMask(maskPositionBitmap);

        Bitmap placeHolderBitmap = getPlaceHolderMaskImage(imageView.getContext(), placeholderColorId, maskPositionBitmap.getWidth(), maskPositionBitmap.getHeight());
        imageView.setImageBitmap(placeHolderBitmap);

        Glide.with(imageView.getContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .load(urlImage)
                .into(new ColorPlaceholderMaskTarget(maskPositionBitmap.getWidth(), maskPositionBitmap.getHeight(), imageView, hexColor, placeholderColorId, maskPositionBitmap));
    }

    /**
     * Same flow as the filter variant above, but without a colour argument for the target.
     */
    public static void loadUrlWithMask(final String urlImage, final int maskId, final int placeholderColorId, final ImageViewWithMask imageView) {

        Bitmap maskPositionBitmap = BitmapFactory.decodeResource(imageView.getContext().getResources(), maskId);
        imageView.setImageMask(maskPositionBitmap);

        Bitmap placeHolderBitmap = getPlaceHolderMaskImage(imageView.getContext(), placeholderColorId, maskPositionBitmap.getWidth(), maskPositionBitmap.getHeight());
        imageView.setImageBitmap(placeHolderBitmap);

        Glide.with(imageView.getContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .load(urlImage)
                .into(new MaskPlaceholderTarget(maskPositionBitmap.getWidth(), maskPositionBitmap.getHeight(), imageView, placeholderColorId, maskPositionBitmap));
    }

    /**
     * A null contentImage reports onError right away, when a listener is given, and starts no
     * load.
     */
    public static void load(final ContentImage contentImage, final ImageView imageView, @Nullable final ImageLoadListener listener) {

        if (contentImage == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        // the image is loaded once the view has its final size
        MeasureView.measureIfNeeded(imageView, new MultipleRequestsListener(13, contentImage, imageView, listener));
    }

    /**
     * No placeholder is set here, so the view shows whatever it held until the target runs.
     */
    public static void loadUrlWithFilterMask(final String urlImage, final int maskId, final ImageViewWithMask imageView, final int placeHolderColorId, final ImageLoadListener listener) {

        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getContext().getResources(), maskId);
        imageView.setImageMask(bitmap);

        Glide.with(imageView.getContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .load(urlImage)
                .into(new ColorMaskTarget(bitmap.getWidth(), bitmap.getHeight(), listener, imageView, placeHolderColorId));
    }

    /**
     * Unlike the other masked loaders, this one also skips Glide's memory cache.
     */
    public static void loadUrlWithMask(final String urlImage, final int maskId, final ImageViewWithMask imageView, final ImageLoadListener listener) {

        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), maskId);
        imageView.setImageMask(bitmap);

        Glide.with(imageView.getContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(urlImage)
                .into(new ListenerMaskTarget(bitmap.getWidth(), bitmap.getHeight(), listener, imageView));
    }

    /**
     * DATA stores the fetched source bytes on disk, so a later load of the same URL can skip the
     * network.
     */
    public static void load(final String url, final ImageView imageView) {

        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * The caller picks the disk cache strategy, and ImageVisibilityListener is attached to the
     * request.
     */
    public static void load(final String url, final ImageView imageView, final DiskCacheStrategy diskCacheStrategy) {

        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(false)
                .listener(new ImageVisibilityListener(imageView))
                .into(imageView);
    }

    /**
     * The request is tied to the application context rather than the view's context. The
     * annotation silences lint about the unused return value of listener.
     */
    @SuppressLint("CheckResult")
    public static void load(final String url, final ImageView imageView, @Nullable final ImageLoadListener listener) {

        RequestBuilder<Drawable> request = Glide.with(imageView.getContext().getApplicationContext())
                .load(url).diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false);

        if (listener != null) {
            request.listener(new ImageLoadCallbackListener(listener));
        }

        request.into(imageView);
    }

    /**
     * thumbnail(0.1f) also requests a version at one tenth of the size, which can be delivered
     * before the full bitmap.
     */
    public static void load(final String url, final ImageView imageView, final PictureLoadedListener listener) {

        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .thumbnail(0.1f)
                .into(new PictureLoadTarget(imageView, listener));
    }

    /**
     * The source is not modified because the drawing happens on a mutable copy. The first pass
     * redraws the copy onto itself fully desaturated, and the second pass draws it again through a
     * DST_ATOP filter in the given colour.
     */
    public static Bitmap changeColor(final Bitmap source, final int color) {

        final Bitmap bitmap = source.copy(source.getConfig(), true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        paint.setAntiAlias(true);

        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));

        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.DST_ATOP));

        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return bitmap;
    }

    /**
     * Returns the temp file's path, or an empty string on any caught failure or when the previous
     * temp file cannot be deleted.
     */
    public static String compress(final Context context, final Uri imageUri) {

        try  {

            ByteArrayOutputStream photoBuffer = new ByteArrayOutputStream();

            final BitmapFactory.Options options = new BitmapFactory.Options();

            // BitmapFactory rounds inSampleSize down to a power of two, so 3 decodes at half width
            // and height: 4000x3000 becomes 2000x1500.
            options.inSampleSize = 3;
            options.inJustDecodeBounds = false;

            Bitmap selectedBitmap;

            try {
                // Each getRealPathFromUri call runs its own MediaStore query. A
                // NullPointerException from either call, such as from a null cursor, falls back to
                // the Uri's own path.
                selectedBitmap = BitmapFactory.decodeFile(getRealPathFromUri(context, imageUri), options);
                readExifAttributes(getRealPathFromUri(context, imageUri));
            } catch (NullPointerException npe) {
                selectedBitmap = BitmapFactory.decodeFile(imageUri.getPath(), options);
                readExifAttributes(imageUri.getPath());
            }

            // Quality steps 100, 95 and so on down to 25, at most 16 passes. The size test uses
            // integer MiB, so it stops once the buffer is under 4,194,304 bytes.
            int quality = 100;

            // lower the quality until the buffer is under 4 MB or quality reaches the floor
            do {
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, photoBuffer);
                quality -= 5;
            } while (photoBuffer.toByteArray().length / 1024 / 1024 >= 4 && quality >= 25);

            Log.d("ImageLoader", "Compress image: " + photoBuffer.toByteArray().length / 1024 + "KB");

            // If the old temp file cannot be removed, nothing new is written and an empty string
            // is returned.
            if (cacheFile != null) {
                if (!deleteCacheFile()) {
                    return "";
                }
            }

            // A last path segment shorter than three characters makes createTempFile throw
            // IllegalArgumentException, which the outer catch turns into an empty string.
            cacheFile = File.createTempFile(imageUri.getLastPathSegment(), ".jpg", context.getExternalCacheDir());

            FileOutputStream fileOutput = new FileOutputStream(cacheFile.getPath());

            BufferedOutputStream bufferedOutput = new BufferedOutputStream(fileOutput);

            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutput);

            bufferedOutput.flush();
            bufferedOutput.close();

            // This runs after the stream is closed, so the EXIF tags are written into the finished
            // JPEG.
            writeExifAttributes(cacheFile.getPath());

            return cacheFile.getPath();

        } catch (IOException | IllegalArgumentException | NullPointerException e) {

            Log.e("ImageLoader", "Unable to compress image file", e);

            return "";
        }
    }

    /**
     * The output name is the last path segment up to its first dot, plus .jpg: "photo.heic"
     * becomes "photo.jpg". A segment with no dot makes substring throw
     * StringIndexOutOfBoundsException, which gives FILE_NOT_SUPPORTED. A file with the same name
     * is overwritten.
     */
    public static String convert(final Context context, final Uri imageUri) {

        try  {

            ByteArrayOutputStream photoBuffer = new ByteArrayOutputStream();

            final BitmapFactory.Options options = new BitmapFactory.Options();

            options.inSampleSize = 3;
            options.inJustDecodeBounds = false;

            Bitmap selectedBitmap;

            try {
                selectedBitmap = BitmapFactory.decodeFile(getRealPathFromUri(context, imageUri), options);
                readExifAttributes(getRealPathFromUri(context, imageUri));
            } catch (NullPointerException npe) {
                selectedBitmap = BitmapFactory.decodeFile(imageUri.getPath(), options);
                readExifAttributes(imageUri.getPath());
            }

            // This buffer is used only for the size in the log line below.
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, photoBuffer);

            Log.d("ImageLoader", "Compress image: " + photoBuffer.toByteArray().length / 1024 + "KB");

            File jpegImageFile = new File(
                    context.getExternalCacheDir(),
                    imageUri.getLastPathSegment().substring(0, imageUri.getLastPathSegment().indexOf(".")) + ".jpg");

            FileOutputStream fileOutput = new FileOutputStream(jpegImageFile.getPath());

            BufferedOutputStream bufferedOutput = new BufferedOutputStream(fileOutput);

            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutput);

            bufferedOutput.flush();
            bufferedOutput.close();

            writeExifAttributes(jpegImageFile.getPath());

            return jpegImageFile.getPath();

        } catch (IOException | IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException e) {

            Log.e("ImageLoader", "Unable to compress image file", e);

            return FILE_NOT_SUPPORTED;
        }
    }

    public interface PictureLoadedListener {
        void onLoaded(int width, int height);
    }

    public interface ImageLoadListener {
        void onSuccess();
        void onError();
    }

    /**
     * colorId must name a resource that decodes to a bitmap; otherwise decodeResource gives null
     * and the scaling call fails. A rotation of 0 leaves the pixels as scaled.
     */
    public static Bitmap getPlaceHolderMaskImage(final Context context, final int colorId, final int width, final int height) {

        Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), colorId), width, height, true);

        Matrix matrix = new Matrix();
        matrix.setRotate(0);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The SVG is decoded as a PictureDrawable through the GlideApp API, and SvgTintListener
     * receives the colour.
     */
    public static void loadSvg(final String path, final int colorInt, final ImageView into) {
        GlideApp.with(into.getContext().getApplicationContext())
                .as(PictureDrawable.class)
                .load(path)
                .listener(new SvgTintListener(colorInt))
                .into(into);
    }

    /**
     * Every call uses the same image.jpg in the files dir. The path is returned at once, before
     * the asynchronous Glide load has finished.
     */
    public static String loadUrlToFileWithMask(final String urlImage, final int maskId, final int placeHolderLoadingId, final ImageViewWithMask imageView) {

        File fileTemp = new File(imageView.getContext().getFilesDir(), "image.jpg");

        Bitmap maskBitmap = BitmapFactory.decodeResource(imageView.getContext().getResources(), maskId);
        imageView.setImageMask(maskBitmap);
        imageView.setImageBitmap(
                getPlaceHolderMaskImage(
                        imageView.getContext(),
                        placeHolderLoadingId,
                        maskBitmap.getWidth(),
                        maskBitmap.getHeight()
                )
        );

        Glide.with(imageView.getContext())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .load(urlImage)
                .into(new CacheSavingTarget(maskBitmap.getWidth(), maskBitmap.getHeight(), imageView, fileTemp, placeHolderLoadingId, maskBitmap));

        return fileTemp.getPath();
    }
}
