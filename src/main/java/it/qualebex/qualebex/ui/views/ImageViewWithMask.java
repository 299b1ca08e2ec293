/*
 * Image view that masks in setImageBitmap. Each bitmap is drawn into a new ARGB_8888 bitmap of the
 * same size, and the mask is composited over it with DST_IN, keeping bitmap pixels only where the
 * mask has alpha. The view shows this masked copy, not the bitmap passed in.
 */
package it.qualebex.qualebex.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that cuts every bitmap it shows to the shape of a mask, such as the round avatars.
 * The mask is set first; each bitmap set afterwards keeps only the pixels where the mask is
 * opaque. Without a mask bitmaps are shown as they are.
 */
public class ImageViewWithMask extends AppCompatImageView {

    private Bitmap mask;

    public ImageViewWithMask(Context context) {
        super(context);
    }

    public ImageViewWithMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWithMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the shape applied to the bitmaps set from now on.
     */
    public void setImageMask(Bitmap mask) {
        // The mask is only stored. The image already shown keeps its shape until the next
        // setImageBitmap, and drawables or resources set through the other setters are never
        // masked.
        this.mask = mask;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (mask == null || bitmap == null) {
            super.setImageBitmap(bitmap);
            return;
        }

        // The mask is stretched over the whole bitmap, so the result keeps the bitmap's size.
        Bitmap masked = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(masked);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // DST_IN multiplies the drawn bitmap's alpha by the mask's alpha. Opaque mask pixels keep
        // the image, transparent ones clear it, and half-transparent ones fade it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Example: a 100x100 round mask over a 400x300 bitmap is scaled to 400x300, so that bitmap
        // is cut to an ellipse, while a square bitmap keeps a circle.
        canvas.drawBitmap(mask,
                new Rect(0, 0, mask.getWidth(), mask.getHeight()),
                new Rect(0, 0, masked.getWidth(), masked.getHeight()),
                paint);

        super.setImageBitmap(masked);
    }
}
