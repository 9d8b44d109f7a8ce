/*
 * Password strength levels from EMPTY to STRONG, each carrying the drawable resource used for that
 * level.
 */
package app.dialog;

import com.selmedor.benny.R;

public enum PasswordStrength {
    EMPTY(R.drawable.edittext_password_empty),
    PHANTOM(R.drawable.edittext_password_phantom),
    WEAK(R.drawable.edittext_password_weak),
    SOFT(R.drawable.edittext_password_soft),
    STRONG(R.drawable.edittext_password_strong);
    public final int drawableRes;

    PasswordStrength(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
