package sorting;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;

import u3.Category;
import w3.Account;

/**
 * Orders categories and is also a Parcelable, so it can be stored in a Bundle.
 */
public interface CategoryComparator extends Comparator<Category>, Parcelable {
    ArrayList query(Account account, String typeStr);

    @Override
    int compare(Category first, Category second);
}
