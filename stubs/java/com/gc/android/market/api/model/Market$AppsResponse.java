// Stand-in for the Android Market API library's Market$AppsResponse (the library is not served):
// the apps found for an AppsRequest: their count and the app at an index.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$AppsResponse extends MarketMessage {
    Market$AppsResponse(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$AppsResponse(data);
    }

    public int getAppCount() {
        return data.getRepeatedFieldCount(data.getDescriptorForType().findFieldByName("app"));
    }

    public Market$App getApp(int index) {
        return new Market$App((DynamicMessage) data.getRepeatedField(data.getDescriptorForType().findFieldByName("app"), index));
    }
}
