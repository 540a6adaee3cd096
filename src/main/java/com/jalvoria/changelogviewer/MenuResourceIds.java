/*
 * Four int constants, 0x7f0f0000 through 0x7f0f0003, numbered by one in ascending name order.
 */
package com.jalvoria.changelogviewer;

public final class MenuResourceIds {
	public static final int add_observed_options=0x7f0f0000;
	public static final int contextmenu_skip=0x7f0f0001;
	public static final int history_options=0x7f0f0002;
	public static final int options=0x7f0f0003;
}
