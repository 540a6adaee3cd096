/*
 * Maps 128 names to int constants sharing the upper half 0x7f06, again with no methods or state.
 * Declaration order is ascending name order, but unlike the drawable and layout tables the values
 * do not follow it. Layout_updateProgress, listed first, is 0x7f060052, and wrap_content, listed
 * last, is 0x7f060000. Every value lies between 0x7f060000 and 0x7f06007f, so value & 0xffff falls
 * in 0 to 127, yet a line's position gives no clue to its value.
 */
package com.jalvoria.changelogviewer;

/**
 * These are compile-time constants, so they can be case labels in a switch over an int supplied
 * elsewhere. Look them up by field name, because nothing in this table ties a value to where its
 * line sits.
 */
public final class ViewResourceIds {
	/**
	 * Names starting with an upper-case letter sort first, since upper-case letters come before
	 * lower-case ones in character order. That is why the two Layout_updateProgress entries head
	 * the list.
	 */
	public static final int Layout_updateProgress=0x7f060052;
	public static final int Layout_updateProgress_ref=0x7f060059;
	/**
	 * Neighbouring lines can have values far apart or even descending: 0x19 here, 0x2a on the next
	 * line and 0x29 on the one after.
	 */
	public static final int aboutWebView=0x7f060019;
	public static final int abs__action_bar=0x7f06002a;
	public static final int abs__action_bar_container=0x7f060029;
	public static final int abs__action_bar_subtitle=0x7f06001b;
	public static final int abs__action_bar_title=0x7f06001a;
	public static final int abs__action_context_bar=0x7f06002b;
	public static final int abs__action_menu_divider=0x7f06000c;
	public static final int abs__action_menu_presenter=0x7f06000d;
	public static final int abs__action_mode_bar=0x7f06002f;
	public static final int abs__action_mode_bar_stub=0x7f06002e;
	public static final int abs__action_mode_close_button=0x7f06001e;
	public static final int abs__activity_chooser_view_content=0x7f06001f;
	public static final int abs__checkbox=0x7f060026;
	public static final int abs__content=0x7f06002c;
	public static final int abs__default_activity_button=0x7f060022;
	public static final int abs__expand_activities_button=0x7f060020;
	public static final int abs__home=0x7f06000a;
	public static final int abs__icon=0x7f060024;
	public static final int abs__image=0x7f060021;
	public static final int abs__imageButton=0x7f06001c;
	public static final int abs__list_item=0x7f060023;
	public static final int abs__progress_circular=0x7f06000e;
	public static final int abs__progress_horizontal=0x7f06000f;
	public static final int abs__radio=0x7f060027;
	public static final int abs__search_badge=0x7f060032;
	public static final int abs__search_bar=0x7f060031;
	public static final int abs__search_button=0x7f060033;
	public static final int abs__search_close_btn=0x7f060038;
	public static final int abs__search_edit_frame=0x7f060034;
	public static final int abs__search_go_btn=0x7f06003a;
	public static final int abs__search_mag_icon=0x7f060035;
	public static final int abs__search_plate=0x7f060036;
	public static final int abs__search_src_text=0x7f060037;
	public static final int abs__search_voice_btn=0x7f06003b;
	public static final int abs__shortcut=0x7f060028;
	public static final int abs__split_action_bar=0x7f06002d;
	public static final int abs__submit_area=0x7f060039;
	public static final int abs__textButton=0x7f06001d;
	public static final int abs__title=0x7f060025;
	public static final int abs__up=0x7f06000b;
	public static final int bottom=0x7f060013;
	public static final int buttonAdd=0x7f06006d;
	public static final int buttonCheck=0x7f06006e;
	public static final int buttonClear=0x7f06006f;
	public static final int buttonDownloadCD=0x7f060067;
	public static final int buttonExportData=0x7f060066;
	public static final int buttonGet=0x7f06006c;
	public static final int buttonSelectAll=0x7f060042;
	public static final int buttonStart=0x7f060070;
	public static final int buttonUnselectAll=0x7f060043;
	public static final int button_search_pinfo=0x7f06003d;
	public static final int checkBox=0x7f060046;
	/**
	 * The three context_skip names do take consecutive values, 0x74, 0x75 and 0x76.
	 */
	public static final int context_skip=0x7f060074;
	public static final int context_skip_always=0x7f060075;
	public static final int context_skip_reset=0x7f060076;
	/**
	 * The smallest values, 0x00 through 0x09, are scattered across the list under names such as
	 * disableHome (0x09), homeAsUp (0x06), normal (0x01) and wrap_content (0x00).
	 */
	public static final int disableHome=0x7f060009;
	public static final int editText1=0x7f060071;
	public static final int editText_pinfo_name=0x7f06003c;
	public static final int edit_query=0x7f060030;
	public static final int expandable=0x7f060018;
	public static final int expandable_toggle_button=0x7f060017;
	public static final int historyLayout=0x7f06005c;
	public static final int homeAsUp=0x7f060006;
	public static final int horizontalScrollView1=0x7f06006b;
	/**
	 * icon here is 0x7f060068, while DrawableResourceIds.icon is 0x7f020094, so the same simple
	 * name stands for two different ints.
	 */
	public static final int icon=0x7f060068;
	public static final int imageViewBanner=0x7f060041;
	public static final int imageViewHistoryIcon=0x7f06004a;
	public static final int imageViewTest=0x7f060072;
	public static final int imageView_icon=0x7f060044;
	public static final int imageView_pinfo_icon=0x7f06003e;
	public static final int layoutOnlineSkip=0x7f06005e;
	public static final int layout_classic_header=0x7f060065;
	public static final int linearLayout_pinfo_body=0x7f06005d;
	public static final int listMode=0x7f060002;
	public static final int mainActivityRootLayout=0x7f060055;
	public static final int mainPager=0x7f060058;
	public static final int mainRelativeLayout=0x7f060056;
	public static final int mainSecondRootLayout=0x7f06005a;
	public static final int multiple=0x7f060016;
	public static final int none=0x7f060010;
	public static final int normal=0x7f060001;
	public static final int notification_progressBar=0x7f06006a;
	/**
	 * options_about holds the largest value in the class, 0x7f06007f, whose lower half of 127 is
	 * the top of the 0 to 127 range. The other options_ names, holding 0x73 and 0x77 through 0x7e,
	 * sit on other lines out of value order.
	 */
	public static final int options_about=0x7f06007f;
	public static final int options_add=0x7f060078;
	public static final int options_add_observed_recently_uninstalled=0x7f060073;
	public static final int options_history_share=0x7f060077;
	public static final int options_launchMarket=0x7f06007d;
	public static final int options_mark_seen=0x7f060079;
	public static final int options_pref=0x7f06007e;
	public static final int options_recently_uninstalled=0x7f06007a;
	public static final int options_search=0x7f06007b;
	public static final int options_updateCheck=0x7f06007c;
	public static final int pagerTitles_ref=0x7f060057;
	public static final int pinfoButtonBar=0x7f060064;
	public static final int pinfoSlideLayout=0x7f060063;
	public static final int pinfo_card_separator1=0x7f06004e;
	public static final int progressBar1=0x7f060054;
	public static final int relativeLayoutFragment=0x7f060048;
	public static final int relativeLayoutHistoryHeading=0x7f060049;
	/**
	 * shadow is 0x7f06005b here against 0x7f02009b in DrawableResourceIds, so the shared name does
	 * not imply a shared value.
	 */
	public static final int shadow=0x7f06005b;
	public static final int showCustom=0x7f060008;
	public static final int showHome=0x7f060005;
	public static final int showTitle=0x7f060007;
	public static final int single=0x7f060015;
	public static final int tabMode=0x7f060003;
	public static final int textView1=0x7f060053;
	public static final int textViewChangelog=0x7f06004f;
	public static final int textViewDate=0x7f06004d;
	public static final int textViewHistoryHeading=0x7f06004b;
	public static final int textViewVersion=0x7f06004c;
	public static final int textView_changelog_version=0x7f060062;
	public static final int textView_label=0x7f060045;
	public static final int textView_pinfo_changelog=0x7f060061;
	public static final int textView_pinfo_date=0x7f060040;
	public static final int textView_pinfo_label=0x7f06003f;
	public static final int textView_pinfo_onlineVersion=0x7f06005f;
	public static final int textView_pinfo_skipStatus=0x7f060060;
	public static final int textView_sub_label=0x7f060047;
	/**
	 * title is 0x7f060069 and abs__title is 0x7f060025. The names differ only by prefix, and the
	 * values differ by 0x44, which is 68.
	 */
	public static final int title=0x7f060069;
	public static final int top=0x7f060014;
	public static final int triangle=0x7f060011;
	public static final int underline=0x7f060012;
	public static final int useLogo=0x7f060004;
	public static final int viewBottomSeperator=0x7f060051;
	public static final int viewTopSeperator=0x7f060050;
	/**
	 * wrap_content, last in name order, holds the smallest value, 0x7f060000, which is 2131099648
	 * in decimal.
	 */
	public static final int wrap_content=0x7f060000;
}
