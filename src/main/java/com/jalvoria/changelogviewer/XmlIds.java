/*
 * Named int constants with no behaviour. Only coupon_preference_headers, coupon_preferences and
 * searchable are inline compile-time constants. The rest are blank finals assigned once in the
 * static block, read at run time and unusable as switch case labels.
 */
package com.jalvoria.changelogviewer;

public final class XmlIds {
   public static final int apps_preferences;
   public static final int contact_preference_headers;
   public static final int contact_preferences;
   public static final int contact_preferences_new;
   public static final int coupon_preference_headers = 2130968580;
   public static final int coupon_preferences = 2130968581;
   public static final int history_preferences;
   public static final int import_export_preferences;
   public static final int notification_preferences;
   public static final int preference_headers;
   public static final int preferences;
   public static final int premium_preference_headers;
   public static final int premium_preferences;
   public static final int premium_preferences_new;
   public static final int searchable = 2130968590;
   public static final int system_preferences;
   public static final int updates_preferences;

   static {
      apps_preferences = 2130968576;
      contact_preference_headers = 2130968577;
      contact_preferences = 2130968578;
      contact_preferences_new = 2130968579;
      history_preferences = 2130968582;
      import_export_preferences = 2130968583;
      notification_preferences = 2130968584;
      preference_headers = 2130968585;
      preferences = 2130968586;
      premium_preference_headers = 2130968587;
      premium_preferences = 2130968588;
      premium_preferences_new = 2130968589;
      system_preferences = 2130968591;
      updates_preferences = 2130968592;
   }
}
