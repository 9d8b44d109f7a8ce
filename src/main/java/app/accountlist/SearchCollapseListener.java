/*
 * Runnable that calls the activity's focus handler with a null view and then closes the drawer.
 * The focus flag passed is the negation of isActionViewExpanded, so a collapsed search view
 * reports true.
 */
package app.accountlist;

import android.view.MenuItem;

import com.selmedor.benny.main.ui.AccountListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCollapseListener implements Runnable {
    public final AccountListActivity activity;
    
    public SearchCollapseListener( AccountListActivity activity ) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        AccountListActivity activity = this.activity;
        
        Intrinsics.checkNotNullParameter( activity, "this$0" );
        MenuItem item = activity.searchMenuItem;
        if( item != null ) {
            activity.onFocusChange( null, !item.isActionViewExpanded() );
            activity.closeDrawer();
        }
        else {
            // Reached when searchMenuItem was never set; the call throws before any focus change
            // or drawer close.
            Intrinsics.throwUninitializedPropertyAccessException( "searchMenuItem" );
            throw null;
        }
    }
}
