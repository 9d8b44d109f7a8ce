/*
 * Observes whether a database exists and picks what the landing activity shows. With a database,
 * it puts a LoginFragment in the landing container unless one is already on top. When one is on
 * top, it only brings the delete-database menu item in line with databaseState. Without a
 * database, it shows a new LandingFragment. On every path it then hides the progress bar, which
 * must be initialised.
 */
package app.landing;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.selmedor.benny.R;
import com.selmedor.benny.landing.ui.LandingActivity;

import app.login.LoginFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LandingStateObserver implements Observer {

    public final LandingActivity activity;

    @Override
    public final void onChanged(Object o) {
        LandingActivity activity = this.activity;
        Boolean hasDatabase = (Boolean) o;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value fails this check, so the observed data must carry only true or false.
        Intrinsics.checkNotNullExpressionValue(hasDatabase, "it");
        if (hasDatabase.booleanValue()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            if (LoginFragment.TopFragmentChecker.isLoginFragmentOnTop(fragmentManager)) {
                Menu menu = activity.optionsMenu;
                // With no options menu yet, the delete item is not updated.
                if (menu != null) {
                    // The menu must contain menu_item_delete_database. Otherwise findItem returns
                    // null and setVisible throws.
                    MenuItem item = menu.findItem(R.id.menu_item_delete_database);
                    Boolean databaseState = (Boolean) activity.getViewModel().databaseState.getValue();
                    // The item is hidden when databaseState is false or not yet set.
                    item.setVisible(databaseState == null ? false : databaseState.booleanValue());
                }
            } else {
                LoginFragment fragment = new LoginFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.activity_landing, fragment);
                transaction.commit();
            }
        } else {
            LandingFragment fragment = new LandingFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Each false value builds and commits a new LandingFragment, with no back stack entry.
            // Unlike the login path, there is no on-top check here.
            transaction.replace(R.id.activity_landing, fragment);
            transaction.commit();
        }

        View view = activity.progressBar;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }

        view.setVisibility(View.GONE);
    }

    public LandingStateObserver(LandingActivity activity) {
        super();
        this.activity = activity;
    }
}
