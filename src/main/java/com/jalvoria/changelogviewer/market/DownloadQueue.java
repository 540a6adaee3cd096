/*
 * Batches download requests for package info and records, in the history database, an empty
 * changelog for each package found to be absent from the market. processBatch looks up all
 * requested packages in one bulk call, gives intense requests that missed a second, individual
 * check, and saves an entry with no changes for those still missing. The singleton must first be
 * created on the main thread, and it reads the SIM country once to decide the carrier rule.
 */
package com.jalvoria.changelogviewer.market;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.core.RequestQueue;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DownloadQueue extends RequestQueue
{
    private static DownloadQueue sInstance;

    public static synchronized DownloadQueue getInstance(Context context)
    {
        if (null == sInstance)
        {
            sInstance = new DownloadQueue(context);
        }
        return sInstance;
    }

    private final MarketClient checker;
    private final HistoryManager historyManager;
    private final boolean isUsCarrier;

    private DownloadQueue(Context context)
    {
        super(500, 10);
        if (!AppSorter.isMainThread())
        {
            throw new RuntimeException(
                    "Download Queue must be initialized on the main thread.");
        }

        checker = MarketClient.getInstance(context);
        historyManager = HistoryManager.getInstance(context);

        String carrierCountryCode = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        // The SIM country code is compared with "us" regardless of case.
        isUsCarrier = carrierCountryCode.toLowerCase(Locale.getDefault()).equals("us");
    }

    @Override
    protected void processBatch(Collection requests)
    {
        Map<AbstractPInfo, DownloadRequest> lookup = new HashMap<AbstractPInfo, DownloadRequest>();
        for (DownloadRequest request : (Collection<DownloadRequest>) requests)
        {
            // The map is keyed by package info, so when two requests have equal infos only the
            // later one is kept.
            lookup.put(request.getInfo(), request);
        }

        // Each result key is looked up again in this map to find the request it came from.
        Map<AbstractPInfo, Boolean> results = checker.lookupPackages(lookup.keySet(), true);
        for (Map.Entry<AbstractPInfo, Boolean> entry : results.entrySet())
        {
            DownloadRequest request = lookup.get(entry.getKey());
            AbstractPInfo pInfo = request.getInfo();
            // Packages found on the market get no history entry in this method.
            boolean isOnMarket = entry.getValue();
            /*
             * Packages missing from the bulk lookup get an individual market
             * check, except on US carriers and for system apps.
             */
            if (!isOnMarket && request.isIntense())
            {
                boolean shouldCheckMarket = true;

                if (isUsCarrier)
                {
                    shouldCheckMarket = false;
                }

                if (pInfo instanceof LocalPInfo && ((LocalPInfo) pInfo).isSystemApp())
                {
                    shouldCheckMarket = false;
                }

                if (shouldCheckMarket)
                {
                    isOnMarket = checker.isOnMarket(pInfo, false);
                }
            }

            // Not on the market: store an entry without a changelog.
            if (!isOnMarket)
            {
                // Installed packages are saved under their installed version; others are saved
                // under version code 0 with an empty name. An empty changelog never overwrites a
                // stored non-empty one, as HistoryManager.store shows.
                if (pInfo instanceof LocalPInfo)
                {
                    LocalPInfo lPinfo = (LocalPInfo) pInfo;
                    historyManager.saveEntry(lPinfo, "", lPinfo.getInstalledVersionName(),
                            lPinfo.getInstalledVersionCode());
                }
                else
                {
                    historyManager.saveEntry(pInfo, "", "", 0);
                }

            }
        }
    }
}
