// Stand-in for the Android Market API library's Market$ResponseContext (the library is not
// served): the context the market sends with each response group.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$ResponseContext extends MarketMessage {
    Market$ResponseContext(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$ResponseContext(data);
    }
}
