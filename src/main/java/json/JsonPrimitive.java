/*
 * Wraps a non-null Boolean, Number or String as a Gson JSON element and converts between these
 * forms on demand. Strings are read as numbers lazily and numbers are printed as strings. Equality
 * and hashing compare integral numbers by long value and other numbers by double value, so equal
 * values in different boxed types match.
 */
package json;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean value) {
        // requireNonNull throws NullPointerException, so no constructor leaves value null.
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(Number value) {
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(String value) {
        this.value = Objects.requireNonNull(value);
    }

    /** Immutable, so the copy is this instance. */
    @Override
    public JsonPrimitive deepCopy() {
        return this;
    }

    public static boolean isIntegral(JsonPrimitive primitive) {
        // Float, Double and any other Number type count as non-integral, and so does a String
        // value.
        if (primitive.value instanceof Number)
            return ((Number) primitive.value) instanceof BigInteger
                    || ((Number) primitive.value) instanceof Long
                    || ((Number) primitive.value) instanceof Integer
                    || ((Number) primitive.value) instanceof Short
                    || ((Number) primitive.value) instanceof Byte;
        return false;

    }

    public Number getAsNumber() {
        // String values are wrapped in LazilyParsedNumber, so a numeric string can be used as a Number.
        return value instanceof String ?
                new LazilyParsedNumber((String) value) :
                (Number) value;
    }

    public boolean getBoolean() {
        if (value instanceof Boolean)
            return (Boolean) value;
        // A non-Boolean value is true only if its string form equals "true", ignoring case.
        return Boolean.parseBoolean(getAsString());
    }

    public String getAsString() {
        if (value instanceof Number)
            return getAsNumber().toString();
        else if (value instanceof Boolean)
            return ((Boolean) value).toString();
        return (String) value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JsonPrimitive that = (JsonPrimitive) o;

        if (value == null) return that.value == null;

        if (isIntegral(this) && isIntegral(that))
            return getAsNumber().longValue() == that.getAsNumber().longValue();
        if (value instanceof Number && that.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            double b = that.getAsNumber().doubleValue();
            // NaN never equals itself under ==, so two NaN values are matched explicitly.
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        if (value == null)
            return 31;
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            // Folds the long into 32 bits by XOR of its halves, consistent with the long
            // comparison in equals.
            return (int) (value ^ (value >>> 32));
        }
        if (this.value instanceof Number) {
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }
}
