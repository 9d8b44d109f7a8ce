/*
 * Hosts the landing screen, its options menu and the restore-from-Dropbox flow. A
 * LandingViewModel, created lazily through LandingViewModelFactory, holds the database state. That
 * state drives a LandingStateObserver and the visibility of the delete item, and the view model
 * also receives the activity-result launcher registered at construction. pickDropboxBackup either
 * lists backups on an IO coroutine, whose result reaches FileChooserCallback, or records a pending
 * action and starts authentication; onResume then checks for a stored token and repeats the
 * listing. Menu items open a device location picker for restoring and a dialog for deleting the
 * database.
 */
package com.selmedor.benny.landing.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.selmedor.benny.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.landing.ActivityResultRouter;
import app.landing.DeleteDatabaseStateLambda;
import app.landing.LandingStateObserver;
import app.landing.LandingViewModel;
import app.landing.LandingViewModelFactory;
import app.landing.ListDropboxFilesCoroutineKt;
import app.landing.UpdateUsernameCoroutine;

import app.accountlist.DeleteDatabaseDialog;

import uiutil.UiHelper;

import app.dropbox.DropboxProxy;

import app.login.LoginFragment;

import app.dialog.BackupRestoreDatabase;

import app.util.AppUtils;

public final class LandingActivity extends AppCompatActivity {
    // Values of pendingAction.
    private static final int ACTION_NONE = 1;
    private static final int ACTION_LIST_DROPBOX_DB_FILES = 2;
    /**
     * Resolved on the first getViewModel call; until then neither the factory nor the view model
     * is created.
     */
    public final Lazy viewModelLazy;
    /**
     * Registered in the constructor because AndroidX requires registration before the activity is
     * started; onCreate hands it to the view model, and results go to ActivityResultRouter.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Stays null until onCreateOptionsMenu receives a non-null menu, which is why onPause checks
     * it before closing.
     */
    public Menu optionsMenu;
    /**
     * Set in onCreate; pickDropboxBackup shows it and FileChooserCallback hides it once the
     * listing returns.
     */
    public ProgressBar progressBar;
    /**
     * Set by pickDropboxBackup before authentication, then consumed and reset by onResume.
     */
    public int pendingAction = ACTION_NONE;

    public LandingActivity() {
        final class ViewModelInitializer extends Lambda implements Function0 {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LandingActivity activity = LandingActivity.this;
                Context applicationContext = activity.getApplicationContext();
                LandingViewModelFactory factory = new LandingViewModelFactory(applicationContext);
                // A ViewModelProvider scoped to this activity returns the LandingViewModel already
                // stored for it, so the factory only builds one when none exists yet.
                return (LandingViewModel) new ViewModelProvider(activity, factory).get(LandingViewModel.class);
            }
        }
        viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultRouter(0, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        final View view = getLayoutInflater().inflate(R.layout.activity_landing, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root view must be a FrameLayout or this cast throws.
        FrameLayout rootView = (FrameLayout) view;
        setContentView(rootView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        getViewModel().databaseState.observe(this, new LandingStateObserver(this));
        // The view model cannot register a launcher itself, so it is given the one registered in
        // the constructor.
        getViewModel().activityResultLauncher = activityResultLauncher;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_login, menu);
        if (menu != null) {
            optionsMenu = menu;
            MenuItem menuItem = menu.findItem(R.id.menu_item_menu);
            // This item is visible only while LoginFragment is the top fragment.
            menuItem.setVisible(LoginFragment.TopFragmentChecker.isLoginFragmentOnTop(getSupportFragmentManager()));
            // A state that has not been set yet (null) hides the delete item the same way as
            // false.
            Boolean databaseState = (Boolean) getViewModel().databaseState.getValue();
            optionsMenu.findItem(R.id.menu_item_delete_database)
                    .setVisible(databaseState == null ? false : databaseState.booleanValue());
        }
        return true;
    }

    // Returning from Dropbox authentication: once a token is stored, run the pending action.
    @Override
    public final void onResume() {
        super.onResume();
        // Only acts when pickDropboxBackup deferred its work to authentication.
        if (pendingAction != ACTION_NONE) {
            final String accessToken = DropboxProxy.loadAccessToken(getApplicationContext());
            // An empty token means authentication stored none; the pending action is then dropped
            // rather than run.
            if (!accessToken.isEmpty()) {
                DropboxProxy.initClient(accessToken);
                LandingViewModel viewModel = getViewModel();
                // Refreshes the stored username on an IO thread once the client holds the token.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
                        CoroutineStart.DEFAULT, new UpdateUsernameCoroutine(getApplicationContext(), null));
                switch (pendingAction) {
                    case ACTION_LIST_DROPBOX_DB_FILES:
                        pickDropboxBackup();
                        break;
                }
            }
            // Reset whether or not a token was found, so a later resume does not restart the
            // action.
            pendingAction = ACTION_NONE;
        }
    }

