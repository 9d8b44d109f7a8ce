/*
 * Carries an account or category, with its field list, between Android components as a Parcelable.
 * writeToParcel and createFromParcel must move the same values in the same order, since a parcel
 * holds no names. The nested converter turns a detail into an AccountCategoryEntity for saving,
 * rewriting the image and theme into their stored forms.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;
import app.dao.AccountCategoryEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDetail implements Parcelable {

    /**
     * Android calls this to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<AccountDetail> CREATOR = new AccountDetailCreator();

    public final long id;

    public final boolean isCategory;

    public final int categoryType;

    public final String categoryName;

    public final int categoryImage;

    public final int categoryTheme;

    /**
     * Parcelled as a count followed by each Field in turn.
     */
    public final List<Field> fields;

    public AccountDetail(long id, boolean isCategory, int categoryType, String categoryName, int categoryImage, int categoryTheme, List<Field> fields) {
        super();

        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(fields, "fields");
        this.id = id;
        this.isCategory = isCategory;
        this.categoryType = categoryType;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.categoryTheme = categoryTheme;
        this.fields = fields;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof AccountDetail)) {
            return false;
        }
        AccountDetail detail = (AccountDetail)other;

        if(this.id != detail.id) {
            return false;
        }
        if(this.isCategory != detail.isCategory) {
            return false;
        }
        if(this.categoryType != detail.categoryType) {
            return false;
        }
        if(!Intrinsics.areEqual(this.categoryName, detail.categoryName)) {
            return false;
        }
        if(this.categoryImage != detail.categoryImage) {
            return false;
        }
        if(this.categoryTheme != detail.categoryTheme) {
            return false;
        }
        return Intrinsics.areEqual(this.fields, detail.fields);
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.id) * 31;
        // Hashes the boolean as 1 or 0 to match the int written to the parcel.
        int category = this.isCategory ? 1 : 0;
        result = (result + category) * 31;
        result = (Integer.hashCode(this.categoryType) + result) * 31;
        result = (this.categoryName.hashCode() + result) * 31;
        result = (Integer.hashCode(this.categoryImage) + result) * 31;
        result = (Integer.hashCode(this.categoryTheme) + result) * 31;
        return this.fields.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Uses a newline separator, no prefix or postfix and a limit of -1, so every field is
        // listed and the "..." truncation marker never shows.
        String joinToString = CollectionsKt.joinToString(this.fields, "\n", "", "", -1, "...", null);

        return "AccountDetail: (\nid = " + this.id + "\nisCategory = " + this.isCategory + "\ncategoryName = " + this.categoryName + "\ncategoryType = " + this.categoryType + "\ncategoryImage = " + this.categoryImage + "\ncategoryTheme = " + this.categoryTheme + "\n" + joinToString + ")";
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // The order of these writes is the contract createFromParcel reads by, and any change must
        // be made on both sides.
        out.writeLong(this.id);
        out.writeInt(this.isCategory ? 1 : 0);
        out.writeInt(this.categoryType);
        out.writeString(this.categoryName);
        out.writeInt(this.categoryImage);
        out.writeInt(this.categoryTheme);

        List<Field> fields = this.fields;
        // The count goes first so the reader knows how many Field entries follow.
        out.writeInt(fields.size());
        for (Field field : fields) {
            field.writeToParcel(out, flags);
        }
    }

    public static final class AccountDetailCreator implements Parcelable.Creator<AccountDetail> {

        @Override
        public final AccountDetail createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");

            long id = in.readLong();
            // Any nonzero int reads back as true.
            boolean isCategory = in.readInt() != 0;
            int categoryType = in.readInt();
            // readString can return null, which makes the constructor's null check fail.
            String categoryName = in.readString();
            int categoryImage = in.readInt();
            int categoryTheme = in.readInt();
            int size = in.readInt();

            // Reads exactly the count written before the fields; with a count of 0 the list is
            // empty.
            ArrayList<Field> fields = new ArrayList<>(size);
            for(int i = 0; i != size; ++i) {
                fields.add(Field.CREATOR.createFromParcel(in));
            }

            return new AccountDetail(
                    id, isCategory, categoryType, categoryName, categoryImage, categoryTheme, fields
            );
        }

        @Override
        public final AccountDetail[] newArray(int size) {
            return new AccountDetail[size];
        }
    }

    public static final class AccountDetailConverter {

        /**
         * The image is kept when IconCatalog.containsId accepts it and otherwise replaced by
         * IconCatalog.findIdByIcon's result. It is stored as a decimal string.
         */
        public static AccountCategoryEntity convert(AccountDetail detail, int type, long fieldId) {
            Intrinsics.checkNotNullParameter(detail, "<this>");

            int image = IconCatalog.containsId(detail.categoryImage)
                    ? detail.categoryImage
                    : IconCatalog.findIdByIcon(detail.categoryImage);

            // the theme is either already an ordinal of ColorTheme or one of its style resources
            int theme = detail.categoryTheme;
            // Any value from 0 to ColorTheme.values().length - 1 counts as an ordinal and is kept.
            // For example, with three themes, 2 is kept, and any other value must equal some
            // theme's styleRes.
            boolean isOrdinal = false;
            for (ColorTheme colorTheme : ColorTheme.values()) {
                if (colorTheme.ordinal() == theme) {
                    isOrdinal = true;
                    break;
                }
            }
            int ordinal;
            if (isOrdinal) {
                ordinal = detail.categoryTheme;
            } else {
                int styleRes = detail.categoryTheme;
                ColorTheme match = null;
                for (ColorTheme colorTheme : ColorTheme.values()) {
                    if (colorTheme.styleRes == styleRes) {
                        match = colorTheme;
                        break;
                    }
                }
                if (match == null) {
                    // Reached when the theme is neither an ordinal nor a known style resource.
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
                ordinal = match.ordinal();
            }

            // The detail's id passes through, so a detail with id 0 yields an entity that
            // saveCategoryEntity inserts rather than updates.
            return new AccountCategoryEntity(detail.id, type, detail.categoryName, String.valueOf(image), ordinal, fieldId);
        }
    }
}
