/*
 * Tink key factory for KMS envelope AEAD keys. It parses serialized KmsEnvelopeAeadKeyFormat
 * messages and creates keys that hold the format as their params, together with the key manager's
 * version. No secret material is generated here; the key carries only the parameters.
 * validateKeyFormat accepts every format.
 */
package app.crypto.aead;

import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

public final class KmsEnvelopeAeadKeyFactory extends KeyTypeManager.KeyFactory {
    /**
     * Read in createKey for the version stamped on each new key.
     */
    public final KmsEnvelopeAeadKeyManager keyManager;

    public KmsEnvelopeAeadKeyFactory(KmsEnvelopeAeadKeyManager kmsEnvelopeAeadKeyManager) {
        // Declares KmsEnvelopeAeadKeyFormat as the format class this factory accepts.
        super(KmsEnvelopeAeadKeyFormat.class);
        this.keyManager = kmsEnvelopeAeadKeyManager;
    }

    @Override
    public final MessageLite parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
        // Parses with an empty extension registry, so protobuf extensions are not resolved.
        return KmsEnvelopeAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final void validateKeyFormat(MessageLite messageLite) {
    }

    @Override
    public final Object createKey(MessageLite messageLite) {
        // The format is stored whole as params; the cast throws ClassCastException for any other
        // message type.
        return (KmsEnvelopeAeadKey) KmsEnvelopeAeadKey.newBuilder().setParams((KmsEnvelopeAeadKeyFormat) messageLite).setVersion(this.keyManager.getVersion()).build();
    }
}
