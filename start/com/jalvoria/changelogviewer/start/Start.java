package com.jalvoria.changelogviewer.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host (run as the README says, not part of the tests):
 * sets up the device from the file named by -Ddevice, the market stand-in's catalog from -Dmarket.catalog, launches -Dactivity (default MainActivity)
 * with -Daction and -Dextras (key=value,key=value), prints what the screen shows and writes a PNG
 * screenshot to -Dscreenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		System.setProperty("market.catalog", System.getProperty("market.catalog", "stubs/sample/catalog.json"));
		DeviceSetup.apply(context, new File(System.getProperty("device", "stubs/sample/device.json")));
		String name = System.getProperty("activity", "MainActivity");
		Class<? extends Activity> type = Class.forName("com.jalvoria.changelogviewer." + name).asSubclass(Activity.class);
		Intent intent = new Intent(context, type);
		intent.setAction(System.getProperty("action", Intent.ACTION_MAIN));
		for (String extra : System.getProperty("extras", "").split(",")) {
			if (extra.contains("=")) {
				intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
		}
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		print(root, "");
		File shot = new File(System.getProperty("screenshot", "target/screenshot.png"));
		shot.getAbsoluteFile().getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(shot)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + shot.getAbsolutePath());
	}

	/** Lets the app's background tasks finish and the main thread handle what they post. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	/** Prints the shown texts: one line a list row, one line every other text. */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				System.out.println(indent + text.toString().replace('\n', ' '));
			}
		} else if (view.getParent() instanceof AbsListView) {
			StringBuilder row = new StringBuilder();
			collect(view, row);
			System.out.println(indent + "- " + row);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			if (view instanceof ViewPager) {
				ViewPager pager = (ViewPager) view;
				System.out.println(indent + "[" + pager.getAdapter().getPageTitle(pager.getCurrentItem()) + "]");
			}
			for (int i = 0; i < group.getChildCount(); i++) {
				// a pager shows only its current page
				if (!(view instanceof ViewPager) || group.getChildAt(i).getLeft() == view.getScrollX()) {
					print(group.getChildAt(i), indent);
				}
			}
		}
	}

	private static void collect(View view, StringBuilder row) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			row.append(row.length() > 0 ? " | " : "").append(((TextView) view).getText().toString().replace('\n', ' '));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), row);
			}
		}
	}
}
