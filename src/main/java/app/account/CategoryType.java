/*
 * Fixed set of account categories. Each one pairs a stable numeric code with name, icon and
 * field-name array resources and a ColorTheme. A static block builds byCode once, when the class
 * loads, so a stored code can be turned back into its constant.
 */
package app.account;

import com.selmedor.benny.R;


import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.LinkedHashMap;
import kotlin.collections.MapsKt;

public enum CategoryType {
  BANK(1, R.string.bank, R.drawable.ic_account_balance, R.array.category_bank_fields_name, ColorTheme.White),
  CAR(2, R.string.car, R.drawable.ic_car, R.array.category_car_fields_name, ColorTheme.LightGreen),
  COMPUTER_LOGIN(3, R.string.computer_login, R.drawable.ic_laptop_mac, R.array.category_computer_fields_name, ColorTheme.White),
  CREDIT_CARD(4, R.string.credit_card, R.drawable.ic_credit_card, R.array.category_credit_card_fields_name, ColorTheme.Cyan),
  DRIVER_LICENSE(5, R.string.driver_license, R.drawable.ic_policy, R.array.category_driver_license_fields_name, ColorTheme.LightBlue),
  IDENTITY(6, R.string.identity, R.drawable.ic_portrait, R.array.category_identity_fields_name, ColorTheme.Orange),
  INSURANCE(7, R.string.insurance, R.drawable.ic_local_hospital, R.array.category_insurance_fields_name, ColorTheme.White),
  NOTE(8, R.string.note, R.drawable.ic_receipt, R.array.category_note_fields_name, ColorTheme.Pink),
  PASSPORT(9, R.string.passport, R.drawable.ic_local_parking, R.array.category_passport_fields_name, ColorTheme.LightBlue),
  PRESCRIPTION(10, R.string.prescription, R.drawable.ic_local_pharmacy, R.array.category_prescription_fields_name, ColorTheme.Amber),
  REGISTRATION_CODE(11, R.string.registration_code, R.drawable.ic_code, R.array.category_registration_code_fields_name, ColorTheme.LightGreen),
  WEB(12, R.string.web, R.drawable.ic_web, R.array.category_web_fields_name, ColorTheme.LightBlue);

  /**
   * Maps each code to its constant in declaration order. Example: byCode.get(4) gives CREDIT_CARD,
   * while a code with no constant, such as 0 or 13, gives null.
   */
  public static final LinkedHashMap<Integer, CategoryType> byCode;
  /**
   * Key used by byCode. Codes must stay unique, because a repeated code would make put overwrite
   * the earlier constant in the map.
   */
  public final int code;
  public final int fieldNamesRes;
  public final int iconRes;
  public final int nameRes;
  public final ColorTheme colorTheme;

  /**
   * Parameter order (code, name, icon, field names, theme) matches the constant arguments above,
   * not the order of the field assignments below.
   */
  CategoryType(final int code, final int nameRes, final int iconRes, final int fieldNamesRes, final ColorTheme colorTheme) {
    this.code = code;
    this.nameRes = nameRes;
    this.iconRes = iconRes;
    this.colorTheme = colorTheme;
    this.fieldNamesRes = fieldNamesRes;
  }

  static {
    final CategoryType[] types = values();
    final Object[] items = Arrays.copyOf(types, types.length);
    Intrinsics.checkNotNullExpressionValue(items, "copyOf(this, size)");
    // mapCapacity turns the 12 expected entries into a capacity that avoids rehashing at the
    // default load factor. A result under 16 is raised to 16 on the next line.
    final int capacity = MapsKt.mapCapacity(items.length);
    final LinkedHashMap<Integer, CategoryType> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
    for (final Object item : items) {
      final CategoryType type = (CategoryType) item;
      map.put(type.code, type);
    }
    byCode = map;
  }
}
