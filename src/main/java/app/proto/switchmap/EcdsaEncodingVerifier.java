package app.proto.switchmap;

import com.google.crypto.tink.proto.EcdsaSignatureEncoding;
import com.google.crypto.tink.shaded.protobuf.Internal;

/**
 * Verifies whether an int value is a number of {@link EcdsaSignatureEncoding}.
 */
public final class EcdsaEncodingVerifier implements Internal.EnumVerifier {
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final EcdsaEncodingVerifier INSTANCE = new EcdsaEncodingVerifier();

  /**
   * True exactly when forNumber yields a constant, so any unknown number gives false.
   */
  @Override
  public boolean isInRange(int number) {
    return EcdsaSignatureEncoding.forNumber(number) != null;
  }
}
