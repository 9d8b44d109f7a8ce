/*
 * Holds an accounts list screen's root LinearLayout, its NestedScrollView and its RecyclerView,
 * storing each exactly as given with no lookups or checks.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class AccountsListBinding
{
    public final LinearLayout rootLayout;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;

    public AccountsListBinding(LinearLayout rootLayout, NestedScrollView scrollView,
                               RecyclerView recyclerView)
    {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }
}
