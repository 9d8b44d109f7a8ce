/*
 * Converts lists to and from JSON text with Gson.
 */
package app.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListJsonConverter {
	
    /**
     * Elements come back as Gson's untyped values, such as Double for numbers and maps for
     * objects, whatever the caller expects; a null result, as for the JSON literal null, throws.
     */
    public static List parseList(String json) {
        Object parsed = new Gson().fromJson(json, new TypeToken<List<Object>>(){}.getType());
        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(json, ob\u2026eToken<List<T>>(){}.type)");
        return (List) parsed;
    }
	
    public static String toJson(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        String json = (new Gson()).toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(list)");
        return json;
    }
}
