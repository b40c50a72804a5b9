/*
 * Holds the integer string-resource identifiers an Android app hands to lookups such as
 * Resources.getString or Context.getString to fetch localized text; each value is a compile-time
 * constant, so callers inline it and nothing here runs at startup.
 */
package android.core.support.service;

/**
 * The class is final and only holds static constants, so it serves purely as a namespace; code
 * refers to entries as R$string.name, and the names must match the string resource names the
 * identifiers were generated for.
 */
public final class R$string {
  /**
   * The abc_ entries run consecutively from 0x7f0e0011 to 0x7f0e002b, one step per name, covering
   * action bar, menu shortcut and search view labels; keep each value unique, because two names
   * sharing an identifier would resolve to the same text.
   */
  public static final int abc_action_bar_home_description = 0x7f0e0011;
  public static final int abc_action_bar_up_description = 0x7f0e0012;
  public static final int abc_action_menu_overflow_description = 0x7f0e0013;
  public static final int abc_action_mode_done = 0x7f0e0014;
  public static final int abc_activity_chooser_view_see_all = 0x7f0e0015;
  public static final int abc_activitychooserview_choose_application = 0x7f0e0016;
  public static final int abc_capital_off = 0x7f0e0017;
  public static final int abc_capital_on = 0x7f0e0018;
  public static final int abc_menu_alt_shortcut_label = 0x7f0e0019;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f0e001a;
  public static final int abc_menu_delete_shortcut_label = 0x7f0e001b;
  public static final int abc_menu_enter_shortcut_label = 0x7f0e001c;
  public static final int abc_menu_function_shortcut_label = 0x7f0e001d;
  public static final int abc_menu_meta_shortcut_label = 0x7f0e001e;
  public static final int abc_menu_shift_shortcut_label = 0x7f0e001f;
  public static final int abc_menu_space_shortcut_label = 0x7f0e0020;
  public static final int abc_menu_sym_shortcut_label = 0x7f0e0021;
  public static final int abc_prepend_shortcut_label = 0x7f0e0022;
  public static final int abc_search_hint = 0x7f0e0023;
  public static final int abc_searchview_description_clear = 0x7f0e0024;
  public static final int abc_searchview_description_query = 0x7f0e0025;
  public static final int abc_searchview_description_search = 0x7f0e0026;
  public static final int abc_searchview_description_submit = 0x7f0e0027;
  public static final int abc_searchview_description_voice = 0x7f0e0028;
  public static final int abc_shareactionprovider_share_with = 0x7f0e0029;
  public static final int abc_shareactionprovider_share_with_application = 0x7f0e002a;
  public static final int abc_toolbar_collapse_description = 0x7f0e002b;
  /**
   * The jump from 0x7f0e002b to 0x7f0e0047 shows identifiers need not be contiguous, so code
   * should never derive one constant by adding an offset to another.
   */
  public static final int app_name = 0x7f0e0047;
  /**
   * The common_ entries carry install, update and enable prompts and sign-in button text, numbered
   * consecutively up to 0x7f0e0084.
   */
  public static final int common_google_play_services_enable_button = 0x7f0e0073;
  public static final int common_google_play_services_enable_text = 0x7f0e0074;
  public static final int common_google_play_services_enable_title = 0x7f0e0075;
  public static final int common_google_play_services_install_button = 0x7f0e0076;
  public static final int common_google_play_services_install_text = 0x7f0e0077;
  public static final int common_google_play_services_install_title = 0x7f0e0078;
  public static final int common_google_play_services_notification_channel_name = 0x7f0e0079;
  public static final int common_google_play_services_notification_ticker = 0x7f0e007a;
  public static final int common_google_play_services_unknown_issue = 0x7f0e007b;
  public static final int common_google_play_services_unsupported_text = 0x7f0e007c;
  public static final int common_google_play_services_update_button = 0x7f0e007d;
  public static final int common_google_play_services_update_text = 0x7f0e007e;
  public static final int common_google_play_services_update_title = 0x7f0e007f;
  public static final int common_google_play_services_updating_text = 0x7f0e0080;
  public static final int common_google_play_services_wear_update_text = 0x7f0e0081;
  public static final int common_open_on_phone = 0x7f0e0082;
  public static final int common_signin_button_text = 0x7f0e0083;
  public static final int common_signin_button_text_long = 0x7f0e0084;
  public static final int fcm_fallback_notification_channel_label = 0x7f0e00c0;
  public static final int search_menu_title = 0x7f0e0146;
  public static final int status_bar_notification_info_overflow = 0x7f0e015a;

  /**
   * The private constructor blocks instantiation, keeping access through the static fields only.
   */
  private R$string() {
  }
}
