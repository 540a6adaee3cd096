// Stand-in for the Android Market API library's builder of Market$GetImageResponse (the library is
// not served), in the form of protobuf-java 2.4.1's generated builders: the image bytes with their
// presence bit 0x01, the accessors the field accessor table looks up, and build.
package com.gc.android.market.api.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class GetImageResponseBuilder extends GeneratedMessage.Builder<GetImageResponseBuilder> {
    private int bitField0_;
    private ByteString imageData_ = ByteString.EMPTY;

    private GetImageResponseBuilder() {
    }

    /**
     * protobuf-java lets only GeneratedMessage's subclasses name BuilderParent, so the parent
     * arrives as an Object. This builder hands out no nested builders, so it has no parent to tell
     * of changes and keeps none.
     */
    GetImageResponseBuilder(Object parent) {
    }

    static GetImageResponseBuilder create() {
        return new GetImageResponseBuilder();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Market.internal_static_GetImageResponse_fieldAccessorTable;
    }

    public Market$GetImageResponse getDefaultInstanceForType() {
        return Market$GetImageResponse.getDefaultInstance();
    }

    public Market$GetImageResponse build() {
        Market$GetImageResponse result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Market$GetImageResponse buildPartial() {
        Market$GetImageResponse result = new Market$GetImageResponse(this);
        result.bitField0_ = bitField0_;
        result.imageData_ = imageData_;
        onBuilt();
        return result;
    }

    public GetImageResponseBuilder mergeFrom(Market$GetImageResponse prototype) {
        return super.mergeFrom(prototype);
    }

    public boolean hasImageData() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getImageData() {
        return imageData_;
    }

    public GetImageResponseBuilder setImageData(ByteString value) {
        bitField0_ |= 0x00000001;
        imageData_ = value;
        onChanged();
        return this;
    }

    public GetImageResponseBuilder clearImageData() {
        bitField0_ &= ~0x00000001;
        imageData_ = ByteString.EMPTY;
        onChanged();
        return this;
    }
}
