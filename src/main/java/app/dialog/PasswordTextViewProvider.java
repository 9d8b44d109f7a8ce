/*
 * A zero-argument Kotlin lambda that returns the progress TextView inside the dialog's seekbar
 * thumb binding, looked up afresh on each call.
 */
package app.dialog;

import android.widget.TextView;

import com.selmedor.benny.databinding.LayoutSeekbarThumbBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordTextViewProvider extends Lambda implements Function0 {
	public final PasswordDialog dialog;

	public PasswordTextViewProvider(PasswordDialog passwordDialog) {
		super(0);
		this.dialog = passwordDialog;
	}

	@Override
	public final Object invoke() {
		LayoutSeekbarThumbBinding seekbarBinding = this.dialog.seekbarBinding;
		// Throws NullPointerException while seekbarBinding is null, so call it only after the
		// binding is assigned.
		Intrinsics.checkNotNull(seekbarBinding);
		return seekbarBinding.tvProgress;
	}
}
