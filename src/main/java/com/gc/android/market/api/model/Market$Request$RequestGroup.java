/*
 * Bundles up to six optional nested request messages, each tracked by its own bit in bitField0_
 * and reached through a has/get pair. The bits run 0x01 to 0x20 in the order appsRequest_,
 * commentsRequest_, getAssetRequest_, imageRequest_, subCategoriesRequest_, categoriesRequest_.
 * writeTo and getSerializedSize map them to field numbers 4, 5, 10, 11, 14 and 21. isInitialized
 * checks only the asset request and caches its verdict. The shared default instance has every bit
 * clear, and the static block points each of its fields at that type's own default instance.
 */
package com.gc.android.market.api.model;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.Message;

import java.io.IOException;

public final class Market$Request$RequestGroup extends GeneratedMessage implements Market$Request$RequestGroupOrBuilder {
    Market$Request$RequestGroup(RequestGroupBuilder builder) {
        super(builder);
    }

    private Market$Request$RequestGroup(boolean noInit) {
    }

    private static final Market$Request$RequestGroup defaultInstance = new Market$Request$RequestGroup(true);

    public static Market$Request$RequestGroup getDefaultInstance() {
        return defaultInstance;
    }

    public Market$Request$RequestGroup getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return Market.internal_static_Request_RequestGroup_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Market.internal_static_Request_RequestGroup_fieldAccessorTable;
    }

    /**
     * These are presence flags: a field counts as set only when its bit is set here, whatever its
     * reference holds.
     */
    int bitField0_;
    Market$AppsRequest appsRequest_;

    public boolean hasAppsRequest() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public Market$AppsRequest getAppsRequest() {
        return appsRequest_;
    }

    Market$CommentsRequest commentsRequest_;

    public boolean hasCommentsRequest() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public Market$CommentsRequest getCommentsRequest() {
        return commentsRequest_;
    }

    Market$GetAssetRequest getAssetRequest_;

    public boolean hasGetAssetRequest() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public Market$GetAssetRequest getGetAssetRequest() {
        return getAssetRequest_;
    }

    Market$GetImageRequest imageRequest_;

    public boolean hasImageRequest() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public Market$GetImageRequest getImageRequest() {
        return imageRequest_;
    }

    Market$SubCategoriesRequest subCategoriesRequest_;

    public boolean hasSubCategoriesRequest() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public Market$SubCategoriesRequest getSubCategoriesRequest() {
        return subCategoriesRequest_;
    }

    Market$CategoriesRequest categoriesRequest_;

    public boolean hasCategoriesRequest() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public Market$CategoriesRequest getCategoriesRequest() {
        return categoriesRequest_;
    }

    /**
     * Reached only from the static block, so it fills the default instance with the nested types'
     * default instances. Getters on that instance therefore return empty messages rather than
     * null.
     */
    private void initFields() {
        appsRequest_ = Market$AppsRequest.getDefaultInstance();
        commentsRequest_ = Market$CommentsRequest.getDefaultInstance();
        getAssetRequest_ = Market$GetAssetRequest.getDefaultInstance();
        imageRequest_ = Market$GetImageRequest.getDefaultInstance();
        subCategoriesRequest_ = Market$SubCategoriesRequest.getDefaultInstance();
        categoriesRequest_ = Market$CategoriesRequest.getDefaultInstance();
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        // The cache holds -1 when the check has not yet run; 0 and 1 record a false or true
        // result.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // Only the asset request is checked, and only when its bit is set. An unset asset request,
        // or any of the other five nested requests, never makes the group uninitialized.
        if (hasGetAssetRequest()) {
            if (!getGetAssetRequest().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Filling the size cache before writing also fills the nested messages' caches through
        // computeMessageSize, so writeMessage can take each length prefix from them.
        getSerializedSize();
        // Fields are written in ascending field-number order: 4, 5, 10, 11, 14, 21. Each bit and
        // field-number pair must match the same pair in getSerializedSize, or the cached size will differ from the
        // bytes written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(4, appsRequest_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(5, commentsRequest_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeMessage(10, getAssetRequest_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeMessage(11, imageRequest_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeMessage(14, subCategoriesRequest_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeMessage(21, categoriesRequest_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Mirrors the bit tests and field numbers used in writeTo. Each set field adds its own entry, and
     * the unknown fields add theirs. The total is cached after the first call.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Worked cost: an empty appsRequest_ takes a one-byte tag and a one-byte zero length,
            // 2 bytes in all.
            size += CodedOutputStream.computeMessageSize(4, appsRequest_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeMessageSize(5, commentsRequest_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeMessageSize(10, getAssetRequest_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeMessageSize(11, imageRequest_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeMessageSize(14, subCategoriesRequest_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            // Field 21 needs a two-byte tag, since (21 << 3) | 2 = 170 exceeds 127. An empty
            // categories request therefore costs 3 bytes, where the lower-numbered fields cost 2.
            size += CodedOutputStream.computeMessageSize(21, categoriesRequest_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization is handed to the superclass's replacement object rather than writing
     * these fields directly.
     */
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Builders start from an empty state. newBuilder(prototype) then merges a message's set fields
     * into such a builder, and toBuilder uses that to copy this message.
     */
    public static RequestGroupBuilder newBuilder() {
        return RequestGroupBuilder.create();
    }

    public RequestGroupBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RequestGroupBuilder newBuilder(Market$Request$RequestGroup prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RequestGroupBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Ties a new builder to an enclosing builder's parent, which the superclass uses when this
     * group is edited as part of a larger message.
     */
    protected RequestGroupBuilder newBuilder(BuilderParent parent) {
        RequestGroupBuilder builder = new RequestGroupBuilder(parent);
        return builder;
    }

    private static final long serialVersionUID = 0L;

    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return newBuilder(parent);
    }

    static {
        // Runs after defaultInstance is assigned, so the shared instance gets its field defaults
        // here instead of in its constructor.
        defaultInstance.initFields();
    }

}
