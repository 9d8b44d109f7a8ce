/*
 * Field kinds keyed by a numeric code. byId maps each code back to its entry, and fromCode and
 * fromViewType resolve stored numbers and view types through it.
 */
package app.dao

/**
 * Kind of an account field. The code is what the field rows store; it is also the ordinal and the
 * field list's view type. Codes 6 to 11 are text fields with their own input type.
 */
enum class FieldType(@JvmField val code: Int) {
    TEXT(0), NOTE(1), PASSWORD(2), IMAGE(3), RELATED(4), CREATE_CATEGORY(5),
    TEXT_NUMBER(6), TEXT_PHONE(7), TEXT_EMAIL(8), TEXT_DATE(9), TEXT_PERSON_NAME(10), TEXT_URL(11);

    @JvmField val id = code
    @JvmField val viewType = code

    companion object {
        @JvmField val byId = entries.associateByTo(LinkedHashMap()) { it.id }

        /** A file field is an IMAGE, a reference to another account a RELATED one. */
        @JvmField val FILE = IMAGE
        @JvmField val REFERENCE = RELATED

        /**
         * getValue throws NoSuchElementException for any code outside 0 to 11, such as 12 or -1,
         * instead of returning null.
         */
        fun fromCode(code: Int): FieldType = byId.getValue(code)

        fun fromViewType(viewType: Int): FieldType = fromCode(viewType)
    }
}
