/*
 * One int constant, about, fixed at 0x7f050000 with upper half 0x7f05.
 */
package com.jalvoria.changelogviewer;

public final class MiscResourceIds {
	public static final int about=0x7f050000;
}
