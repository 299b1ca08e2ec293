package app.ui.view;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import app.logging.StringHelpersKt;

import com.google.common.collect.S1_2;

/**
 * Utility functions for Views.
 */
public abstract class ViewUtils {
  /**
   * Find an ancestor
   * @param id id of the ancestor to find
   * @param source view to start the search from
   * @return View with an id equal to the parameter
   */
  public static View findAncestorById(final int id, final View source) {
    // The name is resolved before the walk so the error message can name the requested id; an
    // unknown id makes getResourceName throw first.
    final String elementName = source.getResources().getResourceName(id);
    View view = source;
    // Starts at source itself, so a source whose own id matches is returned.
    while (view != null && (view.getId() != id)) {
      final ViewParent parent = view.getParent();
      if (parent instanceof View) {
        view = (View) parent;
      } else {
        // A non-View parent (the view root) ends the walk.
        view = null;
      }
    }
    if (view == null) {
      throw new IllegalArgumentException(StringHelpersKt.concat(elementName, " is not a valid ancestor"));
    }
    return view;
  }

  /**
   * Shared mutable instance; getScreenBounds never uses it and always allocates a new RectF.
   */
  public static final RectF scratchRect = new RectF();

  /**
   * Return the bounds of the given view in screen coordinates.
   * @param view view to fetch the bounds of.
   * @return a new {@link RectF} instance populated with the current view bounds.
   */
  public static RectF getScreenBounds(View view) {
    int[] location = new int[2];

    view.getLocationOnScreen(location);

    int left = location[0];
    int top = location[1];
    // Size is added to the on-screen origin, e.g. location (10, 20) with size 100x50 gives (10,
    // 20, 110, 70).
    int right = left + view.getWidth();
    int bottom = top + view.getHeight();

    return new RectF(left, top, right, bottom);
  }

  /**
   * Interpolate a value in a particular range.
   *
   * @param startValue the value returned at the start of the in range.
   * @param endValue the value returned at the end of the in range.
   * @param inStart lower bound value of the in range.
   * @param inEnd upper bound value of the in range.
   * @param inValue value to be interpolated from the in range.
   * @param allowsExceeds if set, an inValue outside the in range is extrapolated from its position in the range.
   * @return the interpolated value.
   */
  public static float interpolateInRange(float startValue, float endValue, float inStart,
                                         float inEnd, float inValue, boolean allowsExceeds) {
    // With allowsExceeds, an inValue outside the in range is extrapolated from its position in the
    // range, so the result can fall outside [startValue, endValue].
    if (allowsExceeds && (inValue < inStart || inValue > inEnd)) {
      return lerp(startValue, endValue, (inValue - inStart) / (inEnd - inStart));
    } else if (inValue < inStart) {
      return startValue;
    } else if (inValue > inEnd) {
      return endValue;
    } else {
      // inStart equal to inEnd gives a zero denominator; with inValue equal to both, the fraction
      // is NaN.
      return lerp(startValue, endValue, (inValue - inStart) / (inEnd - inStart));
    }
  }

  /**
   * {@link #interpolateInRange(float, float, float, float, float, boolean)} but
   * returns an integer.
   */
  public static int interpolateIntInRange(int startValue, float inStart, float inEnd,
                                          int endValue, float inValue) {
    if (inValue < inStart) {
      return startValue;
    } else if (inValue > inEnd) {
      return endValue;
    } else {
      // The cast truncates toward zero, e.g. lerp 2.9 yields 2 and -2.9 yields -2.
      return (int) lerp(startValue, endValue, (inValue - inStart) / (inEnd - inStart));
    }
  }

  /**
   * Delegates to S1_2.a with endValue, startValue, interpolation and startValue in that order.
   */
  public static float lerp(float startValue, float endValue, float interpolation) {
    return S1_2.a(endValue, startValue, interpolation, startValue);
  }
}
