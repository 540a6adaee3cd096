// Stand-in for the Android Market API library's Market$SubCategoriesRequest (the library is not served): a
// sub-request that a request group can hold; the app sends none.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$SubCategoriesRequest extends MarketMessage {
    private static final Market$SubCategoriesRequest defaultInstance = new Market$SubCategoriesRequest(DynamicMessage.getDefaultInstance(Market.type("SubCategoriesRequest")));

    Market$SubCategoriesRequest(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$SubCategoriesRequest(data);
    }

    public static Market$SubCategoriesRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static MarketBuilder newBuilder() {
        return new MarketBuilder(defaultInstance);
    }
}
