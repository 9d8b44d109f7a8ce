/*
 * Each constant pairs a table name with its column list. AppUtils.createTableSql turns that list
 * into the table's CREATE statement. It adds id as the primary key and drops an id listed among
 * the columns, so the three shared tables, which list id themselves, get it once. Column order is
 * also the order of the values that readEntity reads and that buildEntity numbers. For example,
 * website is value 3 of WEB.
 */
package app.model

/**
 * The database tables. Ordinals 0 to 11 are the per-category tables of versions 1 to 3, which
 * onUpgrade matches by ordinal and folds into the three tables of version 4 that follow them.
 * Each table has an integer id as well; the per-category lists name the value columns only, in
 * the order of their category's field names.
 */
enum class AccountTable(@JvmField val tableName: String, @JvmField val columns: List<String>) {
    BANK("bank", listOf("name", "pin", "note", "image", "type_account", "account_number", "routing_number")),
    CAR("car", listOf("name", "plate", "vin", "note", "image")),
    CREDIT_CARD("credit_card", listOf("name", "card_number", "expiry", "cvv", "note", "image")),
    WEB("web", listOf("name", "note", "image", "website", "username", "password")),
    REGISTRATION_CODE("registration_code", listOf("name", "code", "note", "image")),
    DRIVER_LICENSE("driver_license", listOf("name", "number", "expiry", "note", "image")),
    IDENTITY("identity", listOf("name", "number", "birth_date", "note", "image")),
    INSURANCE("insurance", listOf("name", "policy_number", "phone", "note", "image")),
    NOTE("note", listOf("name", "note", "image")),
    PASSPORT("passport", listOf("name", "number", "expiry", "note", "image")),
    PRESCRIPTION("prescription", listOf("name", "doctor", "pharmacy", "note", "image")),
    COMPUTER_LOGIN("computer_login", listOf("name", "username", "password", "note", "image")),
    ACCOUNT("account", listOf("id", "category_type", "field_id")),
    ACCOUNT_CATEGORY("account_category", listOf("id", "type", "name", "image", "theme", "field_id")),
    ACCOUNT_FIELD("account_field", listOf("id", "name", "type", "content"));

    companion object {
        /** The twelve per-category tables. */
        fun getAll(): List<AccountTable> = entries.take(12)
    }
}

/**
 * Extension form of AppUtils.toContentValues, so Kotlin callers can write
 * table.toContentValues(entity).
 */
fun AccountTable.toContentValues(entity: Entity) = app.util.AppUtils.toContentValues(this, entity)
