/*
 * Resolves an int to its EcdsaSignatureEncoding constant by delegating to forNumber, giving
 * protobuf lite an EnumLiteMap for this enum.
 */
package app.proto.switchmap;

import com.google.crypto.tink.proto.EcdsaSignatureEncoding;
import com.google.crypto.tink.shaded.protobuf.Internal;

/**
 * Converts an int value to {@link EcdsaSignatureEncoding}.
 */
public final class EcdsaEncodingLiteMap implements Internal.EnumLiteMap {
  @Override
  public Internal.EnumLite findValueByNumber(int number) {
    return EcdsaSignatureEncoding.forNumber(number);
  }
}
