/*
 * Picks the UI theme once per process and maps it to a style, a list item view and layouts. On its
 * first call, resolveTheme reads Settings, or picks random indexes when themeRandom is set. It
 * caches themeId together with the modern colour or the header gradient in static fields, and
 * every public getter switches on that cached id. reset clears the cache so the next call reads
 * the settings again.
 */
package com.jalvoria.changelogviewer.core;

import android.content.Context;
import android.graphics.Color;

import com.jalvoria.changelogviewer.ArrayIds;
import com.jalvoria.changelogviewer.DrawableResourceIds;
import com.jalvoria.changelogviewer.LayoutResourceIds;
import com.jalvoria.changelogviewer.StyleIds;
import com.jalvoria.changelogviewer.layout.CardPInfoView;
import com.jalvoria.changelogviewer.layout.ClassicPInfoView;
import com.jalvoria.changelogviewer.layout.PInfoView;
import com.jalvoria.changelogviewer.layout.SimplePInfoView;

import java.util.Random;

/**
 * Helper for reading the selected Theme from Shared Preferences
 *
 */
public class ThemeHelper {
	
	/**
	 * True after the first resolveTheme call; while it is set, later Settings changes are ignored
	 * until reset.
	 */
	private static boolean initialized = false;
	private static int themeId = -1;
	private static int modernColor = 0;
	private static int gradientRes;

	private static int resolveTheme(Context context) {
		if (!initialized) {
			Settings settings = Settings.getInstance(context);
			int colorId = 0;
			if (settings.isThemeRandom()) {
				Random rand = new Random();
				themeId = rand.nextInt(context.getResources().getStringArray(ArrayIds.theme_ids).length);
				colorId = rand.nextInt(context.getResources().getStringArray(ArrayIds.theme_numbers).length);
			} else {
				themeId = settings.getTheme();
				colorId = settings.getThemeHighlightColour();
			}
			switch (themeId) {
				case 0:
					// Theme 0 parses the modern_colors entry at colorId into its highlight colour;
					// Color.parseColor throws IllegalArgumentException on a malformed string.
					modernColor = Color.parseColor(context.getResources().getStringArray(ArrayIds.modern_colors)[colorId]);
					break;
				case 2:
					// Theme 2 maps colorId to a header gradient, e.g. highlight 3 gives purple,
					// and any index outside 0..5 falls back to blue. Theme 1 needs neither value.
					switch (colorId) {
						case 0:
							gradientRes = DrawableResourceIds.header_gradient_blue;
							break;
						case 1:
							gradientRes = DrawableResourceIds.header_gradient_green;
							break;
						case 2:
							gradientRes = DrawableResourceIds.header_gradient_orange;
							break;
						case 3:
							gradientRes = DrawableResourceIds.header_gradient_purple;
							break;
						case 4:
							gradientRes = DrawableResourceIds.header_gradient_red;
							break;
						case 5:
							gradientRes = DrawableResourceIds.header_gradient_yellow;
							break;
						default:
							gradientRes = DrawableResourceIds.header_gradient_blue;
							break;
					}
					break;
			}
		}
		initialized = true;
		return themeId;
	}
	
	public static int getThemeStyle(Context context) {
		switch (resolveTheme(context)) {
			case 0:
				return StyleIds.ModernTheme;
			case 1:
				return StyleIds.HoloTheme;
			case 2:
				return StyleIds.HoloTheme;
		}
		// Ids outside 0..2 fall back to the modern style.
		return StyleIds.ModernTheme;
	}
	
	public static PInfoView createInfoView(Context context) {
		switch (resolveTheme(context)) {
			case 0:
				return new CardPInfoView(context, modernColor);
			case 1:
				return new SimplePInfoView(context, LayoutResourceIds.pinfo_item_layout_ics);
			case 2:
				return new ClassicPInfoView(context, gradientRes);
		}
		// The fallback view gets no highlight colour, unlike case 0.
		return new CardPInfoView(context);
	}
	
	public static int getHistoryItemLayout(Context context) {
		switch (resolveTheme(context)) {
			case 0:
				return LayoutResourceIds.history_list_item;
			case 1:
				return LayoutResourceIds.history_list_item_ics;
			case 2:
				return LayoutResourceIds.history_list_item_classic;
		}
		return  LayoutResourceIds.history_list_item;
	}
	
	public static int getAddItemLayout(Context context) {
		switch (resolveTheme(context)) {
			case 0:
				return LayoutResourceIds.add_pinfo_list_item_plain;
			case 1:
				return LayoutResourceIds.add_pinfo_list_item_plain;
			case 2:
				return LayoutResourceIds.add_pinfo_list_item_plain;
		}
		return LayoutResourceIds.add_pinfo_list_item_plain;
	}
	
	/**
	 * Leaves modernColor and gradientRes as they are; they are overwritten only when the next
	 * resolve picks theme 0 or theme 2.
	 */
	public synchronized static void reset() {
		themeId = -1;
		initialized = false;
	}

	
}
