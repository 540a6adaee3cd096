package com.jalvoria.changelogviewer;

import android.content.Context;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.cache.FileBackedCache;
import com.jalvoria.changelogviewer.interfaces.SortedArrayList;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation.SkipState;
import com.jalvoria.changelogviewer.sorting.PInfoSorting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpdatableAppsFragment extends ActionFragment {

	@Override
	protected List loadInfos(final Context context) {
		FileBackedCache skipInfos = CacheRegistry.getSkipInfos(context);
		
		Map skips = skipInfos.getEntries();
		
		
		
		List pinfos = new ArrayList();
		ArrayList<String> toRemove = new ArrayList<String>();
		
		synchronized (skipInfos) {
			for (Iterator it = skips.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry) it.next();
				
				String packageName = (String) entry.getKey();
				LocalPInfo pinfo = PInfoRepository.getLocalPInfo(context, packageName);
				
				if (pinfo == null) {
					continue;
				}
				
				SkipUpdateInformation skipInfo = (SkipUpdateInformation) entry.getValue();
				SkipState skip = SkipUpdateInformation.stateFor(skipInfo, pinfo.getChangelog());
				
				if (pinfo.getUpdateState() == UpdateState.UpdateAvailable) {
					if (skip == SkipState.noSkipping) {
						// nothing is skipped, the skip info is obsolete
						toRemove.add(packageName);
						continue;
					}
					
					// update is available and skipped
					pinfos.add(pinfo);
					
					continue;
				}
				
				// no update available
				
				if (skip != SkipState.skipAlways) {
					// skipped info has to be removed
					
					toRemove.add(packageName);
					continue;
				}
				
				// no update available, but skipAlways is set
				pinfos.add(pinfo);
			}
			
			for (String packageName : toRemove) {
				skipInfos.remove(packageName);
			}
		}
		
		return new SortedArrayList(pinfos, PInfoSorting.DEFAULT);
	}
}
