/*
 * Binds 185 names to int constants numbered contiguously from 2131362742 to 2131362926, declared
 * in ASCII name order so values rise with the names.
 */
package uk.telmevia.parse;

public final class R$id {
  /**
   * The three mbridgeX names come before every mbridge_ name because uppercase letters (codes 65
   * to 90) sort below the underscore (95), which is why they take the first three values.
   */
  public static final int mbridgeAttached = 2131362742;

  public static final int mbridgeClicked = 2131362743;

  public static final int mbridgeDetached = 2131362744;

  /**
   * All constants here are distinct and constant, so any of them can serve as a case label, and a
   * switch over several will not hit a duplicate-label error.
   */
  public static final int mbridge_alertview_close_button = 2131362745;

  /**
   * Similar to mbridge_video_common_alertview_contentview (2131362913) but a separate value,
   * 2131362746; the two names must not be swapped.
   */
  public static final int mbridge_alertview_contentview = 2131362746;

  public static final int mbridge_alertview_continue_button = 2131362747;

  public static final int mbridge_alertview_titleview = 2131362748;

  public static final int mbridge_animation_click_view = 2131362749;

  /**
   * The seven bottom_ constants run 2131362750 to 2131362756 in the same order as the seven top_
   * constants at 2131362884 to 2131362890, so each top_ value is its bottom_ counterpart plus 134.
   */
  public static final int mbridge_bottom_finger_bg = 2131362750;

  public static final int mbridge_bottom_icon_iv = 2131362751;

  public static final int mbridge_bottom_item_rl = 2131362752;

  public static final int mbridge_bottom_iv = 2131362753;

  public static final int mbridge_bottom_play_bg = 2131362754;

  public static final int mbridge_bottom_ration = 2131362755;

  public static final int mbridge_bottom_title_tv = 2131362756;

  /**
   * R$layout also declares mbridge_bt_container, with 2131558775, while this one is 2131362757;
   * the class qualifier is what tells them apart.
   */
  public static final int mbridge_bt_container = 2131362757;

  public static final int mbridge_bt_container_root = 2131362758;

  public static final int mbridge_center_view = 2131362759;

  public static final int mbridge_choice_frl = 2131362760;

  public static final int mbridge_choice_one_countdown_tv = 2131362761;

  public static final int mbridge_cta_layout = 2131362762;

  public static final int mbridge_ec_layout_center = 2131362763;

  public static final int mbridge_ec_layout_top = 2131362764;

  public static final int mbridge_full_animation_content = 2131362765;

  public static final int mbridge_full_animation_player = 2131362766;

  public static final int mbridge_full_iv_close = 2131362767;

  public static final int mbridge_full_pb_loading = 2131362768;

  public static final int mbridge_full_player_parent = 2131362769;

  public static final int mbridge_full_rl_close = 2131362770;

  public static final int mbridge_full_rl_playcontainer = 2131362771;

  public static final int mbridge_full_tv_display_content = 2131362772;

  public static final int mbridge_full_tv_display_description = 2131362773;

  public static final int mbridge_full_tv_display_icon = 2131362774;

  public static final int mbridge_full_tv_display_title = 2131362775;

  public static final int mbridge_full_tv_feeds_star = 2131362776;

  public static final int mbridge_full_tv_install = 2131362777;

  public static final int mbridge_interstitial_pb = 2131362778;

  public static final int mbridge_iv_adbanner = 2131362779;

  public static final int mbridge_iv_adbanner_bg = 2131362780;

  public static final int mbridge_iv_appicon = 2131362781;

  public static final int mbridge_iv_close = 2131362782;

  public static final int mbridge_iv_flag = 2131362783;

  public static final int mbridge_iv_icon = 2131362784;

  public static final int mbridge_iv_iconbg = 2131362785;

  public static final int mbridge_iv_link = 2131362786;

  public static final int mbridge_iv_logo = 2131362787;

  public static final int mbridge_iv_pause = 2131362788;

  public static final int mbridge_iv_play = 2131362789;

  public static final int mbridge_iv_playend_pic = 2131362790;

  public static final int mbridge_iv_sound = 2131362791;

  public static final int mbridge_iv_sound_animation = 2131362792;

  public static final int mbridge_iv_vastclose = 2131362793;

  public static final int mbridge_iv_vastok = 2131362794;

  /**
   * Field names are case-sensitive, so the mixed-case bottomLayout must be written exactly;
   * mbridge_layout_bottomlayout would not resolve.
   */
  public static final int mbridge_layout_bottomLayout = 2131362795;

  public static final int mbridge_ll_loading = 2131362796;

  public static final int mbridge_ll_playerview_container = 2131362797;

