/*
 * Turns a stored account category into an AccountGroup that supplies the type code, title, theme
 * style, icon and account count used to show it. The factory compares the entity's type with the
 * CategoryType codes: a match wraps that built-in category, anything else becomes a CustomGroup
 * built from the entity's own fields. DefaultGroup is built directly from DefaultCategory.DEFAULT.
 * Only CategoryGroup rewrites names through a localized string array; the other groups return
 * names unchanged.
 */
package app.account;

import android.content.Context;

import app.dao.AccountCategoryEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public abstract class AccountGroup {

  public abstract int getType();

  public abstract List<String> localizeNames(Context context, List<String> names);

  public abstract String getTitle(Context context);

  public abstract int getThemeRes();

  public abstract int getIconRes(Context context);

  public abstract int getTotalAccounts();

  /**
   * Starts with Object's default class-and-hash text, followed by the group's fields.
   */
  @Override public final String toString() {
	return super.toString() + " type = " + getType() +
		   ", totalAccounts = " + getTotalAccounts() +
		   ", themeRes = " + getThemeRes();
  }

  public static final class AccountGroupFactory {

	/**
	 * A type equal to some CategoryType code gives a CategoryGroup; any other value gives a
	 * CustomGroup holding the entity's type, theme, name and image. totalAccounts is passed
	 * through unchanged.
	 */
	public static AccountGroup create(AccountCategoryEntity entity, int totalAccounts) {
	  int type = entity.type;
	  CategoryType[] arr = CategoryType.values();
	  CategoryType[] copy = Arrays.copyOf(arr, arr.length);
	  boolean known = false;
	  for (CategoryType category : copy) {
		if (category.code == type) {
		  known = true;
		  break;
		}
	  }
	  if (known) {
		// MapsKt.getValue throws NoSuchElementException when byCode has no entry for the key, so
		// this relies on byCode holding every code the scan above accepted.
		return new CategoryGroup(MapsKt.getValue(CategoryType.byCode, entity.type),
			totalAccounts);
	  } else //Because this is custom Account
	  {
		return new CustomGroup(
			new ImageItem(entity.type, entity.theme, entity.name, entity.image),
			totalAccounts);
	  }
	}
  }

  public static final class CategoryGroup extends AccountGroup {

	public final CategoryType category;

	public final int totalAccounts;

	public CategoryGroup(CategoryType category, int totalAccounts) {
	  super();
	  this.category = category;
	  this.totalAccounts = totalAccounts;
	}

	@Override public int getIconRes(Context context) {
	  return category.iconRes;
	}

	@Override public int getThemeRes() {
	  return category.colorTheme.styleRes;
	}

	@Override public int getType() {
	  return category.code;
	}

	@Override public String getTitle(Context context) {
	  return context.getResources().getString(category.nameRes);
	}

	/**
	 * With a null context the list comes back as is. Otherwise each name that parses as an int is
	 * replaced by the entry at that index of the category's string array. Non-numeric names pass
	 * through, and out-of-range numbers come back in their parsed decimal form. For example, with
	 * 3 fields "1" becomes fields[1], "5" stays "5", "-1" stays "-1" and "07" becomes "7".
	 */
	@Override public List<String> localizeNames(Context ctx, List<String> names) {
	  if (ctx == null) {
		return names;
	  }
	  String[] fields = ctx.getResources().getStringArray(category.fieldNamesRes);

	  // Replaces a numeric name with the field name at that index.
	  class IndexResolver extends Lambda
		  implements Function1 {

		private final String[] fieldNames = fields;

		IndexResolver() {
		  super(1);
		}

		@Override
		public Object invoke(Object o) {
		  Object obj;
		  String name = (String) o;
		  Number idx = StringsKt.toIntOrNull(name);
		  if (idx == null) {
			obj = null;
		  } else {
			String[] array = fieldNames;
			int i = idx.intValue();
			String index = i + "";
			obj = i >= 0 ?
				(i <= fieldNames.length - 1 ? array[i] :
					index) :
				index;
		  }
		  return obj != null ? obj : name;
		}
	  }

	  // Names are mapped one by one, in their original order, into a new list of the same size.
	  Function1 resolver = new IndexResolver();
	  int size = names.size();
	  ArrayList<String> list = new ArrayList<>(size);
	  for (int i = 0; i < size; i++) {
		list.add((String) resolver.invoke(names.get(i)));
	  }
	  return list;
	}

	@Override
	public int getTotalAccounts() {
	  return totalAccounts;
	}
  }

  public static final class CustomGroup extends AccountGroup {

	public final ImageItem entity;

	public final int totalAccounts;

	public CustomGroup(ImageItem entity, int totalAccounts) {
	  this.entity = entity;
	  this.totalAccounts = totalAccounts;
	}

	@Override
	public int getType() {
	  // A custom group's type is the ImageItem's type, not a CategoryType code.
	  return entity.type;
	}

	@Override
	public String getTitle(Context context) {
	  return entity.name;
	}

	@Override
	public List<String> localizeNames(Context context, List<String> names) {
	  return names;
	}

	@Override
	public int getThemeRes() {
	  // The stored theme is read as a ColorTheme ordinal. A map from ordinal to constant is
	  // rebuilt on every call, with a capacity of at least 16. getValue throws
	  // NoSuchElementException for a theme outside 0 to the number of themes minus one.
	  int theme = entity.theme;
	  ColorTheme[] themes = ColorTheme.values();
	  int capacity = MapsKt.mapCapacity(themes.length);
	  Map<Integer, ColorTheme> byOrdinal = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
	  for (ColorTheme colorTheme : themes) {
		byOrdinal.put(colorTheme.ordinal(), colorTheme);
	  }
	  return MapsKt.getValue(byOrdinal, theme).styleRes;
	}

	@Override
	public int getIconRes(Context context) {
	  // The image string must be a decimal integer, or parseInt throws NumberFormatException. The
	  // parsed id must also be a key of IconCatalog.iconsById, or getValue throws.
	  int id = Integer.parseInt(entity.image);
	  return MapsKt.getValue(IconCatalog.iconsById, id).intValue();
	}

	@Override
	public int getTotalAccounts() {
	  return totalAccounts;
	}
  }

  public static final class DefaultGroup extends AccountGroup {

	public final DefaultCategory category = DefaultCategory.DEFAULT;

	public final int totalAccounts;

	public DefaultGroup(int totalAccounts) {
	  this.totalAccounts = totalAccounts;

	}

	@Override
	public int getType() {
	  return category.code;
	}

	@Override
	public String getTitle(Context context) {
	  return context.getResources().getString(category.nameRes);
	}

	@Override
	public List<String> localizeNames(Context context, List<String> names) {
	  return names;
	}

	@Override
	public int getThemeRes() {
	  return category.colorTheme.styleRes;
	}

	@Override
	public int getIconRes(Context context) {
	  return category.iconRes;
	}

	@Override
	public int getTotalAccounts() {
	  return totalAccounts;
	}
  }
}
