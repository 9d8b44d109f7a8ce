/*
 * Value holder for a login outcome, carrying a user session, an error code or neither, with
 * equality and hashing based on both fields.
 */
package app.login;

import app.session.UserSession;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResult {
    public final UserSession success;
    public final Integer error;

    /**
     * Mask bits discard arguments: bit 1 nulls success and bit 2 nulls error, so mask 3 gives the
     * all-null result the no-argument constructor builds.
     */
    public LoginResult(UserSession success, Integer error, int mask) {
        if (( mask & 1 ) != 0) {
            success = null;
        }
        if (( mask & 2 ) != 0) {
            error = null;
        }
        this.success = success;
        this.error = error;
    }

    public LoginResult() {
        this(null, null, 3);
    }

    @Override
    public String toString() {
        return "LoginResult(success=" + success + ", error=" + error + ")";
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so an all-null result hashes to 0.
        int result = success == null ? 0 : success.hashCode();
        return result * 31 + (error == null ? 0 : error.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginResult) {
                LoginResult that = (LoginResult) other;
                if (Intrinsics.areEqual(success, that.success) && Intrinsics.areEqual(error, that.error)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }
}
