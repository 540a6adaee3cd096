/*
 * Draws AddObservedFragment's search results, reading rows and count straight from the fragment's
 * results list instead of the ArrayAdapter's own storage. The fragment therefore changes that list
 * and then calls notifyDataSetChanged.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

class ObservedInfoAdapter extends ArrayAdapter{
    final AddObservedFragment owner;
    private final int itemLayout;

    ObservedInfoAdapter(AddObservedFragment addObservedFragment, Context context, int layout, int itemLayout) {
        super(context, layout);
        this.owner = addObservedFragment;
        this.itemLayout = itemLayout;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses a recycled row when one is given; a new row is inflated without a parent.
        if (v == null) {
            LayoutInflater viewInflater =
                    (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = viewInflater.inflate(itemLayout, null);
        }

        ObservedPInfo item = (ObservedPInfo) owner.results.get(position);

        TextView title = (TextView) v.findViewById(ViewResourceIds.textView_pinfo_label);
        title.setText(item.getAppName());

        // The view with the date id shows the package name here.
        TextView dateView = (TextView)v.findViewById(ViewResourceIds.textView_pinfo_date);
        dateView.setText(item.getPackageName());

        ImageView icon = (ImageView)v.findViewById(ViewResourceIds.imageView_pinfo_icon);
        icon.setImageDrawable(item.getAppIcon());

        return v;
    }

    public int getCount() {
        return owner.results.size();
    }
}
