/*
 * Four constants from 2131952105 to 2131952108, the largest values in these classes yet still
 * below Integer.MAX_VALUE, 2147483647.
 */
package uk.telmevia.parse;

public final class R$style {
  public static final int mbridge_common_activity_style = 2131952105;

  public static final int mbridge_reward_theme = 2131952106;

  public static final int mbridge_transparent_common_activity_style = 2131952107;

  public static final int mbridge_transparent_theme = 2131952108;
}
