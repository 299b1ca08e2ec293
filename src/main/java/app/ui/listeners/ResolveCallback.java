/*
 * Serves four callback interfaces from one object, and each callback casts target to the type it
 * expects. URI resolution goes to an UploadPermissionRequest, measuring goes to an image view, and
 * request errors go to a CoreResponseListener. Cropping goes to one of two fragments, picked by
 * type. The creator must pass a target whose class matches the callback that will fire, or the
 * cast throws ClassCastException.
 */
package app.ui.listeners;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.fragments.blocks.InfographicGalleryFragment;
import it.qualebex.qualebex.ui.fragments.blocks.NewsSingleFragment;
import it.qualebex.qualebex.ui.utils.MeasureView;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.UriResolver;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.List;

/**
 * Multi-purpose callback: uri resolution for uploads, text cropping, view measuring and
 * request errors, depending on the target it was created for
 */
public final class ResolveCallback implements UriResolver.OnResolveEnds, QualeBexTextView.OnCroppedListener, MeasureView.OnMeasureListener, Response.ErrorListener {

    /**
     * Only onCrop reads type: 1 selects the infographic branch and any other value the news
     * branch.
     */
    public final int type;
    public final Object target;

    public ResolveCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResolve(List<String> uris) {
        ((UploadPermissionRequest)target).handleResolves(uris);
    }

    @Override
    public void onCrop(boolean cropDetection, CharSequence cropped) {
        switch (type) {
            default -> {
                final NewsSingleFragment nsf = ((NewsSingleFragment)target);
                // When the body needed no cropping, the news fragment changes its layout; a
                // cropped body leaves it as is.
                if (!cropDetection)
                    nsf.adjustLayoutWithoutBody();
            }
            case 1 -> {
                final InfographicGalleryFragment igf = ((InfographicGalleryFragment)target);
                // The crop result is stored so the fragment can use it again on resume, whether or
                // not the text was cropped.
                igf.showDescriptionOnResume = cropDetection;
                if (cropDetection) {
                    try {
                        String readMoreString = "... " + igf.bodyView.getContext().getString(R.string.other);
                        CharSequence text = igf.bodyView.getText();
                        // The text loses its "..." marks and is cut so that the read-more suffix
                        // fits in the body's old length, e.g. a 100-character body and a
                        // 9-character suffix keep the first 91 characters; if the stripped text is
                        // shorter than that end index, substring throws.
                        text = text.toString().replace("...", "").substring(0, igf.bodyView.getText().length() - readMoreString.length());

                        SpannableStringBuilder readMoreSpan = new SpannableStringBuilder(text);
                        readMoreSpan.append(readMoreString);
                        // Only the appended suffix is colored light blue; the span runs from the
                        // end of the kept text to the end of the suffix.
                        readMoreSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(igf.bodyView.getContext(), R.color.light_blue)), text.length(), text.length() + readMoreString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        igf.bodyView.setText(readMoreSpan);
                    }
                    catch (Exception e) {
                        // Any failure in building the span is logged under the fragment's class
                        // name, and the body keeps its cropped text.
                        Log.e(igf.getClass().getSimpleName(), e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int width, int height) {
        ((AppCompatImageView)target).getLayoutParams().height = height;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((CoreResponseListener)target).onError(error);
    }
}
