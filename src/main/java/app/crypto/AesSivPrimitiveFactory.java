/*
 * Turns a stored AES-SIV key proto into a Tink AesSiv primitive by handing its raw key bytes to
 * the AesSiv constructor.
 */
package app.crypto;

import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.subtle.AesSiv;

import java.security.GeneralSecurityException;

public final class AesSivPrimitiveFactory extends KeyTypeManager.PrimitiveFactory {
    public AesSivPrimitiveFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object getPrimitive(Object keyProto) throws GeneralSecurityException {
        // Any other key proto type fails this cast with ClassCastException.
        AesSivKey key = (AesSivKey) keyProto;
        return new AesSiv(key.getKeyValue().toByteArray());
    }
}
