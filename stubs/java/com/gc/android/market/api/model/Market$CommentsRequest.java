// Stand-in for the Android Market API library's Market$CommentsRequest (the library is not served): a
// sub-request that a request group can hold; the app sends none.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$CommentsRequest extends MarketMessage {
    private static final Market$CommentsRequest defaultInstance = new Market$CommentsRequest(DynamicMessage.getDefaultInstance(Market.type("CommentsRequest")));

    Market$CommentsRequest(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$CommentsRequest(data);
    }

    public static Market$CommentsRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static MarketBuilder newBuilder() {
        return new MarketBuilder(defaultInstance);
    }
}
