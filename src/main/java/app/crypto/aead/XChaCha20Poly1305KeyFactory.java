/*
 * Tink key factory for XChaCha20-Poly1305 keys. It parses serialized key formats and creates keys
 * holding 32 fresh random bytes plus the key manager's version. The format's contents are not read
 * when a key is created, and validateKeyFormat accepts every format.
 */
package app.crypto.aead;

import com.google.crypto.tink.KeyTypeManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.subtle.Random;

public final class XChaCha20Poly1305KeyFactory extends KeyTypeManager.KeyFactory {
    /**
     * Read in createKey for the version stamped on each key.
     */
    public final XChaCha20Poly1305KeyManager keyManager;

    public XChaCha20Poly1305KeyFactory(XChaCha20Poly1305KeyManager xChaCha20Poly1305KeyManager) {
        super(XChaCha20Poly1305KeyFormat.class);
        this.keyManager = xChaCha20Poly1305KeyManager;
    }

    @Override
    public final MessageLite parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
        // Parses with an empty extension registry, so protobuf extensions are ignored.
        return XChaCha20Poly1305KeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final void validateKeyFormat(MessageLite messageLite) {
    }

    @Override
    public final Object createKey(MessageLite messageLite) {
        // Each call draws 32 new bytes, the 256-bit key length XChaCha20-Poly1305 uses, so two
        // keys from the same format differ.
        return (XChaCha20Poly1305Key) XChaCha20Poly1305Key.newBuilder().setVersion(this.keyManager.getVersion()).setKeyValue(ByteString.copyFrom(Random.randBytes(32))).build();
    }
}
