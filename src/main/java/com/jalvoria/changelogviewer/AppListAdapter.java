package com.jalvoria.changelogviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalvoria.changelogviewer.layout.ChooseAppItemLayout;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

import java.util.List;

class AppListAdapter extends ArrayAdapter {
	private final Context context;

	public AppListAdapter(Context context, List infos) {
		super(context, 0, infos);
		
		this.context = context;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ChooseAppItemLayout layout;
    	
    	if (convertView == null) {
    		layout = (ChooseAppItemLayout) LayoutInflater.from(context).inflate(LayoutResourceIds.choose_system_apps_list_item, parent, false);
    	} else {
    		layout = (ChooseAppItemLayout) convertView;
    	}
    	
    	final LocalPInfo item = (LocalPInfo) getItem(position);
    	
    	layout.setIcon(item.getAppIcon());
    	layout.setLabel(item.getAppName());
    	
    	layout.setSubLabel(item.getPackageName());
    	
		return layout;
    }
}
