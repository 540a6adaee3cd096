/*
 * Holds named integer identifiers for boolean resources as static final fields, which the compiler
 * inlines at each use.
 */
package com.jalvoria.changelogviewer;

/**
 * There are fourteen constants with consecutive values in declaration order: six prefixed abs__,
 * five for the default indicator settings, then dualMode, actionBarTabs and
 * showQuickCategorySwitch. A new constant needs a value that none of these already uses.
 */
public final class BoolIds {

    /** abs__action_bar_embed_tabs
           */
        public static final int abs__action_bar_embed_tabs = 0x7f070000;

    /** abs__split_action_bar_is_narrow
           */
        public static final int abs__split_action_bar_is_narrow = 0x7f070001;

    /** abs__action_bar_expanded_action_views_exclusive
           */
        public static final int abs__action_bar_expanded_action_views_exclusive = 0x7f070002;

    /** abs__config_showMenuShortcutsWhenKeyboardPresent
           */
        public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 0x7f070003;

    /** abs__config_actionMenuItemAllCaps
           */
        public static final int abs__config_actionMenuItemAllCaps = 0x7f070004;

    /** abs__config_allowActionMenuItemTextWithIcon
           */
        public static final int abs__config_allowActionMenuItemTextWithIcon = 0x7f070005;

    /** default_circle_indicator_centered
           */
        public static final int default_circle_indicator_centered = 0x7f070006;

    /** default_circle_indicator_snap
           */
        public static final int default_circle_indicator_snap = 0x7f070007;

    /** default_line_indicator_centered
           */
        public static final int default_line_indicator_centered = 0x7f070008;

    /** default_title_indicator_selected_bold
           */
        public static final int default_title_indicator_selected_bold = 0x7f070009;

    /** default_underline_indicator_fades
           */
        public static final int default_underline_indicator_fades = 0x7f07000a;

    /** dualMode
           */
        public static final int dualMode = 0x7f07000b;

    /** actionBarTabs
           */
        public static final int actionBarTabs = 0x7f07000c;

    /** showQuickCategorySwitch
           */
        public static final int showQuickCategorySwitch = 0x7f07000d;

}
