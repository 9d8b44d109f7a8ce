/*
 * Binds the login screen. inflate expands fragment_login and finds the password and verify fields,
 * the verify field's layout, the header and body texts, the circular progress login button, and
 * the fingerprint row and button, then passes them all to the constructor. Because the constructor
 * is public, a caller that already holds the views can also build a binding directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.selmedor.benny.R;
import com.selmedor.benny.animation.circularbutton.CircularProgressButton;

/**
 * Holds the login screen's views (layout fragment_login). Every argument is stored as given.
 */
public final class LoginBinding
{
    public final LinearLayout root;
    public final TextInputEditText password;
    public final TextInputEditText passwordVerify;
    public final CircularProgressButton buttonCircularProgressLogin;
    public final TextInputLayout textInputLayoutContentVerify;
    public final MaterialTextView textViewHeader;
    public final MaterialTextView textViewBody;
    public final LinearLayout fingerprintLayout;
    public final ImageButton fingerprintButton;

    public LoginBinding(LinearLayout root, TextInputEditText password, TextInputEditText passwordVerify,
                        CircularProgressButton buttonCircularProgressLogin,
                        TextInputLayout textInputLayoutContentVerify, MaterialTextView textViewHeader,
                        MaterialTextView textViewBody, LinearLayout fingerprintLayout,
                        ImageButton fingerprintButton)
    {
        this.root = root;
        this.password = password;
        this.passwordVerify = passwordVerify;
        this.buttonCircularProgressLogin = buttonCircularProgressLogin;
        this.textInputLayoutContentVerify = textInputLayoutContentVerify;
        this.textViewHeader = textViewHeader;
        this.textViewBody = textViewBody;
        this.fingerprintLayout = fingerprintLayout;
        this.fingerprintButton = fingerprintButton;
    }

    /**
     * With attachToParent false, LayoutInflater returns the layout's own top view, which is cast
     * to LinearLayout, and parent only supplies layout parameters.
     */
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        View v = inflater.inflate(R.layout.fragment_login, parent, attachToParent);
        // The cast requires the layout's top element to be a LinearLayout. Each child lookup
        // returns null if its id is absent.
        return new LoginBinding((LinearLayout) v, v.findViewById(R.id.password), v.findViewById(R.id.password_verify),
                v.findViewById(R.id.button_circular_progress_login), v.findViewById(R.id.text_input_layout_content_verify),
                v.findViewById(R.id.textView_header), v.findViewById(R.id.textView_body),
                v.findViewById(R.id.fingerprint_layout), v.findViewById(R.id.fingerprint_button));
    }
}
