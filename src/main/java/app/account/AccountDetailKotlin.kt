/*
 * Holds the Kotlin helpers for the Java AccountDetail and two type aliases. The factory takes
 * categoryName before categoryType and swaps them into the Java constructor's order. It casts
 * fields unchecked, so a non-Field element fails only when it is read as a Field.
 */
package app.account

/**
 * The Kotlin forms that settings calls on the Java class AccountDetail: a constructor with named
 * arguments (which Kotlin does not allow on Java constructors) and copy.
 */
@Suppress("UNCHECKED_CAST")
fun AccountDetail(
    id: Long, isCategory: Boolean, categoryName: String, categoryType: Int, categoryImage: Int, categoryTheme: Int,
    fields: List<Any?>
) = AccountDetail(id, isCategory, categoryType, categoryName, categoryImage, categoryTheme, fields as List<Field>)

/**
 * Keeps every value except the id and passes the same fields list on.
 */
fun AccountDetail.copy(id: Long) =
    AccountDetail(id, isCategory, categoryType, categoryName, categoryImage, categoryTheme, fields)

/** Settings' name for EditResultState, the one class of pending category changes. */
typealias AccountDetailState = app.edit.EditResultState

/** The field kinds, which settings imports from this package. */
typealias FieldType = app.dao.FieldType
