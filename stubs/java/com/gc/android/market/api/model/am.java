// Stand-in for the Android Market API library's builder of Market$RequestContext, under its
// ProGuard name am (the library is not served). b and c are the library's names for the Android id
// and the device-and-SDK setters; the session sets the other fields.
package com.gc.android.market.api.model;

public final class am extends MarketBuilder {
    am() {
        super(Market$RequestContext.getDefaultInstance());
    }

    public am b(String androidId) {
        set("androidId", androidId);
        return this;
    }

    public am c(String deviceAndSdkVersion) {
        set("deviceAndSdkVersion", deviceAndSdkVersion);
        return this;
    }
}
