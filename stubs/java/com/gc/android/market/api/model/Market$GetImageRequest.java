// Stand-in for the Android Market API library's Market$GetImageRequest (the library is not
// served): asks for an image of an app, by app id, usage and image id.
package com.gc.android.market.api.model;

import com.google.protobuf.DynamicMessage;

/**
 * Keeps the request's fields in a DynamicMessage; unlike the library class, it has no field
 * getters, so its values can be read only through getField and similar reflective calls.
 */
public final class Market$GetImageRequest extends MarketMessage {
    private static final Market$GetImageRequest defaultInstance = new Market$GetImageRequest(DynamicMessage.getDefaultInstance(Market.type("GetImageRequest")));

    Market$GetImageRequest(DynamicMessage data) {
        super(data);
    }

    MarketMessage wrap(DynamicMessage data) {
        return new Market$GetImageRequest(data);
    }

    public static Market$GetImageRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends MarketBuilder {
        Builder() {
            super(defaultInstance);
        }

        public Builder setAppId(String appId) {
            set("appId", appId);
            return this;
        }

        public Builder setImageUsage(Market$GetImageRequest$AppImageUsage imageUsage) {
            set("imageUsage", field("imageUsage").getEnumType().findValueByName(imageUsage.name()));
            return this;
        }

        public Builder setImageId(String imageId) {
            set("imageId", imageId);
            return this;
        }

        public Market$GetImageRequest build() {
            return (Market$GetImageRequest) super.build();
        }
    }
}
