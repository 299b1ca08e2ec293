/*
 * Builds an AES-CMAC pseudorandom function from a stored key record by passing the record's raw
 * key bytes straight to the library primitive.
 */
package crypto.prf;

import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.proto.AesCmacPrfKey;
import com.google.crypto.tink.subtle.PrfAesCmac;

import java.security.GeneralSecurityException;

public final class AesCmacPrfFactory extends KeyTypeManager.PrimitiveFactory {
    public AesCmacPrfFactory(Class paramClass) {
        super(paramClass);
    }

    @Override
    public final Object getPrimitive(Object object) throws GeneralSecurityException {
        // The cast throws ClassCastException if any other key type is passed in.
        AesCmacPrfKey aesCmacPrfKey = (AesCmacPrfKey) object;
        return new PrfAesCmac(aesCmacPrfKey.getKeyValue().toByteArray());
    }
}
