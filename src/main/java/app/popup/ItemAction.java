/*
 * Lists the actions a popup can offer for an item. Each constant pairs a drawable resource, a
 * string resource and a ColorTheme tint.
 */
package app.popup;

import com.selmedor.benny.R;

import app.account.ColorTheme;

public enum ItemAction {
    EDIT(R.drawable.ic_edit, R.string.edit, ColorTheme.LightLightGreen),
    COPY_PASSWORD(R.drawable.ic_file_copy, R.string.copy_password, ColorTheme.LightLightOrange),
    LAUNCH_URL(R.drawable.ic_web, R.string.launch_url, ColorTheme.LightBlue),
    /**
     * DELETE uses the White tint, while the other three use tints named Light.
     */
    DELETE(R.drawable.ic_delete_forever_color, R.string.delete,  ColorTheme.White);

    public final int iconRes;
    public final int titleRes;
    public final ColorTheme tint;
    /**
     * Arguments arrive in constant order: icon, title, then tint.
     */
    ItemAction(int iconRes, int titleRes, ColorTheme colorTheme) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.tint = colorTheme;
    }
}
