/*
 * One int constant, 0x7f0e0000, whose upper half 0x7f0e no sibling class shares.
 */
package com.jalvoria.changelogviewer;

public final class StringResourceIds {
	public static final int notificationTextUpdates=0x7f0e0000;
}
