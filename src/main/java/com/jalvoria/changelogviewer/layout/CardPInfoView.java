package com.jalvoria.changelogviewer.layout;

import android.content.Context;
import android.widget.TextView;

import com.jalvoria.changelogviewer.LayoutResourceIds;
import com.jalvoria.changelogviewer.ViewResourceIds;

/**
 * The card theme; an accent colour, when given, colours the title and the online version.
 */
public class CardPInfoView extends PInfoView {

    public CardPInfoView(Context context) {
        super(context, LayoutResourceIds.pinfo_item_layout_card);
    }

    public CardPInfoView(Context context, int colour) {
        this(context);
        ((TextView) findViewById(ViewResourceIds.textView_pinfo_label)).setTextColor(colour);
        ((TextView) findViewById(ViewResourceIds.textView_pinfo_onlineVersion)).setTextColor(colour);
    }
}
