/*
 * Lists the color themes a category can carry, each wrapping a style resource. CategoryType refers
 * to these constants to give every category its theme.
 */
package app.account;

import com.selmedor.benny.R;

public enum ColorTheme {
  White(R.style.White),
  Lime(R.style.Lime),
  LightLightGreen(R.style.LightLightGreen),
  LightGreen(R.style.LightGreen),
  Green(R.style.Green),
  Teal(R.style.Teal),
  Cyan(R.style.Cyan),
  LightLightBlue(R.style.LightLightBlue),
  LightBlue(R.style.LightBlue),
  Blue(R.style.Blue),
  LightLightYellow(R.style.LightLightYellow),
  Yellow(R.style.Yellow),
  Amber(R.style.Amber),
  LightLightOrange(R.style.LightLightOrange),
  LightOrange(R.style.LightOrange),
  Orange(R.style.Orange),
  DeepOrange(R.style.DeepOrange),
  LightPurple(R.style.LightPurple),
  LightDeepPurple(R.style.LightDeepPurple),
  LightRed(R.style.LightRed),
  Red(R.style.Red),
  LightPink(R.style.LightPink),
  Pink(R.style.Pink);

  public final int styleRes;

  ColorTheme(final int styleRes) {
    this.styleRes = styleRes;
  }

  /**
   * One-element attribute array holding R.attr.color. It is static, so a single array is shared by
   * all themes rather than one per constant.
   */
  public static final int[] colorAttrs = new int[]{
      R.attr.color
  };

}
