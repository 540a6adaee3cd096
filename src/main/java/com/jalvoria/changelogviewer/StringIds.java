/*
 * A flat table of named int constants with no behaviour, so other code can refer to a value by
 * field name instead of writing the number. Some fields get their value where they are declared.
 * The rest are blank finals that the static initializer at the end of the class fills in once,
 * when the class is first initialised. The two forms act differently for callers. Only the inline
 * ones are compile-time constants, which javac copies into the classes that use them and which may
 * appear in switch case labels or annotation values.
 */
package com.jalvoria.changelogviewer;

/**
 * The class is final and holds no instance state, so it cannot be subclassed and every member is
 * read statically as StringIds.name.
 */
public final class StringIds {
	/**
	 * An inline constant like this one is copied into each referencing class at compile time.
	 * Changing the number here only reaches those classes after they are recompiled, because their
	 * compiled code holds the value rather than a field reference.
	 */
	public static final int about = 2131427373;
	public static final int abs__action_bar_home_description = 2131427328;
	public static final int abs__action_bar_up_description = 2131427329;
	public static final int abs__action_menu_overflow_description = 2131427330;
	public static final int abs__action_mode_done = 2131427331;
	public static final int abs__activity_chooser_view_see_all = 2131427332;
	public static final int abs__activitychooserview_choose_application = 2131427333;
	public static final int abs__searchview_description_clear = 2131427338;
	public static final int abs__searchview_description_query = 2131427337;
	public static final int abs__searchview_description_search = 2131427336;
	public static final int abs__searchview_description_submit = 2131427339;
	public static final int abs__searchview_description_voice = 2131427340;
	public static final int abs__shareactionprovider_share_with = 2131427334;
	public static final int abs__shareactionprovider_share_with_application = 2131427335;
	public static final int add = 2131427417;
	/**
	 * A field declared without a value, like this one, is a blank final. Java requires the static
	 * block below to assign it exactly once. Adding such a field without a matching assignment, or
	 * assigning it twice, will not compile.
	 */
	public static final int add_long;
	public static final int add_observed_dialog;
	public static final int add_observed_hint = 2131427421;
	public static final int all_seen = 2131427420;
	/**
	 * A blank final is not a constant expression. Code that reads it fetches the value at run
	 * time, which first runs this class's initialisation, and it cannot serve as a switch case
	 * label.
	 */
	public static final int alphabetical;
	public static final int already_installed;
	public static final int app_name;
	public static final int blacklist;
	public static final int by_cd;
	public static final int cache_cleared;
	public static final int checkForUpdates = 2131427368;
	public static final int checkingUpdates;
	public static final int checkingUpdates1;
	public static final int checkingUpdates2;
	public static final int clear_history_prompt;
	public static final int dashclock_description = 2131427459;
	public static final int delete;
	public static final int download_button = 2131427490;
	public static final int email = 2131427432;
	public static final int empty_list_text = 2131427394;
	public static final int export_complete_backup_fail;
	public static final int export_complete_backup_success;
	public static final int export_observed_failure;
	public static final int export_observed_success;
	public static final int export_skipped_failure;
	public static final int export_skipped_success;
	public static final int external_storage_not_mounted;
	public static final int googleplus = 2131427342;
	public static final int history;
	public static final int history_deleted;
	public static final int hours;
	public static final int import_complete_backup_fail;
	public static final int import_complete_backup_success;
	public static final int import_observed_failure;
	public static final int import_observed_success;
	public static final int import_progress;
	public static final int import_prompt_message;
	public static final int import_prompt_title;
	public static final int import_skipped_failure;
	public static final int import_skipped_success;
	public static final int installed;
	public static final int latest_changes;
	public static final int loading_string;
	public static final int no_connection;
	/**
	 * Nothing depends on the order of declarations, and the values are not ascending down the
	 * list. For example, abs__searchview_description_clear holds 2131427338 while the next field
	 * holds 2131427337. A new field can go anywhere, but the compiler does not stop two names from
	 * sharing one number.
	 */
	public static final int no_history_available = 2131427410;
	public static final int notification_app_was_updated;
	public static final int notification_no_changelog;
	public static final int notification_text;
	public static final int notification_text_added;
	public static final int notification_text_updated;
	public static final int observed;
	public static final int online_version;
	public static final int pref_allow_installed_observed = 2131427470;
	public static final int pref_allow_installed_observed_desc = 2131427471;
	public static final int pref_cat_complete_backup = 2131427476;
	public static final int pref_cat_contact = 2131427431;
	public static final int pref_cat_importexport = 2131427434;
	public static final int pref_cat_list = 2131427355;
	public static final int pref_cat_notification = 2131427352;
	public static final int pref_cat_notification_types = 2131427462;
	public static final int pref_cat_other = 2131427498;
	public static final int pref_cat_system = 2131427384;
	public static final int pref_cat_updates = 2131427360;
	public static final int pref_changelog_language = 2131427454;
	public static final int pref_changelog_language_desc = 2131427455;
	public static final int pref_checkFrequency = 2131427363;
	public static final int pref_checkUpdatesOnStartUp = 2131427361;
	public static final int pref_checkUpdatesOnStartUp_desc = 2131427374;
	public static final int pref_checkUpdatesRegularly = 2131427362;
	public static final int pref_checkUpdatesRegularlyWIFIonly_desc = 2131427413;
	public static final int pref_checkUpdatesRegularly_Desc = 2131427375;
	public static final int pref_choose_system_apps = 2131427472;
	public static final int pref_choose_system_apps_desc = 2131427473;
	public static final int pref_clearCache = 2131427359;
	public static final int pref_clearCache_desc = 2131427456;
	public static final int pref_delete_history = 2131427408;
	public static final int pref_delete_uninstalled_history = 2131427406;
	public static final int pref_delete_uninstalled_history_desc = 2131427407;
	public static final int pref_export_complete_backup = 2131427477;
	public static final int pref_export_complete_backup_desc = 2131427478;
	public static final int pref_export_observed = 2131427435;
	public static final int pref_export_observed_desc = 2131427436;
	public static final int pref_export_skipped = 2131427444;
	public static final int pref_export_skipped_desc = 2131427445;
	public static final int pref_favoriteCategory = 2131427423;
	public static final int pref_favoriteCategory_desc = 2131427424;
	public static final int pref_favoriteScreen = 2131427388;
	public static final int pref_favoriteScreen_desc = 2131427389;
	public static final int pref_hide_frozen = 2131427467;
	public static final int pref_hide_frozen_desc = 2131427468;
	public static final int pref_hide_playstore_notifications = 2131427496;
	public static final int pref_hide_playstore_notifications_desc = 2131427497;
	public static final int pref_hidesystemapps = 2131427356;
	public static final int pref_hidesystemapps_desc = 2131427357;
	public static final int pref_icon = 2131427499;
	public static final int pref_icon_desc = 2131427500;
	public static final int pref_import_complete_backup = 2131427479;
	public static final int pref_import_complete_backup_desc = 2131427480;
	public static final int pref_import_observed = 2131427439;
	public static final int pref_import_observed_desc = 2131427440;
	public static final int pref_import_skipped = 2131427448;
	public static final int pref_import_skipped_desc = 2131427449;
	public static final int pref_intenseCheck = 2131427364;
	public static final int pref_intenseCheck_desc = 2131427365;
	public static final int pref_intenseOnlyWLAN = 2131427369;
	public static final int pref_intenseOnlyWLAN_desc = 2131427370;
	public static final int pref_notification = 2131427353;
	public static final int pref_notificationSound = 2131427425;
	public static final int pref_notificationSound_desc = 2131427426;
	/**
	 * The name does not decide the form. This field is a blank final even though the fields on
	 * either side of it are initialised inline. A caller that needs a switch label must check
	 * which form a field uses.
	 */
	public static final int pref_notificationSound_intent;
	public static final int pref_notificationsAvailableUpdates = 2131427397;
	public static final int pref_notificationsAvailableUpdates_desc = 2131427398;
	public static final int pref_notificationsDuringCheck = 2131427460;
	public static final int pref_notificationsDuringCheck_desc = 2131427461;
	public static final int pref_notificationsNew = 2131427399;
	public static final int pref_notificationsNew_desc = 2131427400;
	public static final int pref_notificationsOnlyUpdates = 2131427371;
	public static final int pref_notificationsOnlyUpdates_desc = 2131427372;
	public static final int pref_notifications_desc = 2131427354;
	public static final int pref_quick_actionbar_switch = 2131427457;
	public static final int pref_quick_actionbar_switch_desc = 2131427458;
	public static final int pref_record_history = 2131427404;
	public static final int pref_record_history_desc = 2131427405;
	public static final int pref_redeem_coupon = 2131427469;
	public static final int pref_theme = 2131427382;
	public static final int pref_theme_highlight_colour = 2131427453;
	public static final int pref_theme_random = 2131427383;
	public static final int pref_updateThreshold = 2131427386;
	public static final int pref_updateThreshold_desc = 2131427387;
	public static final int pref_vibrate = 2131427428;
	public static final int pref_vibrate_desc = 2131427429;
	public static final int preferences = 2131427350;
	public static final int premium_migrate_title = 2131427491;
	public static final int premium_migration1 = 2131427486;
	public static final int premium_migration2 = 2131427487;
	public static final int premium_migration3 = 2131427488;
	public static final int premium_migration5 = 2131427489;
	/**
	 * The quick_ group shows the mix too. quick_open is assigned 2131427344 and quick_skip
	 * 2131427376 in the static block, so callers read both at run time.
	 */
	public static final int quick_info;
	public static final int quick_market;
	public static final int quick_open;
	public static final int quick_skip;
	public static final int quick_uninstall;
	public static final int recently_uninstalled = 2131427466;
	public static final int reload = 2131427349;
	public static final int search;
	public static final int search_hint = 2131427348;
	public static final int seen;
	public static final int seen_version;
	public static final int select_all = 2131427474;
	public static final int share;
	public static final int skip_always;
	public static final int skip_reset;
	public static final int skip_this;
	public static final int translate = 2131427433;
	public static final int twitter = 2131427343;
	public static final int unselect_all = 2131427475;
	public static final int update_date;
	public static final int updates_only;

