/*
 * Holds 46 int constants numbered contiguously from 2131558773 to 2131558818, declared in ASCII
 * name order.
 */
package uk.telmevia.parse;

public final class R$layout {
  public static final int mbridge_activity = 2131558773;

  public static final int mbridge_alertview_layout = 2131558774;

  /**
   * The simple name matches R$id.mbridge_bt_container (2131362757), but this value is 2131558775;
   * code must name the class to choose between them.
   */
  public static final int mbridge_bt_container = 2131558775;

  public static final int mbridge_cm_alertview = 2131558776;

  public static final int mbridge_cm_feedback_notice_layout = 2131558777;

  public static final int mbridge_cm_feedbackview = 2131558778;

  public static final int mbridge_cm_loading_layout = 2131558779;

  public static final int mbridge_more_offer_activity = 2131558780;

  public static final int mbridge_nativex_fullbasescreen = 2131558781;

  public static final int mbridge_nativex_fullscreen_top = 2131558782;

  public static final int mbridge_nativex_mbmediaview = 2131558783;

  public static final int mbridge_nativex_playerview = 2131558784;

  public static final int mbridge_order_layout_item = 2131558785;

  public static final int mbridge_order_layout_list_landscape = 2131558786;

  public static final int mbridge_order_layout_list_portrait = 2131558787;

  public static final int mbridge_playercommon_player_view = 2131558788;

  public static final int mbridge_reward_activity_video_templete = 2131558789;

  public static final int mbridge_reward_activity_video_templete_transparent = 2131558790;

  public static final int mbridge_reward_clickable_cta = 2131558791;

  /**
   * Each end_card layout base name sits directly before its _1302 form: landscape 2131558792 then
   * landscape_1302 2131558793, portrait 2131558794 then portrait_1302 2131558795.
   */
  public static final int mbridge_reward_end_card_layout_landscape = 2131558792;

  public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558793;

  public static final int mbridge_reward_end_card_layout_portrait = 2131558794;

  public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558795;

  public static final int mbridge_reward_end_card_more_offer_item = 2131558796;

  public static final int mbridge_reward_endcard_h5 = 2131558797;

  public static final int mbridge_reward_endcard_native_half_landscape = 2131558798;

  public static final int mbridge_reward_endcard_native_half_portrait = 2131558799;

  public static final int mbridge_reward_endcard_native_hor = 2131558800;

  public static final int mbridge_reward_endcard_native_land = 2131558801;

  public static final int mbridge_reward_endcard_vast = 2131558802;

  /**
   * The floor variants sort as text rather than as numbers, so _5002010 (2131558805) comes before
   * _802 (2131558806) even though 5002010 exceeds 802 numerically.
   */
  public static final int mbridge_reward_layer_floor = 2131558803;

  public static final int mbridge_reward_layer_floor_302 = 2131558804;

  public static final int mbridge_reward_layer_floor_5002010 = 2131558805;

  public static final int mbridge_reward_layer_floor_802 = 2131558806;

  public static final int mbridge_reward_layer_floor_902 = 2131558807;

  public static final int mbridge_reward_layer_floor_904 = 2131558808;

  public static final int mbridge_reward_layer_floor_bottom = 2131558809;

  public static final int mbridge_reward_layer_floor_half_portrait = 2131558810;

  public static final int mbridge_reward_more_offer_view = 2131558811;

  public static final int mbridge_reward_videoend_cover = 2131558812;

  public static final int mbridge_reward_videoview_item = 2131558813;

  public static final int mbridge_reward_view_tag_item = 2131558814;

  public static final int mbridge_same_choice_one_layout_landscape = 2131558815;

  public static final int mbridge_same_choice_one_layout_portrait = 2131558816;

  public static final int mbridge_splash_landscape = 2131558817;

  /**
   * Last entry is the first plus 45, 2131558773 + 45 = 2131558818, matching 46 constants.
   */
  public static final int mbridge_splash_portrait = 2131558818;
}
