// Stand-in for the Android Market API library's enum Market$GetImageRequest$AppImageUsage (the
// library is not served): which image of an app is asked for.
package com.gc.android.market.api.model;

public enum Market$GetImageRequest$AppImageUsage {
    ICON
}
