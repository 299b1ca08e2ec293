/*
 * Turns a KmsEnvelopeAeadKey into a KmsEnvelopeAead primitive. It looks up the KMS client
 * registered in KmsClients for the key's KEK URI, obtains that client's AEAD for the URI, and
 * pairs it with the key's DEK template.
 */
package app.crypto.aead;

import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.aead.KmsEnvelopeAead;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeAeadPrimitiveFactory extends KeyTypeManager.PrimitiveFactory {
    public KmsEnvelopeAeadPrimitiveFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object getPrimitive(Object object) throws GeneralSecurityException {
        KmsEnvelopeAeadKey kmsEnvelopeAeadKey = (KmsEnvelopeAeadKey) object;
        String kekUri = kmsEnvelopeAeadKey.getParams().getKekUri();
        // KmsClients.get throws GeneralSecurityException when no registered client supports the
        // KEK URI.
        return new KmsEnvelopeAead(kmsEnvelopeAeadKey.getParams().getDekTemplate(), KmsClients.get(kekUri).getAead(kekUri));
    }
}
