package com.gc.android.market.api.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.bb;
import com.google.protobuf.bz;
import com.google.protobuf.cd;
import com.google.protobuf.cq;
import com.google.protobuf.cr;
import com.google.protobuf.ct;

import java.io.IOException;

/**
 * Response message whose only field is the optional image bytes at field number 1, with presence
 * kept in bit 0x01 of bitField0_.
 */
public final class Market$GetImageResponse extends GeneratedMessage implements Market$GetImageResponseOrBuilder {
    private Market$GetImageResponse(GetImageResponseBuilder builder) {
        super(builder);
    }

    /**
     * Used only for the shared default instance. Its fields stay null until the static block runs
     * initFields.
     */
    private Market$GetImageResponse(boolean noInit) {
    }

    private static final Market$GetImageResponse defaultInstance = new Market$GetImageResponse(true);

    public static Market$GetImageResponse getDefaultInstance() {
        return defaultInstance;
    }

    public Market$GetImageResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final bb getDescriptor() {
        return Market.internal_static_GetImageResponse_descriptor;
    }

    protected cd b_ () {
        return Market.internal_static_GetImageResponse_fieldAccessorTable;
    }

    int bitField0_;
    ByteString imageData_;

    public boolean hasImageData() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public ByteString getImageData() {
        return imageData_;
    }

    private void initFields() {
        // Defaults to ByteString.EMPTY, so getImageData never returns null. Use hasImageData to
        // tell an unset field from empty bytes.
        imageData_ = ByteString.EMPTY;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * This message has nothing to check, so the first call caches 1 and every call returns true.
     */
    public final boolean G() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;
        memoizedIsInitialized = 1;
        return true;
    }

    public void a(CodedOutputStream output) throws IOException {
        // Computes and caches the size before any bytes are written.
        H();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, imageData_);
        }
        e_().a(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * The size is computed once and cached. A value of -1 means it has not been computed yet.
     */
    public int H() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, imageData_);
        }
        size += e_().H();
        memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() {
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

    protected GetImageResponseBuilder newBuilder(bz parent) {
        GetImageResponseBuilder builder = new GetImageResponseBuilder(parent);
        return builder;
    }

    private static final long serialVersionUID = 0L;

    public ct L() {
        return toBuilder();
    }

    public cq M() {
        return getDefaultInstanceForType();
    }

    public cr N() {
        return newBuilderForType();
    }

    protected cr b(bz parent) {
        return newBuilder(parent);
    }

    static {
        // Fills the default instance only after it is constructed, because the noInit constructor
        // skips field setup.
        defaultInstance.initFields();
    }

}
