/*
 * Defines six int constants whose values run consecutively from 2130969025 to 2130969030, rising
 * by one in name order.
 */
package uk.telmevia.parse;

public final class R$attr {
  public static final int mbridge_click = 2130969025;

  public static final int mbridge_data = 2130969026;

  public static final int mbridge_effect = 2130969027;

  public static final int mbridge_effect_strategy = 2130969028;

  public static final int mbridge_report = 2130969029;

  public static final int mbridge_strategy = 2130969030;
}
