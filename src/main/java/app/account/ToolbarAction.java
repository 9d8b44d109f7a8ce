/*
 * Toolbar actions, each with an explicit code from 0 to 5 in declaration order.
 */
package app.account;

public enum ToolbarAction {
    EMPTY_SLOT(0),
    ADD(1),
    CREATE_CATEGORY(2),
    SYNC(3),
    SETTINGS(4),
    MORE(5);

    public final int code;

    ToolbarAction(int code) {
        this.code = code;
    }
}
