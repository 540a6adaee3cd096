package com.jalvoria.changelogviewer.pinfo2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.core.RequestQueue;

import java.util.Collection;
import java.util.List;

/**
 * Singleton request queue that loads app icons for installed packages in the background.
 * schedulePreload posts a task to a Handler; after one second the task lists local packages,
 * preloadList enqueues one item per package, and processBatch decodes each icon downsampled toward
 * iconSize. Each entry then gets its icon, or the shared placeholder on failure, and its loaded
 * flag refreshed.
 */
public class IconPreloader extends RequestQueue {
	private final PackageManager packageManager;
	private final int iconSize;

	private static IconPreloader instance;

	/**
	 * Only the first caller's context is used; later contexts are ignored once the instance
	 * exists.
	 */
	public static synchronized IconPreloader getInstance(Context context) {
		if (instance == null) {
			instance = new IconPreloader(context);
		}

		return instance;
	}

	private IconPreloader(Context context) {
		super(1, 1);

		packageManager = context.getPackageManager();
		iconSize = AppSorter.dpToPx(50, context);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void processBatch(Collection items) {
		Bitmap icon;

		for (ChangelogItem item : (Collection<ChangelogItem>) items) {
			// Every item must be a ChangelogItem holding a LocalPInfo; the cast is outside the
			// try, so other types throw.
			LocalPInfo info = (LocalPInfo) item.getInfo();

			try {
				final String packageName = info.getPackageName();
				final Resources res = packageManager
						.getResourcesForApplication(packageName);
				final ApplicationInfo appInfo = packageManager
						.getApplicationInfo(packageName, 0);

				icon = decodeSampledIcon(res, appInfo.icon);
				info.setAppIcon(new BitmapDrawable(res, icon));
			} catch (Exception e) {
				e.printStackTrace();
				// A failed load still sets a non-null icon, so the entry is marked loaded.
				info.setAppIcon(LocalPInfo.placeholderIcon);
			} finally {
				// Runs on success and failure alike, so isExtraLoaded reflects the icon just set.
				info.updateExtraLoaded();
			}
		}
	}

	// Decodes the icon with the largest power-of-two downsampling that keeps it at least iconSize
	private Bitmap decodeSampledIcon(Resources res, int id) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// First pass reads only the dimensions, without allocating pixels.
		BitmapFactory.decodeResource(res, id, options);

		int width = options.outWidth;
		int height = options.outHeight;
		int sampleSize = 1;

		// Example with iconSize 50: a 192x192 icon halves to 96 (96 >= 50), then stops since 48 <
		// 50, giving sampleSize 2 and about 96x96 pixels.
		while ((width / 2) >= iconSize && (height / 2) >= iconSize) {
			width /= 2;
			height /= 2;
			sampleSize *= 2;
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;

		return BitmapFactory.decodeResource(res, id, options);
	}

	public void schedulePreload(Context context, Handler handler) {
		// Delay in milliseconds before the preload task runs.
		int delay = 1000;

		handler.postDelayed(new IconPreloadTask(this, context), delay);
	}
	
	public void preloadAll(Context context) {
		final List<LocalPInfo> list = PInfoRepository.getLocalPInfos(context);
		preloadList(list);
	}
	
	public void preloadList(List<LocalPInfo> list) {
		for (LocalPInfo item : list) {
			// Every entry is queued with key "preload".
			enqueue(new ChangelogItem("preload", true, item));
		}
	}
}