  public static final int mbridge_lv_desc_tv = 2131362798;

  public static final int mbridge_lv_icon_iv = 2131362799;

  public static final int mbridge_lv_item_rl = 2131362800;

  public static final int mbridge_lv_iv = 2131362801;

  public static final int mbridge_lv_iv_bg = 2131362802;

  public static final int mbridge_lv_iv_burl = 2131362803;

  public static final int mbridge_lv_iv_cover = 2131362804;

  public static final int mbridge_lv_sv_starlevel = 2131362805;

  public static final int mbridge_lv_title_tv = 2131362806;

  public static final int mbridge_lv_tv_install = 2131362807;

  public static final int mbridge_more_offer_ll_item = 2131362808;

  public static final int mbridge_moreoffer_hls = 2131362809;

  public static final int mbridge_my_big_img = 2131362810;

  public static final int mbridge_native_ec_controller = 2131362811;

  public static final int mbridge_native_ec_layer_layout = 2131362812;

  public static final int mbridge_native_ec_layout = 2131362813;

  public static final int mbridge_native_ec_rl = 2131362814;

  public static final int mbridge_native_endcard_feed_btn = 2131362815;

  public static final int mbridge_native_order_camp_controller = 2131362816;

  public static final int mbridge_native_order_camp_feed_btn = 2131362817;

  public static final int mbridge_native_pb = 2131362818;

  public static final int mbridge_native_rl_root = 2131362819;

  public static final int mbridge_nativex_webview_layout = 2131362820;

  public static final int mbridge_nativex_webview_layout_webview = 2131362821;

  public static final int mbridge_order_view_h_lv = 2131362822;

  public static final int mbridge_order_view_iv_close = 2131362823;

  public static final int mbridge_order_view_lv = 2131362824;

  public static final int mbridge_order_viewed_tv = 2131362825;

  public static final int mbridge_playercommon_ll_loading = 2131362826;

  public static final int mbridge_playercommon_ll_sur_container = 2131362827;

  public static final int mbridge_playercommon_rl_root = 2131362828;

  /**
   * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 take 2131362829, 2131362830 and
   * 2131362831, each shorter name before the longer one it prefixes.
   */
  public static final int mbridge_progress = 2131362829;

  public static final int mbridge_progressBar = 2131362830;

  public static final int mbridge_progressBar1 = 2131362831;

  public static final int mbridge_reward_bottom_layout = 2131362832;

  public static final int mbridge_reward_bottom_widget = 2131362833;

  public static final int mbridge_reward_choice_one_like_iv = 2131362834;

  public static final int mbridge_reward_click_tv = 2131362835;

  public static final int mbridge_reward_cta_layout = 2131362836;

  public static final int mbridge_reward_desc_tv = 2131362837;

  public static final int mbridge_reward_end_card_item_iv = 2131362838;

  public static final int mbridge_reward_end_card_item_title_tv = 2131362839;

  public static final int mbridge_reward_end_card_like_tv = 2131362840;

  public static final int mbridge_reward_end_card_more_offer_rl = 2131362841;

  public static final int mbridge_reward_end_card_offer_title_rl = 2131362842;

  public static final int mbridge_reward_header_layout = 2131362843;

  public static final int mbridge_reward_icon_riv = 2131362844;

  public static final int mbridge_reward_logo_iv = 2131362845;

  public static final int mbridge_reward_popview = 2131362846;

  public static final int mbridge_reward_root_container = 2131362847;

  public static final int mbridge_reward_scale_webview_layout = 2131362848;

  public static final int mbridge_reward_segment_progressbar = 2131362849;

  public static final int mbridge_reward_stars_mllv = 2131362850;

  public static final int mbridge_reward_title_tv = 2131362851;

  public static final int mbridge_rl_content = 2131362852;

  public static final int mbridge_rl_mediaview_root = 2131362853;

  public static final int mbridge_rl_playing_close = 2131362854;

  public static final int mbridge_sound_switch = 2131362855;

  /**
   * The nineteen mbridge_splash_ constants sit together from 2131362856 to 2131362874, ordered by
   * the text after the prefix.
   */
  public static final int mbridge_splash_feedback = 2131362856;

  public static final int mbridge_splash_iv_foregroundimage = 2131362857;

  public static final int mbridge_splash_iv_icon = 2131362858;

  public static final int mbridge_splash_iv_image = 2131362859;

  public static final int mbridge_splash_iv_image_bg = 2131362860;

  public static final int mbridge_splash_iv_link = 2131362861;

  public static final int mbridge_splash_landscape_foreground = 2131362862;

  public static final int mbridge_splash_layout_appinfo = 2131362863;

