/*
 * Holds an image's drawables, offsets, rotation, bitmap, alpha, scale type, tint, size limit and
 * flags, and copies them into a Parcel and back. writeToParcel and
 * ImageStateCreator.createFromParcel must handle the fields in the same order and with the same
 * types, because a Parcel keeps no field names. Of the drawables, only bitmap-backed ones and
 * colors survive the trip.
 */
package app.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

class ImageState(var title: String = ""): Parcelable {

    var primaryDrawable: Drawable? = null
    var offsetX = 0
    var offsetY = 0

    var secondaryDrawable: Drawable? = null

    var rotation = 0

    var bitmap: Bitmap? = null
    var alpha = 0

    var scaleType = ImageView.ScaleType.CENTER_INSIDE
    var tint: Int = 0
    var maxSize: Int = Int.MAX_VALUE

    var flags: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each drawable is written as an optional bitmap; for the primary one, a color int follows
     * only when that bitmap is null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        when (val drawable = primaryDrawable) {
            is BitmapDrawable -> parcel.writeParcelable(drawable.bitmap, flags)
            is ColorDrawable -> {
                // The reader expects a missing bitmap before the color.
                parcel.writeParcelable(null, flags)
                parcel.writeInt(drawable.color)
            }
            // No drawable, or one of another kind, comes back as a transparent color.
            else -> {
                parcel.writeParcelable(null, flags)
                parcel.writeInt(Color.TRANSPARENT)
            }
        }

        parcel.writeInt(offsetX)
        parcel.writeInt(offsetY)

        when (val drawable = secondaryDrawable) {
            // On reading, a missing bitmap leaves secondaryDrawable unchanged and reads nothing
            // more; a drawable that is not a bitmap is written as missing.
            is BitmapDrawable -> parcel.writeParcelable(drawable.bitmap, flags)
            else -> parcel.writeParcelable(null, flags)
        }

        parcel.writeInt(rotation)

        parcel.writeParcelable(bitmap, flags)
        parcel.writeInt(alpha)

        // The enum is written by ordinal, so the reader's values() index depends on the order of
        // the ScaleType constants.
        parcel.writeInt(scaleType.ordinal)
        parcel.writeInt(tint)
        parcel.writeInt(maxSize)
        // The this qualifier is required because the flags parameter, which holds the Parcelable
        // write flags, shadows the property.
        parcel.writeInt(this.flags)
    }

    companion object {
        @JvmField
        val CREATOR = ImageStateCreator()
    }

    class ImageStateCreator : Parcelable.Creator<ImageState> {
        override fun createFromParcel(parcel: Parcel): ImageState {
            return ImageState(parcel.readString() ?: "").apply {
                // A present bitmap becomes a BitmapDrawable and skips the elvis branch, so no
                // color int is read.
                primaryDrawable = parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader)
                    ?.let(::BitmapDrawable)
                        ?: ColorDrawable(parcel.readInt())

                offsetX = parcel.readInt()
                offsetY = parcel.readInt()

                parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader)?.let {
                    secondaryDrawable = BitmapDrawable(it)
                }

                rotation = parcel.readInt()

                bitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
                alpha = parcel.readInt()

                scaleType = ImageView.ScaleType.values()[parcel.readInt()]
                tint = parcel.readInt()
                maxSize = parcel.readInt()
                // Inside apply, where createFromParcel has no flags parameter, this name refers to
                // the ImageState property.
                flags = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<ImageState?> {
            return arrayOfNulls(size)
        }
    }
}
