package com.jalvoria.changelogviewer.layout;

import android.content.Context;

/**
 * The plain theme: the row layout as it is.
 */
public class SimplePInfoView extends PInfoView {

    public SimplePInfoView(Context context, int layout) {
        super(context, layout);
    }
}
