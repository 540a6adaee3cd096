package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvoria.changelogviewer.interfaces.SortedArrayList;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.sorting.PInfoSorting;

import java.util.List;

public class AllAppsFragment2 extends ActionFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		getListView().setFastScrollEnabled(true);
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	protected List loadInfos(Context context) {
		List pinfos = PInfoRepository.getLocalPInfos(context);
		
		return new SortedArrayList(pinfos, PInfoSorting.DEFAULT);
	}
}
