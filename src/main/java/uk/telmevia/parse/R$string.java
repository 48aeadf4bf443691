/*
 * Maps 26 names to consecutive int constants from 2131886486 to 2131886511, declared in ASCII name
 * order.
 */
package uk.telmevia.parse;

public final class R$string {
  public static final int mbridge_cm_feedback_btn_text = 2131886486;

  public static final int mbridge_cm_feedback_dialog_close_close = 2131886487;

  public static final int mbridge_cm_feedback_dialog_close_submit = 2131886488;

  /**
   * The six feedback_dialog_content_ constants take 2131886489 to 2131886494 in the order fraud,
   * misleading, not_play, other, por_violence, sound_problems, which is plain ASCII order of those
   * suffixes.
   */
  public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886489;

  public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886490;

  public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886491;

  public static final int mbridge_cm_feedback_dialog_content_other = 2131886492;

  public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886493;

  public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886494;

  public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886495;

  public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886496;

  public static final int mbridge_cm_feedback_dialog_title = 2131886497;

  public static final int mbridge_reward_appdesc = 2131886498;

  public static final int mbridge_reward_apptitle = 2131886499;

  public static final int mbridge_reward_clickable_cta_btntext = 2131886500;

  public static final int mbridge_reward_endcard_ad = 2131886501;

  public static final int mbridge_reward_endcard_vast_notice = 2131886502;

  public static final int mbridge_reward_heat_count_unit = 2131886503;

  public static final int mbridge_reward_install = 2131886504;

  public static final int mbridge_reward_video_view_reward_time_complete = 2131886505;

  public static final int mbridge_reward_video_view_reward_time_left = 2131886506;

  public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131886507;

  public static final int mbridge_reward_viewed_text_str = 2131886508;

  /**
   * The three count_time_can_skip names take 2131886509, 2131886510 and 2131886511: the bare name
   * first as a prefix of the others, then _not before _s because n sorts below s.
   */
  public static final int mbridge_splash_count_time_can_skip = 2131886509;

  public static final int mbridge_splash_count_time_can_skip_not = 2131886510;

  public static final int mbridge_splash_count_time_can_skip_s = 2131886511;
}
