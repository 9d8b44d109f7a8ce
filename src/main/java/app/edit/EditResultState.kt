/*
 * Ties four category changes to fixed negative Long ids. The companion gives the same four
 * constants the names that settings uses, so ACCOUNTS_DELETED and CANCEL are one object and
 * compare equal by identity.
 */
package app.edit

/**
 * Pending category changes that settings hands back to the account list, stored as the id of each
 * AccountDetail under "accountsDetail": CANCEL = the category's accounts were deleted, UPDATE = the
 * category was edited, ADD_UPDATE = its visibility changed, DELETE = the category was deleted.
 */
enum class EditResultState(val id: Long) {
    CANCEL(-7L),
    UPDATE(-8L),
    ADD_UPDATE(-9L),
    DELETE(-10L);

    /**
     * code is only another name for id. For example, UPDATE.code is -8.
     */
    val code get() = id

    /** The names settings queues them under (as app.account.AccountDetailState). */
    companion object {
        @JvmField val ACCOUNTS_DELETED = CANCEL
        @JvmField val EDITED = UPDATE
        @JvmField val VISIBILITY_CHANGED = ADD_UPDATE
        @JvmField val CATEGORY_DELETED = DELETE
    }
}
