// Stand-in for the Android Market API library's Market$Response (the library is not served): the
// market's answer, one response group per request group in request order.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public final class Market$Response extends MarketMessage {
    Market$Response(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$Response(data);
    }

    public static Market$Response parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return new Market$Response(DynamicMessage.parseFrom(Market.type("Response"), bytes));
    }

    public List getResponseGroupList() {
        List groups = new ArrayList();
        for (Object group : (List) get("responsegroup")) {
            groups.add(new Market$Response$ResponseGroup((DynamicMessage) group));
        }
        return groups;
    }
}
