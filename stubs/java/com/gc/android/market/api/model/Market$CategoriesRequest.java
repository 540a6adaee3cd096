// Stand-in for the Android Market API library's Market$CategoriesRequest (the library is not served): a
// sub-request that a request group can hold; the app sends none.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$CategoriesRequest extends MarketMessage {
    private static final Market$CategoriesRequest defaultInstance = new Market$CategoriesRequest(DynamicMessage.getDefaultInstance(Market.type("CategoriesRequest")));

    Market$CategoriesRequest(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$CategoriesRequest(data);
    }

    public static Market$CategoriesRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static MarketBuilder newBuilder() {
        return new MarketBuilder(defaultInstance);
    }
}
