/*
 * Holds 43 int constants, one per name, with no methods or state. All share the upper half 0x7f03,
 * which the sibling id classes do not use, and the lower half runs from 0x0000 to 0x002a in
 * declaration order, which is ascending name order.
 */
package com.jalvoria.changelogviewer;

/**
 * Qualify fields with the class name: abs__action_mode_bar is 0x7f030007 here but 0x7f06002f in
 * ViewResourceIds, so the same simple name stands for two ints.
 */
public final class LayoutResourceIds {
	/**
	 * Position zero, 0x7f030000, is 2130903040 in decimal.
	 */
	public static final int about_layout=0x7f030000;
	public static final int abs__action_bar_home=0x7f030001;
	public static final int abs__action_bar_tab=0x7f030002;
	public static final int abs__action_bar_tab_bar_view=0x7f030003;
	public static final int abs__action_bar_title_item=0x7f030004;
	public static final int abs__action_menu_item_layout=0x7f030005;
	public static final int abs__action_menu_layout=0x7f030006;
	public static final int abs__action_mode_bar=0x7f030007;
	public static final int abs__action_mode_close_item=0x7f030008;
	public static final int abs__activity_chooser_view=0x7f030009;
	public static final int abs__activity_chooser_view_list_item=0x7f03000a;
	public static final int abs__list_menu_item_checkbox=0x7f03000b;
	public static final int abs__list_menu_item_icon=0x7f03000c;
	public static final int abs__list_menu_item_radio=0x7f03000d;
	public static final int abs__popup_menu_item_layout=0x7f03000e;
	public static final int abs__screen_action_bar=0x7f03000f;
	public static final int abs__screen_action_bar_overlay=0x7f030010;
	public static final int abs__screen_simple=0x7f030011;
	public static final int abs__screen_simple_overlay_action_mode=0x7f030012;
	public static final int abs__search_dropdown_item_icons_2line=0x7f030013;
	public static final int abs__search_view=0x7f030014;
	public static final int abs__simple_dropdown_hint=0x7f030015;
	/**
	 * add_observed_layout takes 0x16, that is 22, because 22 names precede it: about_layout and 21
	 * abs__ entries.
	 */
	public static final int add_observed_layout=0x7f030016;
	public static final int add_pinfo_list_item_plain=0x7f030017;
	public static final int appaware_banner=0x7f030018;
	public static final int choose_system_apps_layout=0x7f030019;
	public static final int choose_system_apps_list_item=0x7f03001a;
	public static final int history_fragment_layout=0x7f03001b;
	public static final int history_list_item=0x7f03001c;
	public static final int history_list_item_classic=0x7f03001d;
	public static final int history_list_item_ics=0x7f03001e;
	public static final int layout_updateprogress=0x7f03001f;
	public static final int list_layout=0x7f030020;
	public static final int main_activity=0x7f030021;
	public static final int pinfo_item_layout_card=0x7f030022;
	public static final int pinfo_item_layout_classic=0x7f030023;
	public static final int pinfo_item_layout_ics=0x7f030024;
	public static final int premium_migrate_layout=0x7f030025;
	public static final int sherlock_spinner_dropdown_item=0x7f030026;
	public static final int sherlock_spinner_item=0x7f030027;
	public static final int spinner_like_view=0x7f030028;
	public static final int status_bar_latest_event_content=0x7f030029;
	/**
	 * test_layout closes the list at 0x2a, which is 42, the zero-based position of the 43rd entry.
	 */
	public static final int test_layout=0x7f03002a;
}