    @Override
    public final void onPause() {
        if (optionsMenu != null) {
            // Closing the menu is posted as a coroutine on the lifecycle scope instead of running
            // directly inside onPause.
            LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(getLifecycle());
            @DebugMetadata(c = "com.selmedor.benny.landing.ui.LandingActivity$onPause$2", f = "LandingActivity.kt", l = {}, m = "invokeSuspend")
            final class CloseMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
                public CloseMenuCoroutine(Continuation completion) {
                    super(2, completion);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    ResultKt.throwOnFailure(result);
                    try {
                        LandingActivity.this.optionsMenu.close();
                    } catch (Exception e) {
                        // Closing the menu is best-effort.
                    }
                    return Unit.INSTANCE;
                }

                @Override
                public final Object invoke(Object scope, Object completion) {
                    // Creates a fresh coroutine and runs its body at once, with Unit as the
                    // resumed result.
                    CloseMenuCoroutine coroutine = (CloseMenuCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new CloseMenuCoroutine(completion);
                }
            }
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloseMenuCoroutine(null));
        }
        super.onPause();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Unhandled ids go to the superclass; handled ones fall through to return true, which
        // consumes the click.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case R.id.menu_item_restore_from_dropbox:
                pickDropboxBackup();
                break;
            case R.id.menu_item_restore_from_device: {
                final class RestoreResultCallback extends Lambda implements Function1 {
                    public RestoreResultCallback() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object value) {
                        // The picker passes the chosen StorageLocation, and the view model
                        // restores from it using this activity as context.
                        BackupRestoreDatabase.StorageLocation location = (BackupRestoreDatabase.StorageLocation) value;
                        LandingActivity activity = LandingActivity.this;
                        activity.getViewModel().restoreDatabase(LandingActivity.this, location);
                        return Unit.INSTANCE;
                    }
                }
                BackupRestoreDatabase.showLocationPicker(this, new RestoreResultCallback());
                break;
            }
            case R.id.menu_item_delete_database:
                // The dialog gets a DeleteDatabaseStateLambda bound to this activity to act on its
                // outcome.
                UiHelper.showDialog(getSupportFragmentManager(),
                        new DeleteDatabaseDialog(new DeleteDatabaseStateLambda(this)));
                break;
        }
        return true;
    }

    public final LandingViewModel getViewModel() {
        return (LandingViewModel) (viewModelLazy.getValue());
    }

    // Starts Dropbox authentication when no access token is stored; otherwise lists the backups on Dropbox.
    public final void pickDropboxBackup() {
        // Authentication starts only when the client is not ready and no token is stored; either a
        // ready client or a stored token lets the listing go ahead.
        if (!DropboxProxy.state.getReady() && DropboxProxy.loadAccessToken(this).length() == 0) {
            pendingAction = ACTION_LIST_DROPBOX_DB_FILES;
            AppUtils.checkAuthRedirect(this);
        } else {
            // Shown here and hidden by FileChooserCallback when the listing coroutine delivers its
            // result.
            progressBar.setVisibility(View.VISIBLE);
            LandingViewModel viewModel = getViewModel();
            FileChooserCallback callback = new FileChooserCallback(this);
            // The listing runs on an IO coroutine in the view model's scope and passes the file
            // list to the callback.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
                    CoroutineStart.DEFAULT, (scope, completion) -> ListDropboxFilesCoroutineKt.listDropboxFilesCoroutine(this, callback, (Continuation) completion));
        }
    }
}
