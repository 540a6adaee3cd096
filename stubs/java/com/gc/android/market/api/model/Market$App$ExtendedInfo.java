// Stand-in for the Android Market API library's Market$App$ExtendedInfo (the library is not
// served): the extended info of an app, with its recent changes.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$App$ExtendedInfo extends MarketMessage {
    Market$App$ExtendedInfo(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$App$ExtendedInfo(data);
    }

    public String getRecentChanges() {
        return (String) get("recentChanges");
    }
}
