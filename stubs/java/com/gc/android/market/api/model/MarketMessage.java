// Stand-in for the generated code behind the Android Market API library's model messages (the
// library is not served): a message whose fields protobuf-java's DynamicMessage holds, on the
// message type that Market describes. Each Market$... stand-in adds the accessors the app calls.
package com.gc.android.market.api.model;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

public abstract class MarketMessage extends AbstractMessage {
    final DynamicMessage data;

    MarketMessage(DynamicMessage data) {
        this.data = data;
    }

    /** A message of the same class holding other data. */
    abstract MarketMessage wrap(DynamicMessage data);

    Object get(String field) {
        return data.getField(data.getDescriptorForType().findFieldByName(field));
    }

    boolean has(String field) {
        return data.hasField(data.getDescriptorForType().findFieldByName(field));
    }

    public Descriptor getDescriptorForType() {
        return data.getDescriptorForType();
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

    public MarketMessage getDefaultInstanceForType() {
        return wrap(data.getDefaultInstanceForType());
    }

    public MarketBuilder newBuilderForType() {
        return new MarketBuilder(getDefaultInstanceForType());
    }

    public MarketBuilder toBuilder() {
        return newBuilderForType().mergeFrom(this);
    }
}
