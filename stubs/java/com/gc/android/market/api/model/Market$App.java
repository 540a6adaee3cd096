// Stand-in for the Android Market API library's Market$App (the library is not served): an app
// the market answered with: its id, title, package name, version name, version code and extended
// info.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$App extends MarketMessage {
    Market$App(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$App(data);
    }

    public String getId() {
        return (String) get("id");
    }

    public String getTitle() {
        return (String) get("title");
    }

    public String getPackageName() {
        return (String) get("packageName");
    }

    public String getVersionName() {
        return (String) get("versionName");
    }

    public int getVersionCode() {
        return (Integer) get("versionCode");
    }

    public boolean hasExtendedInfo() {
        return has("extendedinfo");
    }

    public Market$App$ExtendedInfo getExtendedInfo() {
        return new Market$App$ExtendedInfo((DynamicMessage) get("extendedinfo"));
    }
}
