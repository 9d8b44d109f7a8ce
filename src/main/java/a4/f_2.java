package a4;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: the first commit calls ViewBindings.findChildViewById under this name. */
public final class f_2 {
    public static <T extends View> T F(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
