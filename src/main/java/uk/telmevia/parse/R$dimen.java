/*
 * Gives eleven int constants the contiguous values 2131165460 to 2131165470, all sharing the
 * mbridge_video_common_alertview_ prefix.
 */
package uk.telmevia.parse;

public final class R$dimen {
  /**
   * The lowest value here, 2131165460, lies above the highest in R$color, 2131099923, so no
   * constant in this class equals one there and both sets can serve as labels in a single switch.
   */
  public static final int mbridge_video_common_alertview_bg_padding = 2131165460;

  public static final int mbridge_video_common_alertview_button_height = 2131165461;

  public static final int mbridge_video_common_alertview_button_margintop = 2131165462;

  public static final int mbridge_video_common_alertview_button_radius = 2131165463;

  public static final int mbridge_video_common_alertview_button_textsize = 2131165464;

  public static final int mbridge_video_common_alertview_button_width = 2131165465;

  public static final int mbridge_video_common_alertview_content_margintop = 2131165466;

  public static final int mbridge_video_common_alertview_content_size = 2131165467;

  public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165468;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165469;

  public static final int mbridge_video_common_alertview_title_size = 2131165470;
}
