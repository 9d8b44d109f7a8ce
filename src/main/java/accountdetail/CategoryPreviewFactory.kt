/*
 * Each call builds a new ColorPickerView from the image and dial views found by id in the owner's
 * category field view, together with the owner's category theme and image.
 */
package accountdetail

import android.view.View
import android.widget.ImageView
import app.dialog.ColorPickerView
import com.selmedor.benny.R
import com.selmedor.benny.animation.colorpicker.ColorDialView

class CategoryPreviewFactory(private val owner: FieldAdapter) : () -> ColorPickerView {
	override fun invoke() =
		ColorPickerView(owner.categoryFieldView.findViewById<View>(R.id.image_view_category) as ImageView,
			owner.categoryFieldView.findViewById<View>(R.id.color_dial_view) as ColorDialView, owner.categoryTheme, owner.categoryImage)
}
