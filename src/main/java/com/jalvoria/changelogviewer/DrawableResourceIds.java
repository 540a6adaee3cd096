/*
 * Maps names to fixed int values, one public static final field per entry, with no methods and no
 * state beyond these constants. Every value shares the upper half 0x7f02, and the lower half
 * counts up by one per line from 0x0000 to 0x00a7, so the 168 entries are all distinct. Nothing
 * inside the class reads its own fields. Each sibling id class in this package uses its own upper
 * half, so no value here equals a value there.
 */
package com.jalvoria.changelogviewer;

/**
 * Final, so it cannot be subclassed. Every field is a compile-time constant, so the Java compiler
 * copies the number into each class that reads it. A changed value reaches those readers only once
 * they are recompiled as well. Being constant expressions, the fields can also serve as case
 * labels in a switch.
 */
public final class DrawableResourceIds {
	/**
	 * Position zero gets lower half zero: 0x7f020000 is 2130837504 in decimal. The largest value
	 * here, 0x7f0200a7, is still below Integer.MAX_VALUE (0x7fffffff), so every value is a
	 * positive int.
	 */
	public static final int abs__ab_bottom_solid_dark_holo=0x7f020000;
	public static final int abs__ab_bottom_solid_inverse_holo=0x7f020001;
	public static final int abs__ab_bottom_solid_light_holo=0x7f020002;
	public static final int abs__ab_bottom_transparent_dark_holo=0x7f020003;
	public static final int abs__ab_bottom_transparent_light_holo=0x7f020004;
	public static final int abs__ab_share_pack_holo_dark=0x7f020005;
	public static final int abs__ab_share_pack_holo_light=0x7f020006;
	public static final int abs__ab_solid_dark_holo=0x7f020007;
	public static final int abs__ab_solid_light_holo=0x7f020008;
	public static final int abs__ab_solid_shadow_holo=0x7f020009;
	public static final int abs__ab_stacked_solid_dark_holo=0x7f02000a;
	public static final int abs__ab_stacked_solid_light_holo=0x7f02000b;
	public static final int abs__ab_stacked_transparent_dark_holo=0x7f02000c;
	public static final int abs__ab_stacked_transparent_light_holo=0x7f02000d;
	public static final int abs__ab_transparent_dark_holo=0x7f02000e;
	public static final int abs__ab_transparent_light_holo=0x7f02000f;
	public static final int abs__activated_background_holo_dark=0x7f020010;
	public static final int abs__activated_background_holo_light=0x7f020011;
	/**
	 * Names run in ascending character order and values rise with them, so a line's zero-based
	 * position equals its lower half. This is the 19th entry, position 18, and 18 is 0x12.
	 */
	public static final int abs__btn_cab_done_default_holo_dark=0x7f020012;
	public static final int abs__btn_cab_done_default_holo_light=0x7f020013;
	public static final int abs__btn_cab_done_focused_holo_dark=0x7f020014;
	public static final int abs__btn_cab_done_focused_holo_light=0x7f020015;
	public static final int abs__btn_cab_done_holo_dark=0x7f020016;
	public static final int abs__btn_cab_done_holo_light=0x7f020017;
	public static final int abs__btn_cab_done_pressed_holo_dark=0x7f020018;
	public static final int abs__btn_cab_done_pressed_holo_light=0x7f020019;
	public static final int abs__cab_background_bottom_holo_dark=0x7f02001a;
	public static final int abs__cab_background_bottom_holo_light=0x7f02001b;
	public static final int abs__cab_background_top_holo_dark=0x7f02001c;
	public static final int abs__cab_background_top_holo_light=0x7f02001d;
	/**
	 * Entries ending in _dark and _light often sit side by side and differ by one, as here with
	 * 0x1e and 0x1f on the next line. The order comes from the names, not from any pairing in the
	 * code.
	 */
	public static final int abs__ic_ab_back_holo_dark=0x7f02001e;
	public static final int abs__ic_ab_back_holo_light=0x7f02001f;
	public static final int abs__ic_cab_done_holo_dark=0x7f020020;
	public static final int abs__ic_cab_done_holo_light=0x7f020021;
	public static final int abs__ic_clear=0x7f020022;
	public static final int abs__ic_clear_disabled=0x7f020023;
	public static final int abs__ic_clear_holo_light=0x7f020024;
	public static final int abs__ic_clear_normal=0x7f020025;
	public static final int abs__ic_clear_search_api_disabled_holo_light=0x7f020026;
	public static final int abs__ic_clear_search_api_holo_light=0x7f020027;
	public static final int abs__ic_commit_search_api_holo_dark=0x7f020028;
	public static final int abs__ic_commit_search_api_holo_light=0x7f020029;
	/**
	 * abs__ic_go, at position 42, is 0x2a. It sorts before abs__ic_go_search_api_holo_light
	 * because a prefix always precedes its extensions in character order.
	 */
	public static final int abs__ic_go=0x7f02002a;
	public static final int abs__ic_go_search_api_holo_light=0x7f02002b;
	public static final int abs__ic_menu_moreoverflow_holo_dark=0x7f02002c;
	public static final int abs__ic_menu_moreoverflow_holo_light=0x7f02002d;
	public static final int abs__ic_menu_moreoverflow_normal_holo_dark=0x7f02002e;
	public static final int abs__ic_menu_moreoverflow_normal_holo_light=0x7f02002f;
	public static final int abs__ic_menu_share_holo_dark=0x7f020030;
	public static final int abs__ic_menu_share_holo_light=0x7f020031;
	public static final int abs__ic_search=0x7f020032;
	public static final int abs__ic_search_api_holo_light=0x7f020033;
	public static final int abs__ic_voice_search=0x7f020034;
	public static final int abs__ic_voice_search_api_holo_light=0x7f020035;
	public static final int abs__item_background_holo_dark=0x7f020036;
	public static final int abs__item_background_holo_light=0x7f020037;
	public static final int abs__list_activated_holo=0x7f020038;
	public static final int abs__list_divider_holo_dark=0x7f020039;
	public static final int abs__list_divider_holo_light=0x7f02003a;
	public static final int abs__list_focused_holo=0x7f02003b;
	public static final int abs__list_longpressed_holo=0x7f02003c;
	public static final int abs__list_pressed_holo_dark=0x7f02003d;
	public static final int abs__list_pressed_holo_light=0x7f02003e;
	/**
	 * The longest names do not alter the spacing: 0x7f02003f is exactly one more than 0x7f02003e
	 * above it.
	 */
	public static final int abs__list_selector_background_transition_holo_dark=0x7f02003f;
	public static final int abs__list_selector_background_transition_holo_light=0x7f020040;
	public static final int abs__list_selector_disabled_holo_dark=0x7f020041;
	public static final int abs__list_selector_disabled_holo_light=0x7f020042;
	public static final int abs__list_selector_holo_dark=0x7f020043;
	public static final int abs__list_selector_holo_light=0x7f020044;
	public static final int abs__menu_dropdown_panel_holo_dark=0x7f020045;
	public static final int abs__menu_dropdown_panel_holo_light=0x7f020046;
	public static final int abs__progress_bg_holo_dark=0x7f020047;
	public static final int abs__progress_bg_holo_light=0x7f020048;
	public static final int abs__progress_horizontal_holo_dark=0x7f020049;
	public static final int abs__progress_horizontal_holo_light=0x7f02004a;
	public static final int abs__progress_medium_holo=0x7f02004b;
	public static final int abs__progress_primary_holo_dark=0x7f02004c;
	public static final int abs__progress_primary_holo_light=0x7f02004d;
	public static final int abs__progress_secondary_holo_dark=0x7f02004e;
	public static final int abs__progress_secondary_holo_light=0x7f02004f;
	public static final int abs__search_dropdown_dark=0x7f020050;
	public static final int abs__search_dropdown_light=0x7f020051;
	/**
	 * Digits sort before letters, which places abs__spinner_48_inner_holo (0x52) and
	 * abs__spinner_48_outer_holo (0x53) ahead of the abs__spinner_ab names.
	 */
	public static final int abs__spinner_48_inner_holo=0x7f020052;
	public static final int abs__spinner_48_outer_holo=0x7f020053;
	public static final int abs__spinner_ab_default_holo_dark=0x7f020054;
	public static final int abs__spinner_ab_default_holo_light=0x7f020055;
	public static final int abs__spinner_ab_disabled_holo_dark=0x7f020056;
	public static final int abs__spinner_ab_disabled_holo_light=0x7f020057;
	public static final int abs__spinner_ab_focused_holo_dark=0x7f020058;
	public static final int abs__spinner_ab_focused_holo_light=0x7f020059;
	public static final int abs__spinner_ab_holo_dark=0x7f02005a;
	public static final int abs__spinner_ab_holo_light=0x7f02005b;
	public static final int abs__spinner_ab_pressed_holo_dark=0x7f02005c;
	public static final int abs__spinner_ab_pressed_holo_light=0x7f02005d;
	/**
	 * Position 94 is 0x5e, matching abs__tab_indicator_ab_holo. The five abs__tab entries fill
	 * 0x5e through 0x62 with no gap.
	 */
	public static final int abs__tab_indicator_ab_holo=0x7f02005e;
	public static final int abs__tab_selected_focused_holo=0x7f02005f;
	public static final int abs__tab_selected_holo=0x7f020060;
	public static final int abs__tab_selected_pressed_holo=0x7f020061;
	public static final int abs__tab_unselected_pressed_holo=0x7f020062;
	public static final int abs__textfield_search_default_holo_dark=0x7f020063;
	public static final int abs__textfield_search_default_holo_light=0x7f020064;
	public static final int abs__textfield_search_right_default_holo_dark=0x7f020065;
	public static final int abs__textfield_search_right_default_holo_light=0x7f020066;
	public static final int abs__textfield_search_right_selected_holo_dark=0x7f020067;
	public static final int abs__textfield_search_right_selected_holo_light=0x7f020068;
	public static final int abs__textfield_search_selected_holo_dark=0x7f020069;
	public static final int abs__textfield_search_selected_holo_light=0x7f02006a;
	public static final int abs__textfield_searchview_holo_dark=0x7f02006b;
	public static final int abs__textfield_searchview_holo_light=0x7f02006c;
	public static final int abs__textfield_searchview_right_holo_dark=0x7f02006d;
	public static final int abs__textfield_searchview_right_holo_light=0x7f02006e;
	/**
	 * abs__toast_frame at 0x6f ends the run of abs__ names, which spans lower halves 0x00 through
	 * 0x6f, 112 entries in all.
	 */
	public static final int abs__toast_frame=0x7f02006f;
	/**
	 * Numbering carries on without a gap past the prefix change. appaware_banner_blue is 0x70, one
	 * above abs__toast_frame, because 'b' sorts before 'p' at the second character.
	 */
	public static final int appaware_banner_blue=0x7f020070;
	public static final int back_black_pressable=0x7f020071;
	public static final int back_transparent_pressable=0x7f020072;
	public static final int back_transparent_pressable_grey=0x7f020073;
	public static final int black_solid=0x7f020074;
	public static final int dropdown_back=0x7f020075;
	public static final int gradient_blue=0x7f020076;
	public static final int gradient_purple=0x7f020077;
	public static final int grey_card=0x7f020078;
	public static final int grey_card_highlighted=0x7f020079;
	/**
	 * The six header_gradient entries take 0x7a through 0x7f in the alphabetical order of their
	 * suffixes, blue first and yellow last.
	 */
	public static final int header_gradient_blue=0x7f02007a;
	public static final int header_gradient_green=0x7f02007b;
	public static final int header_gradient_orange=0x7f02007c;
	public static final int header_gradient_purple=0x7f02007d;
	public static final int header_gradient_red=0x7f02007e;
	public static final int header_gradient_yellow=0x7f02007f;
	/**
	 * The lower half reaches 0x80 here, which is 128, so this is the 129th entry. The upper half
	 * stays 0x7f02 because 168 entries never overflow the 16-bit lower half.
	 */
	public static final int ic_action_action_search=0x7f020080;
	public static final int ic_action_navigation_refresh=0x7f020081;
	public static final int ic_dashclock=0x7f020082;
	public static final int ic_menu_add=0x7f020083;
	public static final int ic_menu_check=0x7f020084;
	public static final int ic_menu_check_holo_light=0x7f020085;
	public static final int ic_menu_delete=0x7f020086;
	public static final int ic_menu_delete_holo_light=0x7f020087;
	public static final int ic_menu_history=0x7f020088;
	public static final int ic_menu_info_details=0x7f020089;
	public static final int ic_menu_mark=0x7f02008a;
	public static final int ic_menu_moreoverflow_normal_holo_light=0x7f02008b;
	public static final int ic_menu_play_clip=0x7f02008c;
	public static final int ic_menu_preferences=0x7f02008d;
	public static final int ic_menu_settings_holo_light=0x7f02008e;
	public static final int ic_menu_share=0x7f02008f;
	public static final int ic_menu_share_holo_light=0x7f020090;
	public static final int ic_menu_shop_holo_dark=0x7f020091;
	public static final int ic_menu_shop_holo_light=0x7f020092;
	public static final int ic_stat_notify=0x7f020093;
	/**
	 * icon here is 0x7f020094, but ViewResourceIds also declares icon, as 0x7f060068. With static
	 * imports of both classes, an unqualified icon fails to compile as ambiguous, so qualify it
	 * with the class name.
	 */
	public static final int icon=0x7f020094;
	public static final int icon_donate=0x7f020095;
	public static final int icon_exclamation=0x7f020096;
	public static final int item_back_card=0x7f020097;
	public static final int item_gradient=0x7f020098;
	public static final int list_item_back=0x7f020099;
	public static final int placeholder_icon=0x7f02009a;
	/**
	 * shadow likewise has a namesake in ViewResourceIds: 0x7f06005b there and 0x7f02009b here, two
	 * ints that differ in both halves.
	 */
	public static final int shadow=0x7f02009b;
	public static final int shadow_horizontal=0x7f02009c;
	public static final int shadow_inverted=0x7f02009d;
	public static final int standard_icon=0x7f02009e;
	/**
	 * The seven vpi__ entries, vpi__tab_indicator through vpi__tab_unselected_pressed_holo, hold
	 * 0x9f through 0xa5.
	 */
	public static final int vpi__tab_indicator=0x7f02009f;
	public static final int vpi__tab_selected_focused_holo=0x7f0200a0;
	public static final int vpi__tab_selected_holo=0x7f0200a1;
	public static final int vpi__tab_selected_pressed_holo=0x7f0200a2;
	public static final int vpi__tab_unselected_focused_holo=0x7f0200a3;
	public static final int vpi__tab_unselected_holo=0x7f0200a4;
	public static final int vpi__tab_unselected_pressed_holo=0x7f0200a5;
	public static final int white_card=0x7f0200a6;
	/**
	 * yellow_card closes the table at 0x7f0200a7. Since 0xa7 is 167, positions 0 through 167 make
	 * 168 constants. Masking any field here with value & 0xffff gives its position; for example,
	 * 0x7f020094 & 0xffff = 148 for icon.
	 */
	public static final int yellow_card=0x7f0200a7;
}
