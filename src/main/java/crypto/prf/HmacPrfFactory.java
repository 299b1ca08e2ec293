/*
 * Turns a stored HMAC key record into a pseudorandom function by reading its key bytes and hash
 * choice, then picking the matching JCE HMAC algorithm name.
 */
package crypto.prf;

import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacPrfKey;
import com.google.crypto.tink.subtle.PrfHmacJce;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

public final class HmacPrfFactory extends KeyTypeManager.PrimitiveFactory {
    public HmacPrfFactory(Class clazz) {
        super(clazz);
    }

    @Override
    public final Object getPrimitive(Object object) throws GeneralSecurityException {
        HmacPrfKey hmacPrfKey = (HmacPrfKey) object;
        HashType hashType = hmacPrfKey.getParams().getHash();
        byte[] byArray = hmacPrfKey.getKeyValue().toByteArray();
        // Every branch below uses this one key spec; only the algorithm name changes.
        SecretKeySpec secretKeySpec = new SecretKeySpec(byArray, "HMAC");
        switch (hashType) {
            case SHA1: {
                return new PrfHmacJce("HMACSHA1", secretKeySpec);
            }
            case SHA256: {
                return new PrfHmacJce("HMACSHA256", secretKeySpec);
            }
            case SHA512: {
                return new PrfHmacJce("HMACSHA512", secretKeySpec);
            }
        }
        // Reached for any hash other than SHA1, SHA256 or SHA512, so no primitive is built.
        throw new GeneralSecurityException("unknown hash");
    }
}
