package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Parcelable value for one custom category. The constructor's argument order differs from the parcel
 * and field order, so match arguments by name.
 */
public final class ImageItem implements Parcelable {
  @NotNull
  public static final Parcelable.Creator<app.account.ImageItem> CREATOR = new ImageItemCreator();

  public final int type;
  @NotNull
  public final String name;
  @NotNull
  public final String image;
  public final int theme;

  public ImageItem(
      int type, int theme, @NotNull String name, @NotNull String image) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(image, "image");
    this.type = type;
    this.name = name;
    this.image = image;
    this.theme = theme;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(@NotNull Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");

    // Parcel order is type, name, image, theme. createFromParcel must read in exactly this
    // order.
    out.writeInt(this.type);
    out.writeString(this.name);
    out.writeString(this.image);
    out.writeInt(this.theme);
  }

  public static final class ImageItemCreator implements Parcelable.Creator {
    @NotNull
    @Override
    public final ImageItem createFromParcel(@NotNull Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");

      int type = parcel.readInt();
      String name = parcel.readString();
      String image = parcel.readString();
      int theme = parcel.readInt();

      // theme is the second constructor argument even though it is read last.
      return new ImageItem(type, theme, name, image);
    }

    @Override
    public final ImageItem[] newArray(int size) {
      return new ImageItem[size];
    }
  }
}
