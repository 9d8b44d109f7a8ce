/*
 * Swaps the activity's title and home icon as the navigation drawer opens and closes. While the
 * drawer is open, the bar shows the view-by-category title and a list icon. When it closes, the
 * bar shows the title and themed icon of the group at drawerAdapter.selectedPosition. Both
 * handlers update the bar before calling the base toggle, and opening also tells the activity
 * whether the search action view is collapsed.
 */
package app.accountlist;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selmedor.benny.R;
import com.selmedor.benny.main.ui.AccountListActivity;

import app.account.AccountGroup;
import uiutil.UiHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerToggleListener extends ActionBarDrawerToggle {
    public final AccountListActivity activity;

    public DrawerToggleListener(AccountListActivity accountListActivity, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The two string resources are the accessibility descriptions that ActionBarDrawerToggle
        // uses for the open and closed states.
        super(accountListActivity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.activity = accountListActivity;
    }

    /**
     * Restores the selected group's title and themed icon. drawerAdapter.selectedPosition must be a
     * valid index into items, or get throws.
     */
    @Override
    public final void onDrawerClosed(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AccountListActivity accountListActivity = this.activity;
        DrawerAdapter drawerAdapter = (DrawerAdapter) accountListActivity.drawerAdapter.getValue();
        // The adapter is read from the activity's drawerAdapter holder through getValue each time,
        // so the title follows the group that is selected when the drawer closes.
        AccountGroup accountGroup = drawerAdapter.items.get(drawerAdapter.selectedPosition);
        String title = accountGroup.getTitle(accountListActivity);
        int iconRes = accountGroup.getIconRes(accountListActivity);
        int themeRes = accountGroup.getThemeRes();
        ActionBar actionBar = accountListActivity.getSupportActionBar();
        // getSupportActionBar() may return null; in that case only the title changes.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(UiHelper.loadThemedDrawable(accountListActivity, iconRes, themeRes));
        }
        accountListActivity.setTitle(title);
        // super runs last, after the title and icon have changed.
        super.onDrawerClosed(view);
    }

    @Override
    public final void onDrawerOpened(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        AccountListActivity accountListActivity = this.activity;
        String title = accountListActivity.getString(R.string.view_by_category);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.view_by_category)");
        ActionBar actionBar = accountListActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(UiHelper.loadThemedDrawable(accountListActivity, R.drawable.ic_view_list, R.style.White));
        }
        accountListActivity.setTitle(title);
        AccountListActivity activity = this.activity;
        MenuItem menuItem = activity.searchMenuItem;
        // searchMenuItem must be assigned before this runs, or
        // throwUninitializedPropertyAccessException throws.
        if (menuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
            throw null;
        }
        // onFocusChange gets true when the search action view is collapsed and false when it is
        // expanded; the view argument is null.
        activity.onFocusChange(null, !menuItem.isActionViewExpanded());
        super.onDrawerOpened(view);
    }
}
