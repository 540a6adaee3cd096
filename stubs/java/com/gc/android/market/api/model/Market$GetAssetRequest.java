// Stand-in for the Android Market API library's Market$GetAssetRequest (the library is not served): a
// sub-request that a request group can hold; the app sends none.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$GetAssetRequest extends MarketMessage {
    private static final Market$GetAssetRequest defaultInstance = new Market$GetAssetRequest(DynamicMessage.getDefaultInstance(Market.type("GetAssetRequest")));

    Market$GetAssetRequest(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$GetAssetRequest(data);
    }

    public static Market$GetAssetRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static MarketBuilder newBuilder() {
        return new MarketBuilder(defaultInstance);
    }
}
