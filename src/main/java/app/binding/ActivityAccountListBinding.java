/*
 * View holder for the account list screen. inflate builds the layout detached from any parent,
 * then the private constructor looks up each child view once by id and keeps it in a final field.
 * Callers use these fields instead of repeated findViewById calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nightonke.boommenu.BoomMenuButton;
import com.selmedor.benny.R;

/**
 * Holds the views of activity_account_list: the drawer with its category list, the toolbar, the
 * account list with its empty text, the two progress bars and the settings menu button.
 */
public final class ActivityAccountListBinding
{
    public final DrawerLayout root;
    /**
     * root and drawerLayout hold the same DrawerLayout object, because the layout's top view is
     * the drawer.
     */
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewDrawer;
    public final View textViewEmptyData;
    public final ProgressBar progressBarMain;
    public final ProgressBar progressBarDrawer;
    public final BoomMenuButton boomMenu;

    private ActivityAccountListBinding(DrawerLayout root)
    {
        this.root = root;
        this.drawerLayout = root;
        // findViewById returns null for an id missing from the inflated layout, and the field then
        // stays null for the binding's whole life.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.recyclerViewDrawer = root.findViewById(R.id.recycler_view_drawer);
        this.textViewEmptyData = root.findViewById(R.id.textView_empty_data);
        this.progressBarMain = root.findViewById(R.id.progress_bar_main);
        this.progressBarDrawer = root.findViewById(R.id.progress_bar_drawer);
        this.boomMenu = root.findViewById(R.id.boom_menu);
    }

    public static ActivityAccountListBinding inflate(LayoutInflater inflater)
    {
        return new ActivityAccountListBinding((DrawerLayout) inflater.inflate(R.layout.activity_account_list, null, false));
    }
}