  public static final int mbridge_splash_layout_foreground = 2131362864;

  public static final int mbridge_splash_topcontroller = 2131362865;

  public static final int mbridge_splash_tv_adcircle = 2131362866;

  public static final int mbridge_splash_tv_adrect = 2131362867;

  public static final int mbridge_splash_tv_app_desc = 2131362868;

  public static final int mbridge_splash_tv_appinfo = 2131362869;

  public static final int mbridge_splash_tv_click = 2131362870;

  public static final int mbridge_splash_tv_permission = 2131362871;

  public static final int mbridge_splash_tv_privacy = 2131362872;

  public static final int mbridge_splash_tv_skip = 2131362873;

  public static final int mbridge_splash_tv_title = 2131362874;

  public static final int mbridge_sv_starlevel = 2131362875;

  public static final int mbridge_tag_icon = 2131362876;

  public static final int mbridge_tag_title = 2131362877;

  public static final int mbridge_temp_container = 2131362878;

  /**
   * ASCII order explains this run: textView (2131362879), text_layout (2131362880), textureview
   * (2131362881), since V is 86, underscore 95 and u 117.
   */
  public static final int mbridge_textView = 2131362879;

  public static final int mbridge_text_layout = 2131362880;

  public static final int mbridge_textureview = 2131362881;

  public static final int mbridge_title_layout = 2131362882;

  public static final int mbridge_top_control = 2131362883;

  public static final int mbridge_top_finger_bg = 2131362884;

  public static final int mbridge_top_icon_iv = 2131362885;

  public static final int mbridge_top_item_rl = 2131362886;

  public static final int mbridge_top_iv = 2131362887;

  public static final int mbridge_top_play_bg = 2131362888;

  public static final int mbridge_top_ration = 2131362889;

  /**
   * Trace of the top_ offset: mbridge_bottom_title_tv 2131362756 + 134 = 2131362890, the value
   * here.
   */
  public static final int mbridge_top_title_tv = 2131362890;

  public static final int mbridge_tv_appdesc = 2131362891;

  public static final int mbridge_tv_apptitle = 2131362892;

  public static final int mbridge_tv_count = 2131362893;

  public static final int mbridge_tv_cta = 2131362894;

  public static final int mbridge_tv_desc = 2131362895;

  public static final int mbridge_tv_flag = 2131362896;

  public static final int mbridge_tv_install = 2131362897;

  /**
   * mbridge_tv_number at 2131362898 sits immediately before mbridge_tv_number_layout at
   * 2131362899, following the prefix-first rule.
   */
  public static final int mbridge_tv_number = 2131362898;

  public static final int mbridge_tv_number_layout = 2131362899;

  public static final int mbridge_tv_reward_status = 2131362900;

  public static final int mbridge_tv_title = 2131362901;

  public static final int mbridge_tv_vasttag = 2131362902;

  public static final int mbridge_tv_vasttitle = 2131362903;

  public static final int mbridge_vec_btn = 2131362904;

  public static final int mbridge_vec_iv_close = 2131362905;

  public static final int mbridge_vec_iv_icon = 2131362906;

  public static final int mbridge_vec_tv_desc = 2131362907;

  public static final int mbridge_vec_tv_title = 2131362908;

  public static final int mbridge_vfpv = 2131362909;

  public static final int mbridge_vfpv_fl = 2131362910;

  /**
   * The six mbridge_video_common_alertview_ ids take 2131362911 to 2131362916, keeping their
   * suffixes in ASCII order.
   */
  public static final int mbridge_video_common_alertview_cancel_button = 2131362911;

  public static final int mbridge_video_common_alertview_confirm_button = 2131362912;

  public static final int mbridge_video_common_alertview_contentview = 2131362913;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362914;

  public static final int mbridge_video_common_alertview_private_action_button = 2131362915;

  public static final int mbridge_video_common_alertview_titleview = 2131362916;

  public static final int mbridge_video_progress_bar = 2131362917;

  public static final int mbridge_video_templete_container = 2131362918;

  public static final int mbridge_video_templete_progressbar = 2131362919;

  public static final int mbridge_video_templete_videoview = 2131362920;

  public static final int mbridge_video_templete_webview_parent = 2131362921;

  public static final int mbridge_videoview_bg = 2131362922;

  public static final int mbridge_view_cover = 2131362923;

  public static final int mbridge_viewgroup_ctaroot = 2131362924;

  public static final int mbridge_windwv_close = 2131362925;

  /**
   * Final value equals the first plus 184, 2131362742 + 184 = 2131362926, matching 185 entries
   * with no gaps.
   */
  public static final int mbridge_windwv_content_rl = 2131362926;
}
