// Stand-in for the Android Market API library's Market$App (the library is not served): an app
// the market answered with. f, h, z, n, B, u and v are the library's names for its id, title,
// package name, version name, version code and extended info.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$App extends MarketMessage {
    Market$App(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$App(data);
    }

    public String f() {
        return (String) get("id");
    }

    public String h() {
        return (String) get("title");
    }

    public String z() {
        return (String) get("packageName");
    }

    public String n() {
        return (String) get("versionName");
    }

    public int B() {
        return (Integer) get("versionCode");
    }

    public boolean u() {
        return has("extendedinfo");
    }

    public Market$App$ExtendedInfo v() {
        return new Market$App$ExtendedInfo((DynamicMessage) get("extendedinfo"));
    }
}
