// Stand-in for the Android Market API library's builder of Market$Request (the library is not
// served), in the form of protobuf-java 2.4.1's generated builders: the request context with its
// presence bit 0x01, the request groups in order, the accessors the field accessor table looks up,
// and build.
package com.gc.android.market.api.model;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestBuilder extends GeneratedMessage.Builder<RequestBuilder> {
    private int bitField0_;
    private Market$RequestContext context_ = Market$RequestContext.getDefaultInstance();
    private List<Market$Request$RequestGroup> requestGroup_ = new ArrayList<Market$Request$RequestGroup>();

    RequestBuilder() {
    }

    /**
     * protobuf-java lets only GeneratedMessage's subclasses name BuilderParent, so the parent
     * arrives as an Object. This builder hands out no nested builders, so it has no parent to tell
     * of changes and keeps none.
     */
    RequestBuilder(Object parent) {
    }

    static RequestBuilder create() {
        return new RequestBuilder();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Market.internal_static_Request_fieldAccessorTable;
    }

    public Market$Request getDefaultInstanceForType() {
        return Market$Request.getDefaultInstance();
    }

    public Market$Request build() {
        Market$Request result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public Market$Request buildPartial() {
        Market$Request result = new Market$Request(this);
        result.bitField0_ = bitField0_;
        result.context_ = context_;
        result.requestGroup_ = Collections.unmodifiableList(new ArrayList<Market$Request$RequestGroup>(requestGroup_));
        onBuilt();
        return result;
    }

    public RequestBuilder mergeFrom(Market$Request prototype) {
        return super.mergeFrom(prototype);
    }

    public boolean hasContext() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public Market$RequestContext getContext() {
        return context_;
    }

    public RequestBuilder setContext(Market$RequestContext value) {
        context_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
    }

    public RequestBuilder clearContext() {
        context_ = Market$RequestContext.getDefaultInstance();
        bitField0_ &= ~0x00000001;
        onChanged();
        return this;
    }

    public List<Market$Request$RequestGroup> getRequestGroupList() {
        return Collections.unmodifiableList(requestGroup_);
    }

    public int getRequestGroupCount() {
        return requestGroup_.size();
    }

    public Market$Request$RequestGroup getRequestGroup(int index) {
        return requestGroup_.get(index);
    }

    public RequestBuilder setRequestGroup(int index, Market$Request$RequestGroup value) {
        requestGroup_.set(index, value);
        onChanged();
        return this;
    }

    public RequestBuilder addRequestGroup(Market$Request$RequestGroup value) {
        requestGroup_.add(value);
        onChanged();
        return this;
    }

    public RequestBuilder addRequestGroup(RequestGroupBuilder builderForValue) {
        return addRequestGroup(builderForValue.build());
    }

    public RequestBuilder clearRequestGroup() {
        requestGroup_ = new ArrayList<Market$Request$RequestGroup>();
        onChanged();
        return this;
    }
}
