/*
 * Holds an optional request context and a list of request groups, with the groups written as
 * protobuf group fields rather than length-prefixed messages. The context's presence is bit 0 of
 * bitField0_. The list has no flag and is empty on the default instance, where initFields sets an
 * immutable empty list. isInitialized walks the context and then every group, caching the first
 * failure. writeTo emits field 1, then each group under field 2 in list order, followed by unknown
 * fields.
 */
package com.gc.android.market.api.model;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Market$Request extends GeneratedMessage implements Market$RequestOrBuilder {
    Market$Request(RequestBuilder builder) {
        super(builder);
    }

    private Market$Request(boolean noInit) {
    }

    private static final Market$Request defaultInstance = new Market$Request(true);

    public static Market$Request getDefaultInstance() {
        return defaultInstance;
    }

    public Market$Request getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return Market.internal_static_Request_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Market.internal_static_Request_fieldAccessorTable;
    }

    int bitField0_;
    Market$RequestContext context_;

    public boolean hasContext() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public Market$RequestContext getContext() {
        return context_;
    }

    /**
     * Holds Market$Request$RequestGroup elements. The list is untyped, so getRequestGroup and
     * writeTo cast each element when reading it.
     */
    List requestGroup_;

    public int getRequestGroupCount() {
        return requestGroup_.size();
    }

    /**
     * Returns the list itself, so on the default instance this is the immutable empty list from
     * initFields.
     */
    public List getRequestGroupList() {
        return requestGroup_;
    }

    public Market$Request$RequestGroup getRequestGroup(int index) {
        return (Market$Request$RequestGroup) requestGroup_.get(index);
    }

    private void initFields() {
        context_ = Market$RequestContext.getDefaultInstance();
        requestGroup_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        if (hasContext()) {
            if (!getContext().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // Every group is checked in order. The first uninitialized one caches 0 and stops the
        // scan, so an empty list passes.
        for (int i = 0; i < getRequestGroupCount(); i++) {
            if (!getRequestGroup(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Caching the total first also caches the context's size, which writeMessage reads for its
        // length prefix.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, context_);
        }
        for (int i = 0; i < requestGroup_.size(); i++) {
            // writeGroup brackets each group with start and end tags for field 2 instead of
            // writing a length prefix.
            output.writeGroup(2, (MessageLite) requestGroup_.get(i));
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
            size += CodedOutputStream.computeMessageSize(1, context_);
        }
        // Must visit the same elements in the same way as the loop in writeTo, so the cached size
        // matches the output.
        for (int i = 0; i < requestGroup_.size(); i++) {
            // Each group costs two one-byte tags plus its body: a group whose fields take 10 bytes
            // adds 12.
            size += CodedOutputStream.computeGroupSize(2, (MessageLite) requestGroup_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static RequestBuilder newBuilder() {
        return RequestBuilder.create();
    }

    public RequestBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RequestBuilder newBuilder(Market$Request prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RequestBuilder toBuilder() {
        return newBuilder(this);
    }

    protected RequestBuilder newBuilder(BuilderParent parent) {
        RequestBuilder builder = new RequestBuilder(parent);
        return builder;
    }

    private static final long serialVersionUID = 0L;

    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return newBuilder(parent);
    }

    static {
        // Fills the shared default with a default context and the empty list. Bit 0 stays clear,
        // so hasContext is false on it.
        defaultInstance.initFields();
    }

}
