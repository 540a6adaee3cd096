// Stand-in for the Android Market API library's builder of Market$Request$RequestGroup (the
// library is not served), in the form of protobuf-java 2.4.1's generated builders: the six optional
// sub-requests with the message's presence bits, the accessors the field accessor table looks up,
// and build.
package com.gc.android.market.api.model;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Mirrors the library's builder for one request group but keeps only plain fields: it hands out no
 * nested builders and has no merge method per sub-request. Its clear is inherited from
 * GeneratedMessage.Builder and resets only the unknown fields, leaving all six sub-requests and
 * their presence bits as they were.
 */
public final class RequestGroupBuilder extends GeneratedMessage.Builder<RequestGroupBuilder> {
    private int bitField0_;
    private Market$AppsRequest appsRequest_ = Market$AppsRequest.getDefaultInstance();
    private Market$CommentsRequest commentsRequest_ = Market$CommentsRequest.getDefaultInstance();
    private Market$GetAssetRequest getAssetRequest_ = Market$GetAssetRequest.getDefaultInstance();
    private Market$GetImageRequest imageRequest_ = Market$GetImageRequest.getDefaultInstance();
    private Market$SubCategoriesRequest subCategoriesRequest_ = Market$SubCategoriesRequest.getDefaultInstance();
    private Market$CategoriesRequest categoriesRequest_ = Market$CategoriesRequest.getDefaultInstance();

    private RequestGroupBuilder() {
    }

    /**
     * protobuf-java lets only GeneratedMessage's subclasses name BuilderParent, so the parent
     * arrives as an Object. This builder hands out no nested builders, so it has no parent to tell
     * of changes and keeps none.
     */
    RequestGroupBuilder(Object parent) {
    }

    static RequestGroupBuilder create() {
        return new RequestGroupBuilder();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Market.internal_static_Request_RequestGroup_fieldAccessorTable;
    }

    public Market$Request$RequestGroup getDefaultInstanceForType() {
        return Market$Request$RequestGroup.getDefaultInstance();
    }

    public Market$Request$RequestGroup build() {
        Market$Request$RequestGroup result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Market$Request$RequestGroup buildPartial() {
        Market$Request$RequestGroup result = new Market$Request$RequestGroup(this);
        result.bitField0_ = bitField0_;
        result.appsRequest_ = appsRequest_;
        result.commentsRequest_ = commentsRequest_;
        result.getAssetRequest_ = getAssetRequest_;
        result.imageRequest_ = imageRequest_;
        result.subCategoriesRequest_ = subCategoriesRequest_;
        result.categoriesRequest_ = categoriesRequest_;
        onBuilt();
        return result;
    }

    public RequestGroupBuilder mergeFrom(Market$Request$RequestGroup prototype) {
        return super.mergeFrom(prototype);
    }

    public boolean hasAppsRequest() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public Market$AppsRequest getAppsRequest() {
        return appsRequest_;
    }

    /**
     * The library's setters throw NullPointerException on null; each set method here stores null
     * and still sets its presence bit, so the matching has method then answers true for a null
     * value.
     */
    public RequestGroupBuilder setAppsRequest(Market$AppsRequest value) {
        appsRequest_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public RequestGroupBuilder clearAppsRequest() {
        appsRequest_ = Market$AppsRequest.getDefaultInstance();
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
    }

    public boolean hasCommentsRequest() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public Market$CommentsRequest getCommentsRequest() {
        return commentsRequest_;
    }

    public RequestGroupBuilder setCommentsRequest(Market$CommentsRequest value) {
        commentsRequest_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
    }

    public RequestGroupBuilder clearCommentsRequest() {
        commentsRequest_ = Market$CommentsRequest.getDefaultInstance();
        bitField0_ &= ~0x00000002;
        onChanged();
        return this;
    }

    public boolean hasGetAssetRequest() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public Market$GetAssetRequest getGetAssetRequest() {
        return getAssetRequest_;
    }

    public RequestGroupBuilder setGetAssetRequest(Market$GetAssetRequest value) {
        getAssetRequest_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
    }

    public RequestGroupBuilder clearGetAssetRequest() {
        getAssetRequest_ = Market$GetAssetRequest.getDefaultInstance();
        bitField0_ &= ~0x00000004;
        onChanged();
        return this;
    }

    public boolean hasImageRequest() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public Market$GetImageRequest getImageRequest() {
        return imageRequest_;
    }

    public RequestGroupBuilder setImageRequest(Market$GetImageRequest value) {
        imageRequest_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
    }

    public RequestGroupBuilder clearImageRequest() {
        imageRequest_ = Market$GetImageRequest.getDefaultInstance();
        bitField0_ &= ~0x00000008;
        onChanged();
        return this;
    }

    public boolean hasSubCategoriesRequest() {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public Market$SubCategoriesRequest getSubCategoriesRequest() {
        return subCategoriesRequest_;
    }

    public RequestGroupBuilder setSubCategoriesRequest(Market$SubCategoriesRequest value) {
        subCategoriesRequest_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
    }

    public RequestGroupBuilder clearSubCategoriesRequest() {
        subCategoriesRequest_ = Market$SubCategoriesRequest.getDefaultInstance();
        bitField0_ &= ~0x00000010;
        onChanged();
        return this;
    }

    public boolean hasCategoriesRequest() {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public Market$CategoriesRequest getCategoriesRequest() {
        return categoriesRequest_;
    }

    public RequestGroupBuilder setCategoriesRequest(Market$CategoriesRequest value) {
        categoriesRequest_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
    }

    public RequestGroupBuilder clearCategoriesRequest() {
        categoriesRequest_ = Market$CategoriesRequest.getDefaultInstance();
        bitField0_ &= ~0x00000020;
        onChanged();
        return this;
    }
}
