/*
 * Sync methods listed in settings, each with a display label and an icon drawable; only one is
 * declared.
 */
package app.settings;

import com.selmedor.benny.R;

public enum SyncMethod {
    DROPBOX("Dropbox", R.drawable.ic_dropbox);

    public final String label;
    public final int iconRes;

    private SyncMethod(final String label, final int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }
}
