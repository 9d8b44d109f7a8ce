/*
 * Collects small Android UI helpers: toasts controlled by bit flags, themed vector drawables,
 * toolbar and RecyclerView setup, dialog display, intent extras, clipboard copy and list
 * replacement. Every showToast variant ends in show(), which keeps the last toast in a single
 * shared SoftReference so the next toast can cancel it. Drawables are themed by wrapping the
 * context with a style resource before inflating the vector. Several functions have both a static
 * form and an extension form, and the static form delegates to the extension.
 */
package uiutil

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.account.AccountDetail
import app.account.ColorTheme
import com.selmedor.benny.R
import java.lang.ref.SoftReference
import kotlin.random.Random

object UiHelper {
    /**
     * These are bit flags combined with "or".
     */
    const val LENGTH_LONG = 1 shl 3

    // cancels the previously shown toast before showing the new one
    const val CANCEL_PREVIOUS = 1 shl 2

    /**
     * This is the one slot that show() reads and replaces. Because it is soft, it can read null
     * after garbage collection, and then nothing is cancelled.
     */
    private var lastToast = SoftReference<Toast>(null)

    @JvmStatic
    fun showImportResult(context: Context, isSuccess: Boolean) {
        val text: String
        val flag: Int
        if (isSuccess) {
            text = "Import database successfully"
            flag = LENGTH_LONG or CANCEL_PREVIOUS
        } else {
            text = "Import database failed"
            flag = LENGTH_LONG
        }
        showToast(context.applicationContext, text, flag)
    }

    @JvmStatic
    fun supportFragmentManagerOf(context: Context): FragmentManager = context.supportFragmentManagerOf()

    @JvmName("supportFragmentManagerOfReceiver")
    fun Context.supportFragmentManagerOf(): FragmentManager {
        // This throws ClassCastException for any context that is not a FragmentActivity, such as
        // an application context.
        return (this as FragmentActivity).supportFragmentManager
    }

    @JvmStatic
    fun showToast(context: Context, message: CharSequence) = showToast(context, message, LENGTH_LONG or CANCEL_PREVIOUS)

    @JvmStatic
    fun showToast(context: Context, message: CharSequence, flag: Int) {
        // Other bits are ignored, and without LENGTH_LONG the toast is short.
        val cancelLast = (flag and CANCEL_PREVIOUS) != 0
        // Flag 12 gives a long toast that cancels the previous one. Flag 4 gives a short toast
        // that still cancels. Flag 0 gives a short toast that cancels nothing.
        val length = if ((flag and LENGTH_LONG) != 0) {
            Toast.LENGTH_LONG
        } else {
            Toast.LENGTH_SHORT
        }
        val applicationContext = context.applicationContext
        // The Toast is built on the application context, not the context that was passed in.
        val toast = Toast.makeText(applicationContext, message, length)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        show(toast, cancelLast)

    }

    @JvmStatic
    fun bindWhiteItem(itemView: LinearLayout, titleResId: Int, iconResId: Int) = itemView.bindWhiteItem(titleResId, iconResId)

    @JvmName("bindWhiteItemReceiver")
    fun LinearLayout.bindWhiteItem(titleResId: Int, iconResId: Int) {
        bindItemView(this, titleResId, iconResId, ColorTheme.White)
    }


    @JvmStatic
    fun bindItemView(itemView: View, titleResId: Int, iconResId: Int, theme: ColorTheme) {
        // itemView must contain an ImageView with id image and a TextView with id title. Otherwise
        // findViewById returns null and the next call fails with a NullPointerException.
        val context = itemView.context
        itemView.findViewById<ImageView>(R.id.image)
            .setImageDrawable(loadThemedDrawable(context, iconResId, theme.styleRes))
        itemView.findViewById<TextView>(R.id.title).setText(titleResId)
    }

    @JvmStatic
    fun setupRecyclerView(view: RecyclerView, context: Context, adapter: RecyclerView.Adapter<*>) {
        view.adapter = adapter
        view.layoutManager = LinearLayoutManager(context)
        // This tells RecyclerView that adapter content changes do not change the view's own size.
        view.setHasFixedSize(true)
    }

    @JvmStatic
    fun setupToolbar(
        context: Context,
        toolbar: Toolbar,
        @StringRes title: Int? = null,
        titleText: String? = null,
        @DrawableRes homeAsUpIndicator: Int? = null,
        theme: ColorTheme = ColorTheme.White
    ): ActionBar? {
        // context must be an AppCompatActivity, or this throws ClassCastException.
        val activity = context as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        // If the activity has no support action bar after setSupportActionBar, the result is null
        // and no option is applied.
        return activity.supportActionBar?.apply {
            if (homeAsUpIndicator != null) {
                setHomeAsUpIndicator(
                    loadThemedDrawable(context, homeAsUpIndicator, theme.styleRes)
                )
            }
            if (title != null) {
                setTitle(title)
            }
            // When both title and titleText are given, titleText is set last and is the one shown.
            if (titleText != null) {
                setTitle(titleText)
            }
        }
    }

    @JvmStatic
    fun loadWhiteThemeDrawable(context: Context, @DrawableRes resId: Int): VectorDrawableCompat {
        return loadThemedDrawable(context, resId, R.style.White)
    }

