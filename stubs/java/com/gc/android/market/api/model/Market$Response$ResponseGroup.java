// Stand-in for the Android Market API library's Market$Response$ResponseGroup (the library is not
// served): the answer to one request group: its context, its apps response and its image response.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

public final class Market$Response$ResponseGroup extends MarketMessage {
    Market$Response$ResponseGroup(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$Response$ResponseGroup(data);
    }

    public Market$ResponseContext getContext() {
        return new Market$ResponseContext((DynamicMessage) get("context"));
    }

    public Market$AppsResponse getAppsResponse() {
        return new Market$AppsResponse((DynamicMessage) get("appsResponse"));
    }

    public Market$GetImageResponse getImageResponse() {
        return Market$GetImageResponse.newBuilder().mergeFrom((Message) get("imageResponse")).build();
    }
}
