/*
 * A password generator dialog. Four switches choose character pools and a seek bar sets the
 * length. The generate controls fill the edit field with a random password, and the field's
 * background shows its strength. The switches and the seek bar only write fields that
 * generatePassword reads, so each click uses the latest settings. The use button passes the
 * field's text to onPasswordGenerated and closes the dialog.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import app.account.ColorTheme
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.selmedor.benny.R
import com.selmedor.benny.databinding.DialogPasswordGeneratorBinding
import com.selmedor.benny.databinding.LayoutSeekbarThumbBinding
import java.security.SecureRandom
import uiutil.UiHelper

class PasswordDialog(
	@JvmField val onPasswordGenerated: (String) -> Unit,
) : CallbackDialogFragment(), SeekBar.OnSeekBarChangeListener {
	private val titleRes = R.string.password_generator
	private val iconRes = R.drawable.ic_refresh_password
	/**
	 * Set in onCreateDialog and cleared in onDestroyView. The !! reads throw while it is null, so
	 * it may only be used between those two calls.
	 */
	private var binding: DialogPasswordGeneratorBinding? = null
	@JvmField var seekbarBinding: LayoutSeekbarThumbBinding? = null
	@JvmField var useLowerCase = true
	@JvmField var useUpperCase = true
	@JvmField var useDigits = true
	@JvmField var useSpecials = true

	/**
	 * Read by generatePassword. It is replaced by the seek bar's progress when the dialog is built
	 * and again on every accepted progress change.
	 */
	private var passwordLength = 64
	lateinit var passwordEditText: TextInputEditText
	private lateinit var thumbView: LinearLayout

	/**
	 * Lazy, so the first read fixes the text view from seekbarBinding as it is at that moment. It
	 * must not be read before onCreateDialog sets the binding, and a later binding is not picked
	 * up.
	 */
	private val thumbText by lazy {
		seekbarBinding!!.tvProgress
	}

	/** The system makes the dialog anew with this after a rotation or a restart. */
	constructor() : this({})

	@SuppressLint("InflateParams")
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		val dialogView = layoutInflater.inflate(R.layout.dialog_password_generator, null as ViewGroup?, false)
		binding = DialogPasswordGeneratorBinding.bind(dialogView)

		val thumbLayout = layoutInflater.inflate(R.layout.layout_seekbar_thumb, null, false)
		val thumbBinding = LayoutSeekbarThumbBinding.bind(thumbLayout)
		seekbarBinding = thumbBinding

		binding!!.switchUseAToZLower.setOnCheckedChangeListener { _, isChecked -> useLowerCase = isChecked }
		binding!!.switchUseAToZUpper.setOnCheckedChangeListener { _, isChecked -> useUpperCase = isChecked }
		binding!!.switchUse0To9.setOnCheckedChangeListener { _, isChecked -> useDigits = isChecked }
		binding!!.switchUseSpecials.setOnCheckedChangeListener { _, isChecked -> useSpecials = isChecked }
		UiHelper.bindItemView(binding!!.root, titleRes, iconRes, ColorTheme.LightPurple)

		passwordEditText = binding!!.editTextContent
		// The seek bar's current progress replaces the default length of 64.
		passwordLength = binding!!.seekBar.progress

		binding!!.buttonGenerate.setOnClickListener { displayPassword(generatePassword()) }
		binding!!.buttonUse.setOnClickListener {
			// The field's current text is passed, so a password edited by hand is used as it
			// stands.
			onPasswordGenerated(passwordEditText.text.toString())
			dismiss()
		}
		binding!!.seekBar.setOnSeekBarChangeListener(this)

		val textInputLayout = binding!!.root.findViewById<TextInputLayout>(R.id.text_input_layout_content)!!
		textInputLayout.startIconDrawable = UiHelper.loadThemedDrawable(
			requireContext(),
			R.drawable.ic_file_copy_24px,
			R.style.LightLightOrange
		)
		textInputLayout.endIconDrawable = UiHelper.loadThemedDrawable(
			requireContext(),
			R.drawable.ic_refresh_password_30dp,
			R.style.LightPurple
		)
		textInputLayout.setStartIconOnClickListener {
			val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			// Copies the field's text as it is at click time, into a clip with no label.
			clipboard.setPrimaryClip(ClipData.newPlainText(null, passwordEditText.text))
		}
		textInputLayout.setEndIconOnClickListener { displayPassword(generatePassword()) }

		// DST keeps the destination pixels, so the tint has no effect and the themed drawables
		// show as loaded.
		textInputLayout.setStartIconTintMode(PorterDuff.Mode.DST)
		textInputLayout.setEndIconTintMode(PorterDuff.Mode.DST)

		thumbView = thumbBinding.root
		// The first thumb always shows 64, whatever the seek bar's progress is.
		binding!!.seekBar.thumb = createThumbDrawable(64)
		dialog?.setContentView(binding!!.root)
		return dialog
	}

	/**
	 * Both bindings are dropped so the fragment no longer holds the destroyed view tree.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
		seekbarBinding = null
	}

	override fun onStartTrackingTouch(seekBar: SeekBar?) {

	}

	override fun onStopTrackingTouch(seekBar: SeekBar?) {

	}

	override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		// Lengths under 4 are pushed back to 4. Setting progress calls back here with 4, which
		// then updates the length and the thumb.
		if (progress < 4) {
			seekBar?.progress = 4
			return
		}
		passwordLength = progress
		seekBar?.thumb = createThumbDrawable(progress)
	}

	// Renders the thumb layout, showing the current length, into a drawable
	fun createThumbDrawable(progress: Int): BitmapDrawable {
		// The number must be set first because the layout is measured below with it. A three-digit
		// length gives a wider bitmap than a two-digit one.
		thumbText.text = "$progress"

		// The thumb layout is never attached to a window. It must be measured and laid out here,
		// or it has no size to draw at.
		thumbView.measure(
			View.MeasureSpec.UNSPECIFIED,
			View.MeasureSpec.UNSPECIFIED
		)
		// ARGB_8888 keeps transparency, so parts of the thumb layout that draw nothing stay
		// see-through on the seek bar.
		val bitmap = Bitmap.createBitmap(thumbView.measuredWidth, thumbView.measuredHeight, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		thumbView.layout(0, 0, thumbView.measuredWidth, thumbView.measuredHeight)
		thumbView.draw(canvas)
		// Passing resources gives the drawable the screen density, so the bitmap is not rescaled
		// as if it had the default density.
		val drawable = BitmapDrawable(resources, bitmap)
		return drawable
	}

	fun generatePassword(): Pair<String, PasswordStrength> {
		// Snapshot so a seek bar change during generation cannot alter this run.
		val passwordLength = this.passwordLength
		val selectedSets = ArrayList<CharacterSet>()
		if (useLowerCase) {
			selectedSets.add(CharacterSet.A_TO_Z_LOWER)
		}
		if (useUpperCase) {
			selectedSets.add(CharacterSet.A_TO_Z_UPPER)
		}
		if (useDigits) {
			selectedSets.add(CharacterSet.ZERO_TO_NINE)
		}
		if (useSpecials) {
			selectedSets.add(CharacterSet.USE_SPECIALS)
		}
		// Only these sets feed the pool, and their count also feeds the strength score below.
		val charSets = selectedSets.toTypedArray()
		// Every selected set is repeated to 128 characters so each one weighs the same
		val randomCharacters =
			charSets.flatMap { charSet ->
				val chars = charSet.chars
				// Characters are drawn from this pool without replacement. With four sets the pool
				// holds 512 characters, and a password never exceeds the pool size. With no set
				// selected the pool is empty, the password is empty and the strength is EMPTY.
				List(128) { chars[it % chars.size] }
			}.shuffled(SecureRandom())

		// Example: with only digits selected and a length of 200, take returns all 128 pool
		// characters. Digits 0 to 7 then appear 13 times each, and 8 and 9 appear 12 times each.
		val passwordCharacters = randomCharacters.take(passwordLength)
		val randomString = passwordCharacters.joinToString(separator = "")
		// Each selected set adds 0.25 per character. Four sets at length 64 give (1 + 1) × 64 =
		// 128, which is STRONG. One set at length 10 gives 12.5, truncated to 12, which is
		// PHANTOM.
		val entropy = (charSets.size * 0.25 + 1) * randomString.length
		val strengthScore = entropy.toInt()
		// Example: two sets at length 20 give 1.5 × 20 = 30, which is SOFT. At length 19 they give
		// 28.5, truncated to 28, which is WEAK.
		val passwordStrength = when (strengthScore) {
			in 0..3 -> PasswordStrength.EMPTY
			in 4..16 -> PasswordStrength.PHANTOM
			in 17..29 -> PasswordStrength.WEAK
			in 30..42 -> PasswordStrength.SOFT
			else -> PasswordStrength.STRONG
		}

		return Pair(randomString, passwordStrength)
	}

	fun displayPassword(result: Pair<String, PasswordStrength>) {
		passwordEditText.setText(result.first)
		passwordEditText.setBackgroundResource(result.second.drawableRes)
	}
}