    @JvmStatic
    fun loadThemedDrawable(
        context: Context,
        @DrawableRes drawableRes: Int,
        styleRes: Int
    ): VectorDrawableCompat {
        val res = context.resources
        // Wrapping the context with styleRes makes theme attributes inside the vector resolve
        // against that style.
        val theme = ContextThemeWrapper(context, styleRes).theme
        // VectorDrawableCompat.create returns null when the resource cannot be loaded as a vector.
        // The !! turns that into a NullPointerException.
        return VectorDrawableCompat.create(res, drawableRes, theme)!!
    }

    @JvmStatic
    fun drawableToBitmap(context: Context, resId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, resId)!!
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap = if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable as BitmapDrawable?
            if (bitmapDrawable!!.bitmap == null) {
                throw IllegalArgumentException("bitmap is null")
            } else {
                // A bitmap that already matches the intrinsic size is returned itself, not a copy.
                // Otherwise it is scaled to that size with filtering.
                if (width == bitmapDrawable.bitmap.width && height == bitmapDrawable.bitmap.height) {
                    bitmapDrawable.bitmap
                } else {
                    Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
                }
            }
        } else {
            // The drawable's bounds are saved, set to 0,0,width,height for drawing, and then
            // restored, so other users of the drawable keep their bounds.
            val bounds = drawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(left, top, right, bottom)
            bitmap
        }
        return bitmap
    }


    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, dialogFragment: DialogFragment) {
        // A random int suffix gives each dialog its own tag. It may be negative: nextInt returning
        // -1843 gives "dialog-1843".
        val tag = "dialog${Random.nextInt()}"
        // commitAllowingStateLoss still commits after the activity has saved its state, where
        // commit() would throw IllegalStateException. The dialog can then be missing after the
        // activity is restored.
        fragmentManager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss()
    }


    @JvmStatic
    fun showToast(context: Context, resId: Int) {
        // The string is resolved with the caller's context before the long toast is shown, which
        // cancels any previous one.
        val text = context.getString(resId)
        showToast(
            context.applicationContext, text,
            LENGTH_LONG or CANCEL_PREVIOUS
        )
    }

    // account detail: the call forms of AccountDetailsFragment
    fun showToastResId(context: Context, resId: Int) = showToast(context, resId)

    /**
     * With styleRes left at its default, this gives the same result as loadWhiteThemeDrawable.
     */
    fun getThemedDrawable(context: Context, @DrawableRes resId: Int, styleRes: Int = R.style.White) =
        loadThemedDrawable(context, resId, styleRes)

    /**
     * categoryName becomes titleText and categoryImage becomes the home-as-up indicator. No string
     * resource title is set.
     */
    fun setupToolbar(ctx: Context, toolbar: Toolbar, categoryName: String, categoryImage: Int, categoryTheme: ColorTheme) =
        setupToolbar(ctx, toolbar, null, categoryName, categoryImage, categoryTheme)

    @JvmStatic
    fun getAccountDetail(intent: Intent?): AccountDetail? {
        // On API 33 and later, the typed getParcelableExtra is used, and older versions use the
        // deprecated untyped form. A null intent returns null on both paths.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("accountDetail", AccountDetail::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<AccountDetail>("accountDetail")
        }
    }

    @JvmStatic
    fun getAccountsDetail(intent: Intent?): ArrayList<AccountDetail>? {
        // This reads the key "accountsDetail", not the singular "accountDetail" used by
        // getAccountDetail.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableArrayListExtra("accountsDetail", AccountDetail::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableArrayListExtra<AccountDetail>("accountsDetail")
        }
    }


    @JvmStatic
    fun <T> replaceContents(target: MutableList<T>, list: List<T>) {
        // After this call, target holds exactly the elements of list in their order. An empty list
        // leaves target empty.
        if (target.isNotEmpty()) target.clear()
        target.addAll(list)
    }

    @JvmName("replaceContentsReceiver")
    fun MutableList<AccountDetail>.replaceContents(list: List<AccountDetail?>) {
        if (isNotEmpty()) clear()
        addAll(list as Collection<AccountDetail>)
    }


    @JvmStatic
    fun firstNonZero(value: Long, fallback: Long): Long = value.firstNonZero(fallback)

    @JvmName("firstNonZeroReceiver")
    fun Long.firstNonZero(fallback: Long): Long {
        // For example, 0L.firstNonZero(5L) returns 5, and 3L.firstNonZero(5L) returns 3.
        return if (this != 0L) this else fallback
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        @StringRes
        val toastMessage: Int = if (text.isEmpty()) {
            R.string.empty_content_has_copied_to_the_clipboard
        } else R.string.content_has_copied_to_the_clipboard

        val message = context.getString(toastMessage)
        // The confirmation message is also used as the ClipData label.
        clipboard.setPrimaryClip(
            android.content.ClipData.newPlainText(
               message,
                text
            )
        )
        showToast(
            context,
            message,
            LENGTH_LONG or CANCEL_PREVIOUS
        )
    }

    @JvmStatic
    fun show(toast: Toast, cancelLast: Boolean) {
        // The old toast is cancelled before the slot is overwritten. Reversing the order would
        // lose the reference to the toast that needs cancelling.
        if (cancelLast) lastToast.get()?.cancel()
        lastToast = SoftReference<Toast>(toast)
        lastToast.get()?.show()
    }
}
