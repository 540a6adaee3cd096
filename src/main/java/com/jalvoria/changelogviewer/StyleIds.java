/*
 * A final class holding only named int constants, with no methods or behaviour. Most fields are
 * constant expressions initialised where they are declared. A handful are blank finals assigned in
 * the closing static block when the class is initialised. Callers see the difference: inline
 * values are copied into their compiled code and usable as switch case labels, while blank finals
 * are fetched at run time.
 */
package com.jalvoria.changelogviewer;

/**
 * The class has no instance state or methods, and its members are read statically. Being final, it
 * cannot be extended to add or override entries.
 */
public final class StyleIds {
	/**
	 * Inline constants like this one are copied into referencing classes at compile time. A
	 * changed number only takes effect there after those classes are recompiled.
	 */
	public static final int AddObservedStyle = 2131492962;
	public static final int CDTitleStyle = 2131492968;
	/**
	 * ChangelogDroidTheme is a blank final. Java requires the static block at the end of the class
	 * to assign it exactly once, and it is not a compile-time constant.
	 */
	public static final int ChangelogDroidTheme;
	public static final int ChangelogTitlepageIndicator = 2131492961;
	public static final int ChooseSystemApps = 2131492960;
	public static final int ClassicTheme = 2131492972;
	public static final int DropDownItem = 2131492966;
	public static final int EventContentTitle = 2131492970;
	public static final int FastscrollThemedListView;
	/**
	 * HoloTheme and ModernTheme are also assigned in the static block. A switch that picks among
	 * theme fields cannot use these as case labels, though it can use MainTheme and ClassicTheme.
	 */
	public static final int HoloTheme;
	public static final int MainTheme = 2131492964;
	public static final int ModernTheme;
	public static final int MyActionBar = 2131492967;
	public static final int MyDropDownNav = 2131492965;
	public static final int NoTitleDialog = 2131492959;
	/**
	 * Names are kept exactly as declared, including runs of underscores. Renaming a field breaks
	 * every caller that refers to it by name, while the number itself can only be changed in one
	 * place.
	 */
	public static final int Sherlock___TextAppearance_Small = 2131492934;
	public static final int Sherlock___Theme = 2131492945;
	public static final int Sherlock___Theme_DarkActionBar = 2131492947;
	public static final int Sherlock___Theme_Light = 2131492946;
	public static final int Sherlock___Widget_ActionBar = 2131492865;
	public static final int Sherlock___Widget_ActionMode = 2131492886;
	public static final int Sherlock___Widget_ActivityChooserView = 2131492894;
	public static final int Sherlock___Widget_Holo_DropDownItem = 2131492905;
	public static final int Sherlock___Widget_Holo_ListView = 2131492902;
	public static final int Sherlock___Widget_Holo_Spinner = 2131492899;
	public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131492915;
	public static final int TextAppearance_Sherlock = 2131492938;
	public static final int TextAppearance_Sherlock_Light_SearchResult = 2131492942;
	public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131492944;
	public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131492943;
	public static final int TextAppearance_Sherlock_Light_Small = 2131492936;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131492929;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131492931;
	public static final int TextAppearance_Sherlock_SearchResult = 2131492939;
	public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131492941;
	public static final int TextAppearance_Sherlock_SearchResult_Title = 2131492940;
	public static final int TextAppearance_Sherlock_Small = 2131492935;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131492918;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131492921;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131492922;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131492919;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131492920;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131492925;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131492926;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131492923;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131492924;
	public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131492937;
	public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131492933;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131492927;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131492928;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131492930;
	public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131492932;
	public static final int TextAppearance_TabPageIndicator = 2131492955;
	public static final int Theme_PageIndicatorDefaults = 2131492953;
	/**
	 * Theme_Sherlock is a blank final, whereas the neighbouring Theme_Sherlock_Light fields are
	 * inline constants. The two forms are interleaved and do not follow any grouping by name.
	 */
	public static final int Theme_Sherlock;
	public static final int Theme_Sherlock_Light = 2131492949;
	public static final int Theme_Sherlock_Light_DarkActionBar = 2131492950;
	public static final int Theme_Sherlock_Light_NoActionBar = 2131492952;
	public static final int Theme_Sherlock_NoActionBar = 2131492951;
	/**
	 * Declaration order has no effect on values. For example, Widget holds 2131492864 but sits
	 * near the end of the list. The compiler does not check that two names hold different numbers,
	 * so a duplicate would go unnoticed.
	 */
	public static final int Widget = 2131492864;
	public static final int Widget_IconPageIndicator = 2131492956;
	public static final int Widget_Sherlock_ActionBar = 2131492866;
	public static final int Widget_Sherlock_ActionBar_Solid = 2131492867;
	public static final int Widget_Sherlock_ActionBar_TabBar = 2131492874;
	public static final int Widget_Sherlock_ActionBar_TabText = 2131492877;
	public static final int Widget_Sherlock_ActionBar_TabView = 2131492871;
	public static final int Widget_Sherlock_ActionButton = 2131492880;
	public static final int Widget_Sherlock_ActionButton_CloseMode = 2131492882;
	public static final int Widget_Sherlock_ActionButton_Overflow = 2131492884;
	public static final int Widget_Sherlock_ActionMode = 2131492887;
	public static final int Widget_Sherlock_ActivityChooserView = 2131492895;
	public static final int Widget_Sherlock_Button_Small = 2131492897;
	public static final int Widget_Sherlock_DropDownItem_Spinner = 2131492906;
	public static final int Widget_Sherlock_Light_ActionBar = 2131492868;
	public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131492869;
	public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131492870;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131492875;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131492876;
	public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131492878;
	public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131492879;
	public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131492872;
	public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131492873;
	public static final int Widget_Sherlock_Light_ActionButton = 2131492881;
	public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131492883;
	public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131492885;
	public static final int Widget_Sherlock_Light_ActionMode = 2131492888;
	public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131492889;
	public static final int Widget_Sherlock_Light_ActivityChooserView = 2131492896;
	public static final int Widget_Sherlock_Light_Button_Small = 2131492898;
	public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131492907;
	public static final int Widget_Sherlock_Light_ListPopupWindow = 2131492891;
	public static final int Widget_Sherlock_Light_ListView_DropDown = 2131492904;
	public static final int Widget_Sherlock_Light_PopupMenu = 2131492893;
	public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131492909;
	public static final int Widget_Sherlock_Light_ProgressBar = 2131492911;
	public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131492913;
	public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131492917;
	public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131492901;
	public static final int Widget_Sherlock_ListPopupWindow = 2131492890;
	public static final int Widget_Sherlock_ListView_DropDown = 2131492903;
	public static final int Widget_Sherlock_PopupMenu = 2131492892;
	public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131492908;
	public static final int Widget_Sherlock_ProgressBar = 2131492910;
	public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131492912;
	public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131492916;
	public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131492900;
	public static final int Widget_Sherlock_TextView_SpinnerItem = 2131492914;
	public static final int Widget_TabPageIndicator = 2131492954;
	/**
	 * bottomMargin and withoutMargin are the last two declarations but hold 2131492958 and
	 * 2131492957. The numbers need not grow down the list.
	 */
	public static final int bottomMargin = 2131492958;
	public static final int withoutMargin = 2131492957;

	static {
		// These assignments run top to bottom once, during class initialisation. Reading one of
		// these fields by simple name here before its assignment would not compile.
		ChangelogDroidTheme = 2131492963;
		FastscrollThemedListView = 2131492969;
		HoloTheme = 2131492973;
		ModernTheme = 2131492971;
		// After this block ends, the five blank finals keep these values for as long as the class
		// stays loaded.
		Theme_Sherlock = 2131492948;
	}
}
