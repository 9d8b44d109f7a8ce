/*
 * Orders AccountGroup items by title, compared case-insensitively by lowercasing both titles in
 * the default locale; the context is needed because some titles come from string resources.
 */
package app.account;

import android.content.Context;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class AccountGroupComparator<T> implements Comparator {

	public final Context context;

	public AccountGroupComparator(Context context) {
		this.context = context;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		String firstTitle = ((AccountGroup) o1).getTitle(context).toLowerCase(Locale.getDefault());
		String secondTitle = ((AccountGroup) o2).getTitle(context).toLowerCase(Locale.getDefault());
		return ComparisonsKt.compareValues(firstTitle, secondTitle);
	}
}
