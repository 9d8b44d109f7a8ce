/*
 * Receives activity results for the account list screen and, based on kind, either imports a
 * database from a picked document or saves the accounts that came back. Kind 0 takes the import
 * path and every other value takes the save path. Both paths hand the work to the activity's view
 * model and pass along a handler object built from the activity.
 */
package app.accountlist;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selmedor.benny.main.ui.AccountListActivity;

import app.util.AppUtils;
import app.account.AccountDetail;
import uiutil.UiHelper;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    /**
     * Chooses the branch in onActivityResult: 0 for the database import, any other value for
     * saving accounts.
     */
    public final int kind;
    public final AccountListActivity activity;
    
    public ActivityResultHandler( AccountListActivity activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void onActivityResult( ActivityResult obj ) {
        switch( kind ) {
            case 0: {
                AccountListActivity activity = this.activity;
                ActivityResult result = ( ActivityResult ) obj;
                
                // Kotlin null-check on the captured activity; it throws if the activity is null.
                Intrinsics.checkNotNullParameter( activity, "this$0" );
                if( result.getResultCode() == Activity.RESULT_OK ) {
                    Intent intent = result.getData();
                    if( intent != null ) {
                        final Uri uri = intent.getData();
                        if( uri != null ) {
                            // Keeps read and write access to the picked URI beyond this result; a
                            // failure here is ignored, so the import below still starts.
                            try {
                                activity.getContentResolver().takePersistableUriPermission(
                                        uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
                            }
                            catch( Exception ex ) {
                                // Suppress exception.
                            }
                            
                            final AccountListViewModel viewModel = activity.getViewModel();
                            final ImportResultHandler importResultHandler = new ImportResultHandler( activity );
                            // The import runs on the IO dispatcher in the view model's scope, off
                            // the main thread; ImportResultHandler is passed to
                            // ImportDatabaseFromUri with the URI and view model.
                            AppUtils.launchCoroutine( ViewModelKt.getViewModelScope( viewModel ), Dispatchers.getIO(),
                                                      ( scope, continuation ) -> new ImportDatabaseFromUri( activity, uri, viewModel, importResultHandler ).importDatabase( continuation ), 2 );
                        }
                    }
                }
                
                break;
            }
            default: {
                AccountListActivity activity = this.activity;
                ActivityResult result = ( ActivityResult ) obj;
                
                Intrinsics.checkNotNullParameter( activity, "this$0" );
                Intent data = result.getData();
                // The account list is read before the result code is checked, so the batch save
                // below runs even when the result is not RESULT_OK.
                final ArrayList< AccountDetail > accountDetailList = UiHelper.getAccountsDetail( data );
                if( result.getResultCode() == Activity.RESULT_OK ) {
                    // A single account is saved only on RESULT_OK; if the intent also holds a
                    // non-empty list, both the single account and the list are saved.
                    final AccountDetail accountDetail = UiHelper.getAccountDetail( result.getData() );
                    if( accountDetail != null ) {
                        if( activity.progressBarMain == null ) {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException( "progressBarMain" );
                            throw null;
                        }
                        if( activity.progressBarDrawer == null ) {
                            Intrinsics.throwUninitializedPropertyAccessException( "progressBarDrawer" );
                            throw null;
                        }
                        // Both progress bars are shown before the save is started.
                        AccountListActivity.setViewsVisible( true, new View[]{ activity.progressBarMain, activity.progressBarDrawer } );
                        activity.getViewModel().saveAccountDetail( activity, accountDetail, new SavedAccountHandler( activity ) );
                    }
                }
                // A null or empty list does nothing. Otherwise each account is saved separately,
                // each with its own BatchSavedAccountHandler.
                if( accountDetailList != null && !accountDetailList.isEmpty() ) {
                    if( activity.progressBarMain == null ) {
                        Intrinsics.throwUninitializedPropertyAccessException( "progressBarMain" );
                        throw null;
                    }
                    if( activity.progressBarDrawer == null ) {
                        Intrinsics.throwUninitializedPropertyAccessException( "progressBarDrawer" );
                        throw null;
                    }
                    // With a list of three accounts the bars are shown once here and
                    // saveAccountDetail is then called three times.
                    AccountListActivity.setViewsVisible( true, new View[]{ activity.progressBarMain, activity.progressBarDrawer } );
                    for( AccountDetail accountDetail : accountDetailList ) {
                        activity.getViewModel().saveAccountDetail( activity, accountDetail, new BatchSavedAccountHandler( activity ) );
                    }
                }
                
                break;
            }
        }
    }
}
