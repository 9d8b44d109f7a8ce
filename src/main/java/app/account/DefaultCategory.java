/*
 * A single-constant enum that holds the display data of the all-accounts entry: its code, string
 * and drawable resource ids, and its color theme.
 */
package app.account;

import com.selmedor.benny.R;

/**
 * The "all accounts" pseudo-category that DefaultGroup shows. Its code, -1, is the one that the
 * account list treats as every category.
 */
public enum DefaultCategory {
  DEFAULT(-1, R.string.all_accounts, R.drawable.ic_all_inbox, ColorTheme.White);

  public final int code;
  public final int nameRes;
  public final int iconRes;
  public final ColorTheme colorTheme;

  DefaultCategory(int code, int nameRes, int iconRes, ColorTheme colorTheme) {
    this.code = code;
    this.nameRes = nameRes;
    this.iconRes = iconRes;
    this.colorTheme = colorTheme;
  }
}
