/*
 * Fills and reports the state of one row in a multiple-choice app list. Once inflation finishes,
 * the row looks up its icon, labels and check box, and the setters write into those views. The
 * checked state is kept only in the check box, so the list's Checkable calls go straight to it.
 * The setters need onFinishInflate to have run first.
 */
package com.jalvoria.changelogviewer.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoria.changelogviewer.ViewResourceIds;

/**
 * Row of a multiple-choice app list. The list checks the row itself, and the row shows that on its
 * check box.
 */
public class ChooseAppItemLayout extends LinearLayout implements Checkable {

    private ImageView icon;
    private TextView label;
    private TextView subLabel;
    private CheckBox checkBox;

    /**
     * This two-argument form is the constructor the layout inflater calls when it builds the row
     * from XML.
     */
    public ChooseAppItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation finishes, so the fields stay null until this
        // point.
        icon = (ImageView) findViewById(ViewResourceIds.imageView_icon);
        label = (TextView) findViewById(ViewResourceIds.textView_label);
        subLabel = (TextView) findViewById(ViewResourceIds.textView_sub_label);
        checkBox = (CheckBox) findViewById(ViewResourceIds.checkBox);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setLabel(CharSequence text) {
        label.setText(text);
    }

    public void setSubLabel(CharSequence text) {
        subLabel.setText(text);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }
}
