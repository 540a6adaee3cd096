// Stand-in for the generated builders of the Android Market API library's model messages (the
// library is not served): protobuf-java's DynamicMessage.Builder holds the fields, and build wraps
// the result in the class of the prototype it was made for. DynamicMessage.Builder builds once, so
// build works on a copy: like a generated builder, this one can build again.
package com.gc.android.market.api.model;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

/**
 * Unlike the library's per-message builders, this one class serves every message type, stores
 * fields in a DynamicMessage.Builder and returns MarketMessage from build and buildPartial, so a
 * caller must cast the result, as Market$GetImageRequest.Builder.build does.
 */
public class MarketBuilder extends AbstractMessage.Builder<MarketBuilder> {
    private final MarketMessage prototype;
    private DynamicMessage.Builder data;

    MarketBuilder(MarketMessage prototype) {
        this.prototype = prototype;
        data = DynamicMessage.newBuilder(prototype.getDescriptorForType());
    }

    FieldDescriptor field(String name) {
        return data.getDescriptorForType().findFieldByName(name);
    }

    void set(String field, Object value) {
        data.setField(field(field), value);
    }

    public MarketMessage build() {
        return prototype.wrap(data.clone().build());
    }

    public MarketMessage buildPartial() {
        return prototype.wrap(data.clone().buildPartial());
    }

    public MarketBuilder clone() {
        MarketBuilder copy = new MarketBuilder(prototype);
        copy.data = data.clone();
        return copy;
    }

    public MarketMessage getDefaultInstanceForType() {
        return prototype;
    }

    public Descriptor getDescriptorForType() {
        return data.getDescriptorForType();
    }

    public Message.Builder newBuilderForField(FieldDescriptor field) {
        return data.newBuilderForField(field);
    }

    public MarketBuilder setField(FieldDescriptor field, Object value) {
        data.setField(field, value);
        return this;
    }

    public MarketBuilder clearField(FieldDescriptor field) {
        data.clearField(field);
        return this;
    }

    public MarketBuilder setRepeatedField(FieldDescriptor field, int index, Object value) {
        data.setRepeatedField(field, index, value);
        return this;
    }

    public MarketBuilder addRepeatedField(FieldDescriptor field, Object value) {
        data.addRepeatedField(field, value);
        return this;
    }

    public MarketBuilder setUnknownFields(UnknownFieldSet unknownFields) {
        data.setUnknownFields(unknownFields);
        return this;
    }

    public Map<FieldDescriptor, Object> getAllFields() {
        return data.getAllFields();
    }

    public boolean hasField(FieldDescriptor field) {
        return data.hasField(field);
    }

    public Object getField(FieldDescriptor field) {
        return data.getField(field);
    }

    public int getRepeatedFieldCount(FieldDescriptor field) {
        return data.getRepeatedFieldCount(field);
    }

    public Object getRepeatedField(FieldDescriptor field, int index) {
        return data.getRepeatedField(field, index);
    }

    public UnknownFieldSet getUnknownFields() {
        return data.getUnknownFields();
    }

    public boolean isInitialized() {
        return data.isInitialized();
    }
}
