/*
 * Round-trips an ImageState through a Parcel and checks that the fields written after the two
 * drawables come back unchanged, once with both drawables null and once with a ShapeDrawable in
 * each. The helper rewinds the parcel to position zero before reading through CREATOR, since
 * writing leaves the position at the end, and recycles it afterwards.
 */
package app.view

import android.graphics.drawable.ShapeDrawable
import android.os.Parcel
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageStateTest {
    private fun ImageState.parceled(): ImageState {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return ImageState.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun theFieldsAfterAMissingOrOtherDrawableSurviveParceling() {
        val shape = ShapeDrawable()
        for ((primary, secondary) in listOf(null to null, shape to shape)) {
            val state = ImageState("logo").apply {
                primaryDrawable = primary; secondaryDrawable = secondary
                offsetX = 3; rotation = 90; alpha = 128; scaleType = ImageView.ScaleType.FIT_END; tint = 7; maxSize = 64; flags = 2
            }
            val read = state.parceled()
            assertEquals(listOf("logo", 3, 90, 128, ImageView.ScaleType.FIT_END, 7, 64, 2),
                with(read) { listOf(title, offsetX, rotation, alpha, scaleType, tint, maxSize, flags) })
        }
    }
}
