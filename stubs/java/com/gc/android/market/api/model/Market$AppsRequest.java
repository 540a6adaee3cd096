// Stand-in for the Android Market API library's Market$AppsRequest (the library is not served): a
// search for apps, "pname:<package>" or words, from a start index, for a number of entries, with or
// without the extended info.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

public final class Market$AppsRequest extends MarketMessage {
    private static final Market$AppsRequest defaultInstance = new Market$AppsRequest(DynamicMessage.getDefaultInstance(Market.type("AppsRequest")));

    Market$AppsRequest(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$AppsRequest(data);
    }

    public static Market$AppsRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends MarketBuilder {
        Builder() {
            super(defaultInstance);
        }

        public Builder setQuery(String query) {
            set("query", query);
            return this;
        }

        public Builder setStartIndex(long startIndex) {
            set("startIndex", startIndex);
            return this;
        }

        public Builder setEntriesCount(int entriesCount) {
            set("entriesCount", entriesCount);
            return this;
        }

        public Builder setWithExtendedInfo(boolean withExtendedInfo) {
            set("withExtendedInfo", withExtendedInfo);
            return this;
        }

        public Market$AppsRequest build() {
            return (Market$AppsRequest) super.build();
        }
    }
}
