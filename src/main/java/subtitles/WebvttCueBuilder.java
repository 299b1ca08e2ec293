/*
 * Gathers the settings of one WebVTT cue in public fields and turns them into an ExoPlayer
 * Cue.Builder. When position or position anchor is unset, build derives it from textAlignment.
 * Size is then shrunk so the cue box stays within the 0 to 1 range of the frame. The builder's
 * fields stay unchanged, so build can be called again.
 */
package subtitles;

import android.text.Layout;

import com.google.android.exoplayer2.text.Cue;
import com.google.common.collect.S1_2;

/**
 * Builder for {@link Cue} objects parsed from WebVTT cue blocks.
 */
public final class WebvttCueBuilder {

  /**
   * Cue start and end times, left at 0 by the constructor; build does not pass them on.
   */
  public long startTime;
  public long endTime;
  public CharSequence text;
  public int textAlignment;
  public float line;
  @Cue.LineType public int lineType;
  @Cue.AnchorType public int lineAnchor;
  public float position;
  @Cue.AnchorType public int positionAnchor;
  public float size;
  @Cue.VerticalType public int verticalType;

  /** Creates a cue builder with default values. */
  public WebvttCueBuilder() {
    startTime = 0;
    endTime = 0;
    // Alignment codes go through toAlignment: 1 and 4 give ALIGN_NORMAL, 3 and 5 give
    // ALIGN_OPPOSITE, and 2 gives ALIGN_CENTER.
    textAlignment = 2; // center
    line = Cue.DIMEN_UNSET;
    lineType = Cue.LINE_TYPE_NUMBER;
    lineAnchor = Cue.ANCHOR_TYPE_START;
    position = Cue.DIMEN_UNSET;
    // Left unset so that build picks the anchor from textAlignment unless a parser sets it.
    positionAnchor = Cue.TYPE_UNSET;
    // A size of 1 means the full frame width, which build may lower.
    size = 1;
    verticalType = Cue.TYPE_UNSET;
  }

  /** Creates a {@link Cue.Builder} from the collected values. */
  public Cue.Builder build() {
    // Default position and positionAnchor values are dependent on textAlignment if not set.
    float position = this.position;
    // Only codes 4 and 5 pin the cue to an edge, at 0.0 and 1.0; every other code centers it at
    // 0.5.
    if (position == Cue.DIMEN_UNSET) {
      switch (textAlignment) {
        case 4:
          position = 0.0f;
          break;
        case 5:
          position = 1.0f;
          break;
        default:
          position = 0.5f;
      }
    }
    @Cue.AnchorType int positionAnchor = this.positionAnchor;
    // Codes 1 and 4 anchor at the start, 3 and 5 at the end, and every other code in the middle.
    if (positionAnchor == Cue.TYPE_UNSET) {
      switch (textAlignment) {
        case 1, 4:
          positionAnchor = Cue.ANCHOR_TYPE_START;
          break;
        case 3, 5:
          positionAnchor = Cue.ANCHOR_TYPE_END;
          break;
        default:
          positionAnchor = Cue.ANCHOR_TYPE_MIDDLE;
      }
    }
    // A fractional line outside [0, 1] falls back to 1; an unset fractional line defaults to 1.
    Cue.Builder cue =
        new Cue.Builder()
            .setTextAlignment(toAlignment(textAlignment))
            .setLine(
                (line != Cue.DIMEN_UNSET
                        && lineType == Cue.LINE_TYPE_FRACTION
                        && (line < 0 || line > 1))
                    ? 1.0f
                    : (line != Cue.DIMEN_UNSET || lineType != Cue.LINE_TYPE_FRACTION ? line : 1.0f),
                lineType)
            .setLineAnchor(lineAnchor)
            .setPosition(position)
            .setPositionAnchor(positionAnchor);

    // If conflict between position and size. Lower the size.
    float size = this.size;
    // The box must fit inside the frame. Example: a middle anchor at 0.3 gives min(1, 0.6) = 0.6,
    // an end anchor at 0.3 gives 0.3, and a start anchor at 0.3 gives 0.7.
    switch (positionAnchor) {
      case Cue.ANCHOR_TYPE_START:
        size = Math.min(size, 1.0f - position);
        break;
      case Cue.ANCHOR_TYPE_MIDDLE:
        if (position <= 0.5f) {
          size = Math.min(size, position * 2);
        } else {
          size = Math.min(size, (1.0f - position) * 2);
        }
        break;
      case Cue.ANCHOR_TYPE_END:
        size = Math.min(size, position);
        break;
      default:
        // Reached only when positionAnchor was set to a value other than start, middle or end.
        throw new IllegalStateException(String.valueOf(positionAnchor));
    }
    cue.setSize(size).setVerticalType(verticalType);
    // A null text leaves the builder's text unset.
    if (text != null) {
      cue.setText(text);
    }
    return cue;
  }

  private static Layout.Alignment toAlignment(int alignment) {
    switch (alignment) {
      case 1, 4:
        return Layout.Alignment.ALIGN_NORMAL;
      case 3, 5:
        return Layout.Alignment.ALIGN_OPPOSITE;
      case 2:
        return Layout.Alignment.ALIGN_CENTER;
      // Any other code is passed to S1_2.t together with a message and a tag, and null is returned
      // as the alignment.
      default:
        S1_2.t("Unknown textAlignment: ", alignment, "WebvttCueParser");
        return null;
    }
  }
}
