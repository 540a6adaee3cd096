// Stand-in for the Android Market API library's Market$RequestContext (the library is not
// served): who asks, sent with every request: auth token, device, Android id, locale and operator.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$RequestContext extends MarketMessage {
    private static final Market$RequestContext defaultInstance = new Market$RequestContext(DynamicMessage.getDefaultInstance(Market.type("RequestContext")));

    Market$RequestContext(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$RequestContext(data);
    }

    public static Market$RequestContext getDefaultInstance() {
        return defaultInstance;
    }

    public static RequestContextBuilder newBuilder() {
        return new RequestContextBuilder();
    }
}
