/*
 * Holds two fixed int identifiers, 2130771998 and 2130771999, one apart.
 */
package uk.telmevia.parse;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 2130771998;

  public static final int mbridge_reward_activity_stay = 2130771999;
}
