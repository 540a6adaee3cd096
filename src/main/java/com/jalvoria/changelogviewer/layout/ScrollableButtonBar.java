package com.jalvoria.changelogviewer.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A row of icon buttons that scrolls sideways when it is wider than the screen. Each button has the
 * action id it was added with; its text is the content description, shown on long press.
 */
public class ScrollableButtonBar extends HorizontalScrollView {

    private final LinearLayout buttons;
    private View.OnClickListener listener;

    public ScrollableButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Taps between the buttons end here instead of reaching the row.
        buttons.setOnClickListener(new ButtonBarClickListener(this));
        addView(buttons);
    }

    public void clearButtons() {
        buttons.removeAllViews();
    }

    public void addButton(int id, int text, int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setId(id);
        button.setImageResource(icon);
        button.setContentDescription(getContext().getString(text));
        button.setOnClickListener(listener);
        DescriptionToast.attachDescriptionToast(button);
        buttons.addView(button);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setOnClickListener(listener);
        }
    }
}
