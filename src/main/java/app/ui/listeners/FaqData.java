/*
 * Holds the FAQ content as maps from a question string resource ID to its answer resource ID, and
 * turns such a map into displayable items. baseFaqs has the four entries shown first. allFaqs has
 * those four followed by five more, nine in all, and keeps insertion order, so the base entries
 * keep their positions when the full list replaces the short one.
 */
package app.ui.listeners;

import android.content.Context;

import com.selmedor.benny.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class FaqData {
    public static final LinkedHashMap allFaqs;
    public static final Map<Integer, Integer> baseFaqs;

    static {
        // Kotlin's mapOf keeps the order of the pairs, which sets the order of the rows.
        Map<Integer, Integer> base = MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(R.string.what_if_i_lose_my_password_question), Integer.valueOf(R.string.what_if_i_lose_my_password_answer)), new Pair(Integer.valueOf(R.string.how_to_open_a_website_quickly_question), Integer.valueOf(R.string.how_to_open_a_website_quickly_answer)), new Pair(Integer.valueOf(R.string.how_to_get_info_about_selmedor_question), Integer.valueOf(R.string.how_to_get_info_about_selmedor_answer)), new Pair(Integer.valueOf(R.string.how_does_selmedor_ensure_my_privacy_question), Integer.valueOf(R.string.how_does_selmedor_ensure_my_privacy_answer))});
        baseFaqs = base;
        Map more = MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(R.string.how_to_copy_my_password_quickly_question), Integer.valueOf(R.string.how_to_copy_my_password_quickly_answer)), new Pair(Integer.valueOf(R.string.is_it_possible_to_export_or_import_accounts_question), Integer.valueOf(R.string.is_it_possible_to_export_or_import_accounts_answer)), new Pair(Integer.valueOf(R.string.how_do_i_change_my_password_question), Integer.valueOf(R.string.how_do_i_change_my_password_answer)), new Pair(Integer.valueOf(R.string.what_happens_if_i_lose_or_change_my_phone_question), Integer.valueOf(R.string.what_happens_if_i_lose_or_change_my_phone_answer)), new Pair(Integer.valueOf(R.string.how_to_sync_database_on_multiple_devices_question), Integer.valueOf(R.string.how_to_sync_database_on_multiple_devices_answer))});
        // Copying base first and then putting the extra entries appends them after it; a repeated
        // key would keep its first place but take the later answer.
        LinkedHashMap linkedHashMap = new LinkedHashMap(base);
        linkedHashMap.putAll(more);
        allFaqs = linkedHashMap;
    }

    /** Resolves question and answer string resources into FAQ items. */
    public static ArrayList buildFaqList(Context context, Map faqMap) {
        Intrinsics.checkNotNullParameter(faqMap, "faqMap");
        // Sized to the map, since each entry yields exactly one item; an empty map yields an empty
        // list.
        ArrayList mutableList = new ArrayList(faqMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) faqMap.entrySet()) {
            // Looks up the text through the given context's resources, so the strings follow the
            // device language.
            String question = context.getString(((Number) entry.getKey()).intValue());
            Intrinsics.checkNotNullExpressionValue(question, "context.getString(k)");
            String answer = context.getString(((Number) entry.getValue()).intValue());
            Intrinsics.checkNotNullExpressionValue(answer, "context.getString(v)");
            mutableList.add(new FaqItem(question, answer));
        }
        return mutableList;
    }
}
