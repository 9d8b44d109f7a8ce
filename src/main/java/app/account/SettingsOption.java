/*
 * Settings menu entries, each with an explicit code from 0 to 5 that equals its position in the
 * declaration.
 */
package app.account;

public enum SettingsOption {
    CHANGE_MASTER_PASSWORD(0),
    BACKUP_TO_DEVICE(1),
    RESTORE_FROM_DEVICE(2),
    RESTORE_FROM_DROPBOX(3),
    FEEDBACK(4),
    DELETE_DATABASE(5);

    public final int code;

    SettingsOption(int code) {
        this.code = code;
    }
}
