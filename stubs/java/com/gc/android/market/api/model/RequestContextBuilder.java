// Stand-in for the Android Market API library's builder of Market$RequestContext (the library is
// not served): the app sets the Android id and the device and SDK version; the session sets the
// other fields.
package com.gc.android.market.api.model;

public final class RequestContextBuilder extends MarketBuilder {
    RequestContextBuilder() {
        super(Market$RequestContext.getDefaultInstance());
    }

    public RequestContextBuilder setAndroidId(String androidId) {
        set("androidId", androidId);
        return this;
    }

    public RequestContextBuilder setDeviceAndSdkVersion(String deviceAndSdkVersion) {
        set("deviceAndSdkVersion", deviceAndSdkVersion);
        return this;
    }
}
