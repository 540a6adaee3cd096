package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedAppsFragment2 extends ActionFragment {
	private static Comparator comparator = new ReverseComparator();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		
		return rootView;
	}
	
	@Override
	protected List loadInfos(Context context) {
		List old = PInfoRepository.getLocalPInfos(context);
		
		List pinfos = new ArrayList(old);
		
		Collections.sort(pinfos, comparator);
		
		return pinfos;
	}
}
