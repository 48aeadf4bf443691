/*
 * Maps 58 names to distinct int constants running without gaps from 2131099866 to 2131099923, each
 * one above the declaration before it.
 */
package uk.telmevia.parse;

public final class R$color {
  /**
   * Each field is public static final int with a literal value, so javac copies the number into
   * every class that reads it; changing a value here means recompiling those readers, or they keep
   * the old number.
   */
  public static final int mbridge_black = 2131099866;

  /**
   * Declarations follow ASCII name order: mbridge_black_66 sorts before mbridge_black_alpha_50
   * because the digit 6 has a lower code than the letter a, and the values climb in that same
   * order.
   */
  public static final int mbridge_black_66 = 2131099867;

  public static final int mbridge_black_alpha_50 = 2131099868;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131099869;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131099870;

  public static final int mbridge_color_999999 = 2131099871;

  /**
   * This name and the next differ only by a trailing 1 yet hold separate values, 2131099872 and
   * 2131099873; using the wrong one still compiles and simply yields the other number.
   */
  public static final int mbridge_color_cc000000 = 2131099872;

  public static final int mbridge_color_cc0000001 = 2131099873;

  public static final int mbridge_common_white = 2131099874;

  /**
   * The eight mbridge_cpb_ names sit together at 2131099875 through 2131099882, each base name
   * directly before its _dark form because a shorter prefix sorts first.
   */
  public static final int mbridge_cpb_blue = 2131099875;

  public static final int mbridge_cpb_blue_dark = 2131099876;

  public static final int mbridge_cpb_green = 2131099877;

  public static final int mbridge_cpb_green_dark = 2131099878;

  public static final int mbridge_cpb_grey = 2131099879;

  public static final int mbridge_cpb_red = 2131099880;

  public static final int mbridge_cpb_red_dark = 2131099881;

  public static final int mbridge_cpb_white = 2131099882;

  public static final int mbridge_dd_grey = 2131099883;

  public static final int mbridge_ee_grey = 2131099884;

  public static final int mbridge_more_offer_list_bg = 2131099885;

  public static final int mbridge_nativex_cta_txt_nor = 2131099886;

  public static final int mbridge_nativex_cta_txt_pre = 2131099887;

  public static final int mbridge_nativex_land_cta_bg_nor = 2131099888;

  public static final int mbridge_nativex_por_cta_bg_nor = 2131099889;

  public static final int mbridge_nativex_por_cta_bg_pre = 2131099890;

  /**
   * The simple name mbridge_nativex_sound_bg also appears in R$drawable with the value 2131231492;
   * the two are unrelated numbers, so references must be qualified by class.
   */
  public static final int mbridge_nativex_sound_bg = 2131099891;

  public static final int mbridge_purple_200 = 2131099892;

  public static final int mbridge_purple_500 = 2131099893;

  public static final int mbridge_purple_700 = 2131099894;

  public static final int mbridge_reward_black = 2131099895;

  public static final int mbridge_reward_cta_bg = 2131099896;

  public static final int mbridge_reward_desc_textcolor = 2131099897;

  public static final int mbridge_reward_endcard_hor_bg = 2131099898;

  public static final int mbridge_reward_endcard_land_bg = 2131099899;

  public static final int mbridge_reward_endcard_line_bg = 2131099900;

  public static final int mbridge_reward_endcard_vast_bg = 2131099901;

  public static final int mbridge_reward_kiloo_background = 2131099902;

  public static final int mbridge_reward_layer_text_bg = 2131099903;

  public static final int mbridge_reward_minicard_bg = 2131099904;

  /**
   * This name and its 1 and 2 variants take three consecutive values, 2131099905 to 2131099907.
   */
  public static final int mbridge_reward_six_black_transparent = 2131099905;

  public static final int mbridge_reward_six_black_transparent1 = 2131099906;

  public static final int mbridge_reward_six_black_transparent2 = 2131099907;

  public static final int mbridge_reward_title_textcolor = 2131099908;

  public static final int mbridge_reward_white = 2131099909;

  public static final int mbridge_splash_count_time_skip_text_color = 2131099910;

  public static final int mbridge_teal_200 = 2131099911;

  public static final int mbridge_teal_700 = 2131099912;

  public static final int mbridge_video_common_alertview_bg = 2131099913;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131099914;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131099915;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131099916;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131099917;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131099918;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131099919;

  public static final int mbridge_video_common_alertview_content_textcolor = 2131099920;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131099921;

  public static final int mbridge_video_common_alertview_title_textcolor = 2131099922;

  /**
   * As the last entry this equals the first value plus 57, 2131099866 + 57 = 2131099923, which
   * matches the count of 58 and shows the run has no holes.
   */
  public static final int mbridge_white = 2131099923;
}
