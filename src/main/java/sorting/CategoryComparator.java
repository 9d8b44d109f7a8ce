package sorting;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;

import com.maltaisn.icondialog.data.Icon;
import com.maltaisn.icondialog.pack.IconPack;

/**
 * Queries an icon pack and orders its icons; also a Parcelable, so it can be stored in a Bundle.
 */
public interface CategoryComparator extends Comparator<Icon>, Parcelable {
    ArrayList query(IconPack pack, String typeStr);

    @Override
    int compare(Icon first, Icon second);
}
