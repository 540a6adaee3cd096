/*
 * Holds named integer identifiers for array resources as static final fields, so code refers to
 * each array by name; as compile-time constants they are inlined wherever they are used.
 */
package com.jalvoria.changelogviewer;

/**
 * All eleven values are distinct, but they are not in declaration order: theme_ids and icons hold
 * the two highest values although they are not declared last.
 */
public final class ArrayIds {

    /** theme_numbers
           */
        public static final int theme_numbers = 0x7f0d0000;

    /** modern_colors
           */
        public static final int modern_colors = 0x7f0d0001;

    /** favoriteScreen_numbers
           */
        public static final int favoriteScreen_numbers = 0x7f0d0002;

    /** favoriteCategory_names
           */
        public static final int favoriteCategory_names = 0x7f0d0003;

    /** favoriteCategory_numbers
           */
        public static final int favoriteCategory_numbers = 0x7f0d0004;

    /** favoriteScreen_names
           */
        public static final int favoriteScreen_names = 0x7f0d0005;

    /** theme_ids
           */
        public static final int theme_ids = 0x7f0d0009;

    /** theme_id_numbers
           */
        public static final int theme_id_numbers = 0x7f0d0006;

    /** icon_numbers
           */
        public static final int icon_numbers = 0x7f0d0007;

    /** icons
           */
        public static final int icons = 0x7f0d000a;

    /** theme_names
           */
        public static final int theme_names = 0x7f0d0008;

}
