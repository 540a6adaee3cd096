package com.jalvoria.changelogviewer.layout;

import android.content.Context;

import com.jalvoria.changelogviewer.LayoutResourceIds;
import com.jalvoria.changelogviewer.ViewResourceIds;

/**
 * The classic theme: the chosen header_gradient_* drawable behind the row's header.
 */
public class ClassicPInfoView extends PInfoView {

    public ClassicPInfoView(Context context, int gradient) {
        super(context, LayoutResourceIds.pinfo_item_layout_classic);
        findViewById(ViewResourceIds.layout_classic_header).setBackgroundResource(gradient);
    }
}
