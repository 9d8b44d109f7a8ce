/*
 * Outcome codes for inserting a category or an account, with one success and one failure value for
 * each.
 */
package app.account;

public enum InsertStatus {
    INSERT_CATEGORY_SUCCESS,
    INSERT_CATEGORY_FAILED,
    INSERT_ACCOUNT_SUCCESS,
    INSERT_ACCOUNT_FAILED,
}
