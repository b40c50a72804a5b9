package com.apps.boosts.cleans;

/**
 * Holds one int ID per drawable resource, to be passed to Android calls such as getDrawable or
 * setImageResource. The class is final and has only static constants, so it is never subclassed
 * and carries no state.
 */
public final class R$drawable {
    /**
     * The private constructor stops instantiation. Every member is a static constant and is read
     * through the class name.
     */
    private R$drawable() {
    }

    /**
     * Each ID packs three fields into one int. The top byte is the package (0x7F), the next byte
     * is the resource type (0x07, the same for every entry here), and the low 16 bits are the
     * entry index. This first value is 2131165184 = 0x7F070000, which is index 0.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
    public static final int abc_action_bar_item_background_material = 2131165185;
    public static final int abc_btn_borderless_material = 2131165186;
    public static final int abc_btn_check_material = 2131165187;
    public static final int abc_btn_check_material_anim = 2131165188;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
    public static final int abc_btn_colored_material = 2131165191;
    public static final int abc_btn_default_mtrl_shape = 2131165192;
    public static final int abc_btn_radio_material = 2131165193;
    public static final int abc_btn_radio_material_anim = 2131165194;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165197;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165198;
    public static final int abc_cab_background_internal_bg = 2131165199;
    public static final int abc_cab_background_top_material = 2131165200;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165201;
    public static final int abc_control_background_material = 2131165202;
    public static final int abc_dialog_material_background = 2131165203;
    public static final int abc_edit_text_material = 2131165204;
    public static final int abc_ic_ab_back_material = 2131165205;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165206;
    public static final int abc_ic_clear_material = 2131165207;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165208;
    public static final int abc_ic_go_search_api_material = 2131165209;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165210;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165211;
    public static final int abc_ic_menu_overflow_material = 2131165212;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165213;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165214;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165215;
    public static final int abc_ic_search_api_material = 2131165216;
    public static final int abc_ic_star_black_16dp = 2131165217;
    public static final int abc_ic_star_black_36dp = 2131165218;
    public static final int abc_ic_star_black_48dp = 2131165219;
    public static final int abc_ic_star_half_black_16dp = 2131165220;
    public static final int abc_ic_star_half_black_36dp = 2131165221;
    public static final int abc_ic_star_half_black_48dp = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    public static final int abc_switch_thumb_material = 2131165253;
    public static final int abc_switch_track_mtrl_alpha = 2131165254;
    public static final int abc_tab_indicator_material = 2131165255;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165256;
    public static final int abc_text_cursor_material = 2131165257;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165258;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165259;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165260;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165261;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165263;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165264;
    public static final int abc_textfield_default_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165267;
    public static final int abc_textfield_search_material = 2131165268;
    /**
     * The values rise by exactly one per line, in name order. So any ID minus 2131165184 gives its
     * entry index, for example 2131165269 - 2131165184 = 85 here. Inserting or removing a name
     * shifts every index after it.
     */
    public static final int abc_vector_test = 2131165269;
    /**
     * Index 86 (0x7F070056). The whole table has no gaps, so the index of any line is its value
     * minus the first value.
     */
    public static final int ad_btn_bg = 2131165270;
    public static final int ad_close = 2131165271;
    public static final int ad_fb_close = 2131165272;
    public static final int ad_loading = 2131165273;
    public static final int adloading = 2131165274;
    /**
     * Entries prefixed apnxt run from index 91 (2131165275) to 195 (2131165379). Most come in
     * _black/_white pairs that differ by one, so the pair partner of an even-offset entry is the
     * next value.
     */
    public static final int apnxt_ad = 2131165275;
    public static final int apnxt_adchoices = 2131165276;
    public static final int apnxt_ads_empty_star = 2131165277;
    public static final int apnxt_ads_full_star = 2131165278;
    public static final int apnxt_ads_i_icon = 2131165279;
    public static final int apnxt_ads_mute = 2131165280;
    public static final int apnxt_ads_rating_bar = 2131165281;
    public static final int apnxt_ads_unmute = 2131165282;
    public static final int apnxt_banner_empty_star = 2131165283;
    public static final int apnxt_banner_full_star = 2131165284;
    public static final int apnxt_banner_i_icon = 2131165285;
    public static final int apnxt_banner_mute = 2131165286;
    public static final int apnxt_banner_pause = 2131165287;
    public static final int apnxt_banner_play = 2131165288;
    public static final int apnxt_banner_rating_bar = 2131165289;
    public static final int apnxt_banner_unmute = 2131165290;
    public static final int apnxt_big_play_button = 2131165291;
    public static final int apnxt_bottom_round = 2131165292;
    public static final int apnxt_green_round_rect = 2131165293;
    public static final int apnxt_green_round_rect_banner = 2131165294;
    public static final int apnxt_loader = 2131165295;
    public static final int apnxt_missing_icon = 2131165296;
    public static final int apnxt_na_i_icon_dark = 2131165297;
    public static final int apnxt_na_i_icon_light = 2131165298;
    public static final int apnxt_na_mute = 2131165299;
    public static final int apnxt_na_pause = 2131165300;
    public static final int apnxt_na_play = 2131165301;
    public static final int apnxt_na_unmute = 2131165302;
    public static final int apnxt_play_button = 2131165303;
    public static final int apnxt_progressbar = 2131165304;
    public static final int apnxt_sabh_black = 2131165305;
    public static final int apnxt_sabh_white = 2131165306;
    public static final int apnxt_sabv_black = 2131165307;
    public static final int apnxt_sabv_white = 2131165308;
    public static final int apnxt_saei_black = 2131165309;
    public static final int apnxt_saei_white = 2131165310;
    public static final int apnxt_safpe_black = 2131165311;
    public static final int apnxt_safpe_white = 2131165312;
    public static final int apnxt_salmu_black = 2131165313;
    public static final int apnxt_salmu_white = 2131165314;
    public static final int apnxt_samnp_black = 2131165315;
    public static final int apnxt_samnp_white = 2131165316;
    public static final int apnxt_sand_black = 2131165317;
    public static final int apnxt_sand_white = 2131165318;
    public static final int apnxt_saof_black = 2131165319;
    public static final int apnxt_saof_white = 2131165320;
    public static final int apnxt_saop_black = 2131165321;
    public static final int apnxt_saop_white = 2131165322;
    public static final int apnxt_saot_black = 2131165323;
    public static final int apnxt_saot_white = 2131165324;
    public static final int apnxt_sapad_black = 2131165325;
    public static final int apnxt_sapad_white = 2131165326;
    public static final int apnxt_sapag_black = 2131165327;
    public static final int apnxt_sapag_white = 2131165328;
    public static final int apnxt_sapat_black = 2131165329;
    public static final int apnxt_sapat_white = 2131165330;
    public static final int apnxt_sapbg_black = 2131165331;
    public static final int apnxt_sapbg_white = 2131165332;
    public static final int apnxt_sapca_black = 2131165333;
    public static final int apnxt_sapca_white = 2131165334;
    public static final int apnxt_sapcg_black = 2131165335;
    public static final int apnxt_sapcg_white = 2131165336;
    public static final int apnxt_sapcr_black = 2131165337;
    public static final int apnxt_sapcr_white = 2131165338;
    public static final int apnxt_sapeg_black = 2131165339;
    public static final int apnxt_sapeg_white = 2131165340;
    public static final int apnxt_sapmg_black = 2131165341;
    public static final int apnxt_sapmg_white = 2131165342;
    public static final int apnxt_sapop_black = 2131165343;
    public static final int apnxt_sapop_white = 2131165344;
    public static final int apnxt_sappg_black = 2131165345;
    public static final int apnxt_sappg_white = 2131165346;
    public static final int apnxt_saprg_black = 2131165347;
    public static final int apnxt_saprg_white = 2131165348;
    public static final int apnxt_saprp_black = 2131165349;
    public static final int apnxt_saprp_white = 2131165350;
    public static final int apnxt_sapsg_black = 2131165351;
    public static final int apnxt_sapsg_white = 2131165352;
    public static final int apnxt_sapsp_black = 2131165353;
    public static final int apnxt_sapsp_white = 2131165354;
    public static final int apnxt_sapst_black = 2131165355;
    public static final int apnxt_sapst_white = 2131165356;
    public static final int apnxt_sapt_black = 2131165357;
    public static final int apnxt_sapt_white = 2131165358;
    public static final int apnxt_saptg_black = 2131165359;
    public static final int apnxt_saptg_white = 2131165360;
    public static final int apnxt_sapwg_black = 2131165361;
    public static final int apnxt_sapwg_white = 2131165362;
    public static final int apnxt_sare_black = 2131165363;
    public static final int apnxt_sare_white = 2131165364;
    public static final int apnxt_saso_black = 2131165365;
    public static final int apnxt_saso_white = 2131165366;
    public static final int apnxt_sastr_black = 2131165367;
    public static final int apnxt_sastr_white = 2131165368;
    public static final int apnxt_sawmo_black = 2131165369;
    public static final int apnxt_sawmo_white = 2131165370;
    public static final int apnxt_small_play_button = 2131165371;
    public static final int apnxt_spag_black = 2131165372;
    public static final int apnxt_spag_white = 2131165373;
    public static final int apnxt_streaming_loader = 2131165374;
    public static final int apnxt_top_round = 2131165375;
    public static final int apnxt_v = 2131165376;
    public static final int apnxt_white_rect = 2131165377;
    public static final int apnxt_white_round_rect = 2131165378;
    public static final int apnxt_x_icon = 2131165379;
    public static final int appnext_actions_back = 2131165380;
    public static final int appnext_actions_dots = 2131165381;
    public static final int appnext_actions_logo = 2131165382;
    public static final int background_button_rectangle = 2131165383;
    public static final int background_transparent = 2131165384;
    public static final int banner_border = 2131165385;
    /**
     * bg_0 through bg_9 are consecutive, from 2131165386 to 2131165395 (indices 202 to 211). Code
     * can reach bg_n as bg_0 + n only while this order holds. Adding a name that sorts between
     * them, such as bg_10, would break that arithmetic, because bg_10 sorts right after bg_1 by
     * name.
     */
    public static final int bg_0 = 2131165386;
    public static final int bg_1 = 2131165387;
    public static final int bg_2 = 2131165388;
    public static final int bg_3 = 2131165389;
    public static final int bg_4 = 2131165390;
    public static final int bg_5 = 2131165391;
    public static final int bg_6 = 2131165392;
    public static final int bg_7 = 2131165393;
    public static final int bg_8 = 2131165394;
    public static final int bg_9 = 2131165395;
    public static final int bg_gradient_main = 2131165396;
    public static final int bg_icon = 2131165397;
    public static final int boost_access_meteor = 2131165398;
    public static final int boost_access_rocket = 2131165399;
    public static final int boost_access_rocket_tail = 2131165400;
    public static final int boost_access_star = 2131165401;
    public static final int btn_cancle = 2131165402;
    public static final int btn_checkbox_checked_mtrl = 2131165403;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165404;
    public static final int btn_checkbox_unchecked_mtrl = 2131165405;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165406;
    public static final int btn_normal = 2131165407;
    public static final int btn_pressed = 2131165408;
    public static final int btn_radio_off_mtrl = 2131165409;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165410;
    public static final int btn_radio_on_mtrl = 2131165411;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165412;
    public static final int button_bg_selector = 2131165413;
    public static final int check = 2131165414;
    public static final int checked = 2131165415;
    public static final int circle_inner = 2131165416;
    public static final int circle_outer = 2131165417;
    public static final int clean_dust = 2131165418;
    public static final int clean_scan_bg = 2131165419;
    public static final int clean_scan_radar = 2131165420;
    public static final int clean_scan_scale = 2131165421;
    public static final int clean_scan_textbg = 2131165422;
    public static final int clipboard = 2131165423;
    public static final int close = 2131165424;
    /**
     * Entries prefixed com_facebook start at index 241 (0x7F0700F1). Only the int is defined here;
     * the drawable behind it is resolved at run time through the app's Resources.
     */
    public static final int com_facebook_auth_dialog_background = 2131165425;
    public static final int com_facebook_auth_dialog_cancel_background = 2131165426;
    public static final int com_facebook_auth_dialog_header_background = 2131165427;
    public static final int com_facebook_button_background = 2131165428;
    public static final int com_facebook_button_icon = 2131165429;
    public static final int com_facebook_button_like_background = 2131165430;
    public static final int com_facebook_button_like_icon_selected = 2131165431;
    public static final int com_facebook_button_send_background = 2131165432;
    public static final int com_facebook_button_send_icon_blue = 2131165433;
    public static final int com_facebook_button_send_icon_white = 2131165434;
    public static final int com_facebook_close = 2131165435;
    public static final int com_facebook_favicon_blue = 2131165436;
    public static final int com_facebook_profile_picture_blank_portrait = 2131165437;
    public static final int com_facebook_profile_picture_blank_square = 2131165438;
    public static final int com_facebook_send_button_icon = 2131165439;
    public static final int com_facebook_tooltip_black_background = 2131165440;
    public static final int com_facebook_tooltip_black_bottomnub = 2131165441;
    public static final int com_facebook_tooltip_black_topnub = 2131165442;
    public static final int com_facebook_tooltip_black_xout = 2131165443;
    public static final int com_facebook_tooltip_blue_background = 2131165444;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131165445;
    public static final int com_facebook_tooltip_blue_topnub = 2131165446;
    public static final int com_facebook_tooltip_blue_xout = 2131165447;
    public static final int common_full_open_on_phone = 2131165448;
    public static final int common_google_signin_btn_icon_dark = 2131165449;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165450;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165451;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165452;
    public static final int common_google_signin_btn_icon_disabled = 2131165453;
    public static final int common_google_signin_btn_icon_light = 2131165454;
    public static final int common_google_signin_btn_icon_light_focused = 2131165455;
    public static final int common_google_signin_btn_icon_light_normal = 2131165456;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165457;
    public static final int common_google_signin_btn_text_dark = 2131165458;
    public static final int common_google_signin_btn_text_dark_focused = 2131165459;
    public static final int common_google_signin_btn_text_dark_normal = 2131165460;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165461;
    public static final int common_google_signin_btn_text_disabled = 2131165462;
    public static final int common_google_signin_btn_text_light = 2131165463;
    public static final int common_google_signin_btn_text_light_focused = 2131165464;
    public static final int common_google_signin_btn_text_light_normal = 2131165465;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165466;
    public static final int courgar_shield_icon_trans = 2131165467;
    public static final int custom_progress = 2131165468;
    public static final int custom_progress_thumb = 2131165469;
    public static final int customer_circle_bg = 2131165470;
    public static final int dial = 2131165471;
    public static final int dialog_bg = 2131165472;
    public static final int dialog_line = 2131165473;
    public static final int dialog_shape = 2131165474;
    public static final int dialog_shape_install = 2131165475;
    public static final int dot = 2131165476;
    /**
     * The exo_ entries occupy indices 293 to 338 (2131165477 to 2131165522 exclusive). Their
     * numbers move whenever a name sorting earlier in the list is added or removed.
     */
    public static final int exo_controls_fastforward = 2131165477;
    public static final int exo_controls_fullscreen_enter = 2131165478;
    public static final int exo_controls_fullscreen_exit = 2131165479;
    public static final int exo_controls_next = 2131165480;
    public static final int exo_controls_pause = 2131165481;
    public static final int exo_controls_play = 2131165482;
    public static final int exo_controls_previous = 2131165483;
    public static final int exo_controls_repeat_all = 2131165484;
    public static final int exo_controls_repeat_off = 2131165485;
    public static final int exo_controls_repeat_one = 2131165486;
    public static final int exo_controls_rewind = 2131165487;
    public static final int exo_controls_shuffle_off = 2131165488;
    public static final int exo_controls_shuffle_on = 2131165489;
    public static final int exo_controls_vr = 2131165490;
    public static final int exo_edit_mode_logo = 2131165491;
    public static final int exo_icon_circular_play = 2131165492;
    public static final int exo_icon_fastforward = 2131165493;
    public static final int exo_icon_fullscreen_enter = 2131165494;
    public static final int exo_icon_fullscreen_exit = 2131165495;
    public static final int exo_icon_next = 2131165496;
    public static final int exo_icon_pause = 2131165497;
    public static final int exo_icon_play = 2131165498;
    public static final int exo_icon_previous = 2131165499;
    public static final int exo_icon_repeat_all = 2131165500;
    public static final int exo_icon_repeat_off = 2131165501;
    public static final int exo_icon_repeat_one = 2131165502;
    public static final int exo_icon_rewind = 2131165503;
    public static final int exo_icon_shuffle_off = 2131165504;
    public static final int exo_icon_shuffle_on = 2131165505;
    public static final int exo_icon_stop = 2131165506;
    public static final int exo_icon_vr = 2131165507;
    public static final int exo_notification_fastforward = 2131165508;
    public static final int exo_notification_next = 2131165509;
    public static final int exo_notification_pause = 2131165510;
    public static final int exo_notification_play = 2131165511;
    public static final int exo_notification_previous = 2131165512;
    public static final int exo_notification_rewind = 2131165513;
    public static final int exo_notification_small_icon = 2131165514;
    public static final int exo_notification_stop = 2131165515;
    /**
     * gnt_rounded_corners_shape is index 332. It shows how fast indices drift: a single new name
     * starting with "a" would make this 333 and renumber every entry after it.
     */
    public static final int gnt_rounded_corners_shape = 2131165516;
    public static final int gnt_shape_button_blue = 2131165517;
    public static final int gnt_shape_button_blue_click = 2131165518;
    public static final int googleg_disabled_color_18 = 2131165519;
    public static final int googleg_standard_color_18 = 2131165520;
    public static final int gray_arrow_right = 2131165521;
    public static final int ic_ad_banner_left = 2131165522;
    public static final int ic_ad_caches = 2131165523;
    public static final int ic_aspect_ratio = 2131165524;
    public static final int ic_audiotrack = 2131165525;
    public static final int ic_cache_garbage = 2131165526;
    public static final int ic_check = 2131165527;
    public static final int ic_chevron_left = 2131165528;
    public static final int ic_chevron_right = 2131165529;
    public static final int ic_close = 2131165530;
    public static final int ic_default_album_image = 2131165531;
    public static final int ic_entry = 2131165532;
    public static final int ic_forward_30 = 2131165533;
    public static final int ic_fullscreen = 2131165534;
    public static final int ic_fullscreen_exit = 2131165535;
    public static final int ic_help = 2131165536;
    public static final int ic_hide_action = 2131165537;
    public static final int ic_humidity = 2131165538;
    public static final int ic_launch = 2131165539;
    public static final int ic_not_installation = 2131165540;
    public static final int ic_pause_circle_filled = 2131165541;
    public static final int ic_play_circle_filled = 2131165542;
    public static final int ic_replay_circle_filled = 2131165543;
    public static final int ic_residual_files = 2131165544;
    public static final int ic_rewind_10 = 2131165545;
    public static final int ic_sd = 2131165546;
    public static final int ic_settings = 2131165547;
    public static final int ic_skip_next = 2131165548;
    public static final int ic_skip_previous = 2131165549;
    public static final int ic_speed = 2131165550;
    public static final int ic_stat_main = 2131165551;
    public static final int ic_subtitle_off = 2131165552;
    public static final int ic_subtitle_on = 2131165553;
    public static final int ic_unmute = 2131165554;
    public static final int ic_windspeed = 2131165555;
    public static final int icon_back = 2131165556;
    public static final int icon_charge = 2131165557;
    public static final int icon_guide_gesture = 2131165558;
    public static final int icon_menu = 2131165559;
    public static final int icon_screen_shot = 2131165560;
    public static final int icon_small_charge = 2131165561;
    public static final int img_keygd_tips_close = 2131165562;
    public static final int img_open_acces_icon = 2131165563;
    public static final int item_shadow = 2131165564;
    public static final int item_shadow_up = 2131165565;
    public static final int jc_cleaning_inner_loading = 2131165566;
    public static final int jc_cleaning_junkcollector = 2131165567;
    public static final int jc_cleaning_out_circle = 2131165568;
    public static final int junk_clean_circle_btn = 2131165569;
    public static final int junk_clean_circle_btn_disable = 2131165570;
    public static final int junk_clean_circle_btn_enable = 2131165571;
    public static final int lock = 2131165572;
    public static final int lock_appmanager = 2131165573;
    public static final int lock_bg = 2131165574;
    public static final int lock_boost = 2131165575;
    public static final int lock_junk_clean = 2131165576;
    public static final int main_app_manager = 2131165577;
    public static final int main_bg = 2131165578;
    public static final int main_bg1 = 2131165579;
    public static final int main_menu_bg = 2131165580;
    public static final int main_scan_point_1 = 2131165581;
    public static final int main_scan_point_2 = 2131165582;
    public static final int media_session_service_notification_ic_music_note = 2131165583;
    public static final int media_session_service_notification_ic_pause = 2131165584;
    public static final int media_session_service_notification_ic_play = 2131165585;
    public static final int media_session_service_notification_ic_skip_to_next = 2131165586;
    public static final int media_session_service_notification_ic_skip_to_previous = 2131165587;
    public static final int memory_speed_button = 2131165588;
    public static final int messenger_bubble_large_blue = 2131165589;
    public static final int messenger_bubble_large_white = 2131165590;
    public static final int messenger_bubble_small_blue = 2131165591;
    public static final int messenger_bubble_small_white = 2131165592;
    public static final int messenger_button_blue_bg_round = 2131165593;
    public static final int messenger_button_blue_bg_selector = 2131165594;
    public static final int messenger_button_send_round_shadow = 2131165595;
    public static final int messenger_button_white_bg_round = 2131165596;
    public static final int messenger_button_white_bg_selector = 2131165597;
    public static final int normal_bg = 2131165598;
    public static final int notification_action_background = 2131165599;
    public static final int notification_bg = 2131165600;
    public static final int notification_bg_low = 2131165601;
    public static final int notification_bg_low_normal = 2131165602;
    public static final int notification_bg_low_pressed = 2131165603;
    public static final int notification_bg_normal = 2131165604;
    public static final int notification_bg_normal_pressed = 2131165605;
    public static final int notification_icon_background = 2131165606;
    public static final int notification_logo = 2131165607;
    public static final int notification_template_icon_bg = 2131165608;
    public static final int notification_template_icon_low_bg = 2131165609;
    public static final int notification_tile_bg = 2131165610;
    public static final int notify_panel_notification_icon_bg = 2131165611;
    /**
     * The name is used exactly as spelled. Callers must reference orange_radius_rectange, and a
     * corrected spelling would be a different constant.
     */
    public static final int orange_radius_rectange = 2131165612;
    public static final int page_bg = 2131165613;
    public static final int page_close = 2131165614;
    public static final int page_sms = 2131165615;
    public static final int page_wifi = 2131165616;
    public static final int phone_person = 2131165617;
    public static final int press_bg = 2131165618;
    public static final int pulldown = 2131165619;
    public static final int pullup = 2131165620;
    public static final int quick_clean_fans = 2131165621;
    public static final int quick_logo = 2131165622;
    public static final int quickcharging_circular_bg = 2131165623;
    public static final int result_translucent_area = 2131165624;
    public static final int rounded_button = 2131165625;
    public static final int rubbish_clean_button = 2131165626;
    public static final int save_mode_background_color = 2131165627;
    public static final int scan_left = 2131165628;
    public static final int section_bg = 2131165629;
    public static final int select_mopub_text_click = 2131165630;
    public static final int setting_item = 2131165631;
    public static final int shape_blue = 2131165632;
    public static final int shape_blue3 = 2131165633;
    public static final int shape_blue4 = 2131165634;
    public static final int shape_fb_ok_btn = 2131165635;
    public static final int shape_rounded_button = 2131165636;
    public static final int shape_sms_bg = 2131165637;
    public static final int switch_off = 2131165638;
    public static final int switch_on = 2131165639;
    public static final int task_num_bg = 2131165640;
    public static final int title_bar_gradient = 2131165641;
    public static final int tooltip_frame_dark = 2131165642;
    public static final int tooltip_frame_light = 2131165643;
    /**
     * An int ID is not a drawable. Passing one of these where a colour or dimension int is
     * expected compiles without error but produces a wrong value or a lookup failure at run time.
     */
    public static final int unchecked = 2131165644;
    /**
     * This is the last entry, at 2131165645 - 2131165184 = 461 (0x7F0701CD). The table holds 462
     * IDs, indices 0 to 461, well below the 65535 entry limit of the 16-bit index field.
     */
    public static final int video_close = 2131165645;
}
