/*
 * Builds the XChaCha20-Poly1305 AEAD primitive from the raw key bytes of an XChaCha20Poly1305Key.
 */
package app.crypto.aead;

import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.security.InvalidKeyException;

public final class XChaCha20Poly1305PrimitiveFactory extends KeyTypeManager.PrimitiveFactory {
    public XChaCha20Poly1305PrimitiveFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object getPrimitive(Object object) throws InvalidKeyException {
        // The XChaCha20Poly1305 constructor throws InvalidKeyException when the key bytes are not
        // 32 long.
        return new XChaCha20Poly1305(((XChaCha20Poly1305Key) object).getKeyValue().toByteArray());
    }
}
