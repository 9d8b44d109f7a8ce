/*
 * Builds a popup window from the popup_vertical layout and keeps handles to its root, item
 * container, scroll view and two arrow images. The constructor installs a PopupTouchListener that
 * dismisses the window on outside touches. It also stores the supplied ItemClickHandler as the
 * item-selection callback. Required children are checked in a fixed order, and the first missing
 * one aborts construction with an exception naming it.
 */
package app.popup;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.selmedor.benny.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ActionPopup{
    public final LayoutInflater inflater;
    public int childPosition;
    public final PopupWindow window;
    public final ImageView arrowDown;
    public final ViewGroup tracksContainer;
    public final RelativeLayout rootView;
    public final ImageView arrowUp;
    public final Function1<ItemAction, Unit> onItemSelected;
    public final ScrollView scroller;
    public int savedWidth;


    public ActionPopup(Context context,  ItemClickHandler callback) {
        window = new PopupWindow(context);
        // The interceptor reads this instance's window field, which was assigned on the line
        // above.
        window.setTouchInterceptor(new PopupTouchListener(this));

        WindowManager windowManager = context.getSystemService(WindowManager.class);
        // Assignable to a Function1 field because ItemClickHandler implements
        // Function1<ItemAction, Unit>.
        onItemSelected = callback;

        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout params are set explicitly before
        // returning.
        View view = this.inflater.inflate(R.layout.popup_vertical, null, false);
        // Remember which required view is missing for the error message
        int id = R.id.arrow_down;
        ImageView arrowDown = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow_down);
        if (arrowDown != null) {
            // Example: if both arrows exist but scroller is absent, id stays at R.id.scroller, and
            // that name reaches the thrown message.
            id = R.id.arrow_up;
            ImageView arrowUp = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow_up);
            if (arrowUp != null) {
                id = R.id.scroller;
                ScrollView scroller = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroller);
                if (scroller != null) {
                    id = R.id.tracks;
                    LinearLayout tracks = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tracks);
                    if (tracks != null) {
                        RelativeLayout layout = (RelativeLayout) view;
                        Intrinsics.checkNotNullExpressionValue(layout, "inflate(mInflater).root");
                        rootView = layout;
                        // Each field is fetched again from rootView, and the presence checks above
                        // mean these lookups find views.
                        view = rootView.findViewById(R.id.tracks);
                        Intrinsics.checkNotNullExpressionValue(view, "mRootView.findViewById(R.id.tracks)");
                        tracksContainer  = (ViewGroup) view;
                        view = rootView.findViewById(R.id.arrow_down);
                        Intrinsics.checkNotNullExpressionValue(view, "mRootView.findViewById(R.id.arrow_down)");
                        this.arrowDown = (ImageView) view;
                        view = rootView.findViewById(R.id.arrow_up);
                        Intrinsics.checkNotNullExpressionValue(view, "mRootView.findViewById(R.id.arrow_up)");
                        this.arrowUp = (ImageView) view;
                        view = rootView.findViewById(R.id.scroller);
                        Intrinsics.checkNotNullExpressionValue(view, "mRootView.findViewById(R.id.scroller)");
                        this.scroller = (ScrollView) view;
                        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Returning here means the code below runs only when some required view is
                        // missing.
                        return;
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the missing id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
