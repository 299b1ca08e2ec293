/*
 * Passes one value to the encoder. Each add method first marks the context as used. It then hands
 * the current field descriptor, the value and the skipDefault flag to the encoder held in the
 * encoder field. The caller sets fieldDescriptor and skipDefault before a value is added. A
 * context takes one value, so a second add of any type throws EncodingException.
 */
package app.encoding.counting;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

public final class ProtoValueEncoderContext implements ValueEncoderContext {
    public final c_2 encoder;
    /**
     * Read at each add call, not at construction, so it must be assigned before the value arrives.
     */
    public FieldDescriptor fieldDescriptor;
    public boolean valueSet = false;
    public boolean skipDefault = false;

    public ProtoValueEncoderContext(c_2 encoder) {
        this.encoder = encoder;
    }

    /**
     * Enforces the one-value rule for all add overloads; nothing in this class sets valueSet back
     * to false, so a caller reusing the context must reset it itself.
     */
    public void markValueSet() {
        if (valueSet) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        markValueSet();
        encoder.a(this.fieldDescriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        markValueSet();
        // A boolean goes through the same encoder call as the int overload, as 1 for true and 0
        // for false.
        encoder.d(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        markValueSet();
        encoder.b(this.fieldDescriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        markValueSet();
        encoder.c(this.fieldDescriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        markValueSet();
        encoder.d(this.fieldDescriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        markValueSet();
        encoder.e(this.fieldDescriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(byte[] value) throws IOException {
        markValueSet();
        encoder.a(this.fieldDescriptor, value, this.skipDefault);
        return this;
    }
}