	static {
		// These assignments run top to bottom during class initialisation. Reading one of these
		// fields by its simple name inside this block before its own assignment line would be a
		// compile error, because it is not yet definitely assigned.
		add_long = 2131427418;
		add_observed_dialog = 2131427422;
		alphabetical = 2131427391;
		already_installed = 2131427430;
		app_name = 2131427341;
		blacklist = 2131427381;
		by_cd = 2131427396;
		cache_cleared = 2131427464;
		checkingUpdates = 2131427367;
		checkingUpdates1 = 2131427411;
		checkingUpdates2 = 2131427412;
		clear_history_prompt = 2131427409;
		delete = 2131427414;
		export_complete_backup_fail = 2131427483;
		export_complete_backup_success = 2131427482;
		export_observed_failure = 2131427438;
		export_observed_success = 2131427437;
		export_skipped_failure = 2131427447;
		export_skipped_success = 2131427446;
		external_storage_not_mounted = 2131427481;
		history = 2131427403;
		history_deleted = 2131427463;
		hours = 2131427366;
		import_complete_backup_fail = 2131427485;
		import_complete_backup_success = 2131427484;
		import_observed_failure = 2131427442;
		import_observed_success = 2131427441;
		import_progress = 2131427443;
		import_prompt_message = 2131427493;
		import_prompt_title = 2131427492;
		import_skipped_failure = 2131427451;
		import_skipped_success = 2131427450;
		installed = 2131427415;
		latest_changes = 2131427390;
		loading_string = 2131427393;
		no_connection = 2131427465;
		notification_app_was_updated = 2131427494;
		notification_no_changelog = 2131427495;
		notification_text = 2131427351;
		notification_text_added = 2131427401;
		notification_text_updated = 2131427402;
		observed = 2131427416;
		online_version = 2131427358;
		pref_notificationSound_intent = 2131427427;
		quick_info = 2131427345;
		quick_market = 2131427346;
		quick_open = 2131427344;
		quick_skip = 2131427376;
		quick_uninstall = 2131427380;
		search = 2131427347;
		seen = 2131427419;
		seen_version = 2131427452;
		share = 2131427395;
		skip_always = 2131427378;
		skip_reset = 2131427379;
		skip_this = 2131427377;
		update_date = 2131427385;
		// Once this block completes, the assigned values are fixed. Any later attempt to assign
		// one of these fields is rejected by the compiler.
		updates_only = 2131427392;
	}
}
