/*
 * Holds one optional bytes field as an immutable protobuf message, read through hasImageData and
 * getImageData. Presence is a bit in bitField0_, so an unset field still returns the empty
 * ByteString that initFields puts on the shared default instance. writeTo first calls
 * getSerializedSize so the size is cached, then writes field 1 only when its bit is set, followed
 * by any unknown fields. Copies and edits go through GetImageResponseBuilder, which
 * newBuilder(prototype) seeds by merging this message.
 */
package com.gc.android.market.api.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.Message;

import java.io.IOException;

public final class Market$GetImageResponse extends GeneratedMessage implements Market$GetImageResponseOrBuilder {
    Market$GetImageResponse(GetImageResponseBuilder builder) {
        super(builder);
    }

    private Market$GetImageResponse(boolean noInit) {
    }

    /**
     * Shared empty message. Its fields are filled by the static block at the end of the class,
     * which runs after this initializer.
     */
    private static final Market$GetImageResponse defaultInstance = new Market$GetImageResponse(true);

    public static Market$GetImageResponse getDefaultInstance() {
        return defaultInstance;
    }

    public Market$GetImageResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return Market.internal_static_GetImageResponse_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Market.internal_static_GetImageResponse_fieldAccessorTable;
    }

    int bitField0_;
    ByteString imageData_;

    public boolean hasImageData() {
        // Bit 0 of bitField0_ is the only presence flag this message uses. With it clear,
        // getImageData still returns whatever imageData_ holds, which is ByteString.EMPTY on the
        // default instance.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public ByteString getImageData() {
        return imageData_;
    }

    private void initFields() {
        imageData_ = ByteString.EMPTY;
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        // No field here is required, so the first call caches 1 and every later call returns true
        // from the cache.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, imageData_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // The cost is a tag byte, plus a length varint, plus the bytes themselves: a 300-byte
            // image costs 1 + 2 + 300 = 303 bytes.
            size += CodedOutputStream.computeBytesSize(1, imageData_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static GetImageResponseBuilder newBuilder() {
        return GetImageResponseBuilder.create();
    }

    public GetImageResponseBuilder newBuilderForType() {
        return newBuilder();
    }

    public static GetImageResponseBuilder newBuilder(Market$GetImageResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public GetImageResponseBuilder toBuilder() {
        return newBuilder(this);
    }

    protected GetImageResponseBuilder newBuilder(BuilderParent parent) {
        GetImageResponseBuilder builder = new GetImageResponseBuilder(parent);
        return builder;
    }

    private static final long serialVersionUID = 0L;

    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return newBuilder(parent);
    }

    static {
        defaultInstance.initFields();
    }

}
