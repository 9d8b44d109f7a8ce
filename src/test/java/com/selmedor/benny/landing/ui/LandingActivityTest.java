/*
 * Exercises the landing screen end to end: creating a database, signing in by password or
 * fingerprint, restoring from a device folder, a picked document or a Dropbox folder served on
 * loopback, and deleting from the menu. freshProcess resets the process-wide database singleton
 * and Dropbox state before each test, and createDatabase runs the real create flow then resets
 * again, so the next launch finds a stored database as a restarted app would. await pumps the main
 * looper and sleeps in turns, giving IO threads time to finish.
 */
package com.selmedor.benny.landing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputEditText;
import com.selmedor.benny.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import animation.ButtonState;
import com.selmedor.benny.animation.circularbutton.CircularProgressButton;
import app.accountlist.FileChooserDialog;
import app.dao.AppDatabase;
import app.dao.InstanceFactory;
import app.dropbox.DropboxProxy;
import app.dropbox.DropboxServerStandIn;
import app.dropbox.DropboxSignInStandIn;
import app.landing.LandingFragment;
import app.login.LoginFragment;
import app.util.AppUtils;
import com.dropbox.core.android.AuthActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {
    private static final String ACCOUNT_LIST = "com.selmedor.benny.main.ui.AccountListActivity";
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();
    private ActivityController<LandingActivity> controller;
    private LandingActivity activity;
    private DropboxServerStandIn server;

    @Before
    public void freshProcess() {
        // The database helper is a process-wide singleton; each test starts as a new process does.
        AppDatabase.INSTANCE.instance = null;
        // Puts the default initializer back, so the next getInstance builds the database through
        // InstanceFactory again.
        AppDatabase.INSTANCE.initializer = InstanceFactory.INSTANCE;
        AppDatabase.passwordKey = null;
        AuthActivity.result = null;
        // Re-creates the Dropbox client so none configured by a previous test carries over.
        DropboxProxy.initClient("");
    }

    @After
    public void stopServer() {
        // Only the Dropbox tests start a server; in the others the field stays null.
        if (server != null) server.stop();
    }

    private void launch() {
        controller = Robolectric.buildActivity(LandingActivity.class).setup();
        activity = controller.get();
        // Tests start once a fragment fills the landing container, whichever first screen the app
        // chose.
        await(() -> top() != null);
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_landing);
    }

    private static void await(BooleanSupplier done) {
        // A thousand rounds of a 10 ms sleep allow roughly ten seconds of real time; idleFor also
        // moves the looper's clock 10 ms each round, so delayed posts come due.
        for (int i = 0; i < 1000; i++) {
            // Runs the main thread's tasks, delayed ones included, while the IO threads work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The latest toast usually holds the error the app reported, which makes a timeout
        // readable.
        fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void submit(String password, String verify) {
        ((TextInputEditText) view(R.id.password)).setText(password);
        ((TextInputEditText) view(R.id.password_verify)).setText(verify);
        view(R.id.button_circular_progress_login).performClick();
    }

    private Intent awaitStarted() {
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps the
        // intent the lambda polled, as a Java lambda cannot assign a local.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Creates the database through the landing screen, then "restarts the process". */
    private void createDatabase(String password) {
        launch();
        view(R.id.button_create_new_db).performClick();
        await(() -> top() instanceof LoginFragment);
        submit(password, password);
        awaitStarted();
        // The open database is closed before freshProcess drops the singleton, so no connection is
        // left holding the file.
        AppDatabase.getInstance(context).close();
        freshProcess();
    }

    private DialogFragment dialog(Class<? extends DialogFragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first matching fragment in the manager's order, or null when none is
            // added.
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }

    private void clickInDialog(Class<? extends DialogFragment> type, int id) {
        // getDialog stays null until the fragment has built its dialog, so both must exist before
        // the click.
        await(() -> dialog(type) != null && dialog(type).getDialog() != null);
        dialog(type).getDialog().findViewById(id).performClick();
    }

    @Test
    public void withoutDatabaseTheFirstScreenOffersCreateAndRestore() {
        launch();
        assertTrue(top() instanceof LandingFragment);
        assertTrue(view(R.id.button_create_new_db).isShown());
        assertTrue(view(R.id.button_restore_db_from_device).isShown());
    }

    @Test
    public void createDatabaseStoresThePasswordAndOpensTheAccountList() {
        launch();
        view(R.id.button_create_new_db).performClick();
        await(() -> top() instanceof LoginFragment);
        // In create mode the button reads Create and the verify field is shown; the sign-in test
        // checks the opposite.
        assertEquals(context.getString(R.string.create), ((TextView) view(R.id.button_circular_progress_login)).getText().toString());
        assertTrue(view(R.id.password_verify).isShown());
        submit("open sesame", "open sesame");
        assertEquals(ACCOUNT_LIST, awaitStarted().getComponent().getClassName());
        // A stored encrypted password and the database file together show the create flow
        // completed.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getString("user_password_encrypted", "").isEmpty());
        assertTrue(context.getDatabasePath("pma.db").exists());
    }

    @Test
    public void anEmptyOrMismatchedVerificationIsRefused() {
        launch();
        view(R.id.button_create_new_db).performClick();
        await(() -> top() instanceof LoginFragment);
        submit("", "");
        // An empty password is flagged on the password field, a mismatch on the verify field.
        assertEquals(context.getString(R.string.password_empty), ((TextView) view(R.id.password)).getError().toString());
        submit("open sesame", "open sesam");
        assertEquals(context.getString(R.string.password_mismatch), ((TextView) view(R.id.password_verify)).getError().toString());
        // Idling first lets any work the refused submits posted run, so the checks below see its
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(context.getDatabasePath("pma.db").exists());
    }

    @Test
    public void signInRefusesAWrongPasswordAndOpensTheAccountListWithTheRightOne() {
        createDatabase("open sesame");
        launch();
        assertTrue(top() instanceof LoginFragment);
        TextView button = view(R.id.button_circular_progress_login);
        assertEquals(context.getString(R.string.sign_in), button.getText().toString());
        assertFalse(view(R.id.password_verify).isShown());
        // Sign-in mode hides the verify field and the header shown while creating.
        assertFalse(view(R.id.textView_header).isShown());

        submit("wrong", "");
        // A wrong password is reported by toast; the test waits for the button to return to IDLE
        // so the second attempt starts from the same state as the first.
        await(() -> context.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        await(() -> ((CircularProgressButton) button).getState() == ButtonState.IDLE);

        submit("open sesame", "");
        assertEquals(ACCOUNT_LIST, awaitStarted().getComponent().getClassName());
    }

    @Test
    public void fingerprintSignInPutsTheStoredPasswordInThePasswordField() {
        // The flag is set before createDatabase and survives freshProcess, which clears no
        // preferences; biometrics are then reported available before launch.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("fingerprint_enabled", true).commit();
        createDatabase("open sesame");
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        launch();
        await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // Successful authentication fills the password field with the stored password and goes on
        // to the account list with no typing.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open sesame", ((TextView) view(R.id.password)).getText().toString());
        assertEquals(ACCOUNT_LIST, awaitStarted().getComponent().getClassName());
    }

    @Test
    public void theFingerprintButtonOffersToEnableFingerprintSignIn() {
        createDatabase("open sesame");
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        launch();
        view(R.id.fingerprint_button).performClick();
        clickInDialog(app.dialog.ActionDialogFragment.class, R.id.button_enable);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("fingerprint_enabled", false));
    }

    private File backupFolder() {
        // The backup folder is a database folder on the first external files volume, marked
        // mounted; the internal-storage choice of the restore dialog lists it.
        File volume = context.getExternalFilesDirs(null)[0];
        ShadowEnvironment.setExternalStorageState(volume, android.os.Environment.MEDIA_MOUNTED);
        File folder = new File(volume, "database");
        folder.mkdirs();
        return folder;
    }

    private void pickFirstFile() {
        await(() -> dialog(FileChooserDialog.class) != null);
        FileChooserDialog task = (FileChooserDialog) dialog(FileChooserDialog.class);
        // Calls the chooser's selection callback with index 0 and the first listed file, as a tap
        // on the first row would.
        task.onFileSelected.invoke(0, task.files.get(0));
    }

    @Test
    public void restoreFromADeviceBackupFolderOpensTheLoginScreen() throws Exception {
        createDatabase("open sesame");
        // The bytes are read before the database is deleted, so the restored file can be compared
        // byte for byte.
        byte[] backup = Files.readAllBytes(context.getDatabasePath("pma.db").toPath());
        Files.write(new File(backupFolder(), "backup.db").toPath(), backup);
        context.deleteDatabase("pma.db");
        launch();
        view(R.id.button_restore_db_from_device).performClick();
        clickInDialog(app.accountlist.ChooseStoragePathDialog.class, R.id.button_internal);
        pickFirstFile();
        await(() -> top() instanceof LoginFragment);
        assertArrayEquals(backup, Files.readAllBytes(context.getDatabasePath("pma.db").toPath()));
    }

    @Test
    public void aRestoreFileThatIsNotAnEncryptedDatabaseIsRefused() throws Exception {
        File plain = new File(backupFolder(), "plain.db");
        // An unencrypted SQLite file is refused with a toast, and no database file is left behind.
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(plain, null).close();
        launch();
        view(R.id.button_restore_db_from_device).performClick();
        clickInDialog(app.accountlist.ChooseStoragePathDialog.class, R.id.button_internal);
        pickFirstFile();
        assertEquals("File is not a database.", ShadowToast.getTextOfLatestToast());
        assertFalse(context.getDatabasePath("pma.db").exists());
    }

    private void pickDocument(File picked) {
        view(R.id.button_restore_db_from_device).performClick();
        clickInDialog(app.accountlist.ChooseStoragePathDialog.class, R.id.button_browse);
        // Browse starts ACTION_OPEN_DOCUMENT for a result; receiveResult hands back a file Uri as
        // the picker would.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    @Test
    public void restoreFromAPickedDocumentOpensTheLoginScreen() throws Exception {
        createDatabase("open sesame");
        File picked = new File(context.getCacheDir(), "picked.db");
        Files.copy(context.getDatabasePath("pma.db").toPath(), picked.toPath());
        context.deleteDatabase("pma.db");
        launch();
        // removed.db is never created, so the first restore fails with a toast and the landing
        // screen stays; picking the real copy afterwards succeeds.
        pickDocument(new File(context.getCacheDir(), "removed.db"));
        await(() -> "Oops, Something went wrong (Restore failed)".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof LandingFragment);
        pickDocument(picked);
        await(() -> top() instanceof LoginFragment);
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(context.getDatabasePath("pma.db").toPath()));
    }

    @Test
    public void deleteFromTheMenuRemovesDatabaseAndSettings() {
        createDatabase("open sesame");
        launch();
        // With a database present the menu shows both items; the test below checks that both are
        // hidden without one.
        assertTrue(activity.optionsMenu.findItem(R.id.menu_item_menu).isVisible());
        assertTrue(activity.optionsMenu.findItem(R.id.menu_item_delete_database).isVisible());
        activity.onOptionsItemSelected(activity.optionsMenu.findItem(R.id.menu_item_delete_database));
        clickInDialog(app.accountlist.DeleteDatabaseDialog.class, R.id.button_delete_database_and_settings);
        await(() -> top() instanceof LandingFragment);
        assertFalse(context.getDatabasePath("pma.db").exists());
        // Deleting database and settings also removes the stored encrypted password.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("user_password_encrypted"));
    }

    @Test
    public void theMenuHidesDeleteWithoutADatabase() {
        launch();
        assertFalse(activity.optionsMenu.findItem(R.id.menu_item_menu).isVisible());
        assertFalse(activity.optionsMenu.findItem(R.id.menu_item_delete_database).isVisible());
    }

    /** The Dropbox stand-in server on loopback, with its app folder; the app is pointed at it. */
    private File dropbox(boolean signedIn) throws Exception {
        File folder = temp.newFolder("cloud");
        server = new DropboxServerStandIn(folder, 0, "Ann Example");
        // Points the app at the loopback server through dropbox_host and stores a token for the
        // signed-in case.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("dropbox_host", server.url())
                .putString("access-token", signedIn ? "token" : "").commit();
        return folder;
    }

    @Test
    public void dropboxSignInStoresTokenAndNameThenListsTheEmptyFolder() throws Exception {
        dropbox(false);
        launch();
        view(R.id.button_restore_db_from_dropbox).performClick();
        // The sign-in intent the app started is run in DropboxSignInStandIn; pausing and resuming
        // the landing activity then gives it the onResume it gets on return from sign-in.
        Robolectric.buildActivity(DropboxSignInStandIn.class, shadowOf(activity).getNextStartedActivity()).setup();
        controller.pause().resume();
        await(() -> "Ann Example".equals(AppUtils.getUserName(context)));
        // Signing in lists the app folder, which is empty here, and reports that by toast.
        await(() -> "The directory is empty: Dropbox/Apps/exampleapp".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getString("access-token", "").isEmpty());
        assertFalse(view(R.id.progressBar).isShown());
    }

    @Test
    public void restoreFromDropboxOpensTheLoginScreen() throws Exception {
        createDatabase("open sesame");
        File cloud = dropbox(true);
        Files.copy(context.getDatabasePath("pma.db").toPath(), new File(cloud, "pma.db").toPath());
        context.deleteDatabase("pma.db");
        launch();
        view(R.id.button_restore_db_from_dropbox).performClick();
        pickFirstFile();
        await(() -> top() instanceof LoginFragment);
        assertArrayEquals(Files.readAllBytes(new File(cloud, "pma.db").toPath()),
                Files.readAllBytes(context.getDatabasePath("pma.db").toPath()));
    }

    @Test
    public void aFailedDropboxDownloadHidesTheProgressBar() throws Exception {
        File cloud = dropbox(true);
        // A one-byte file is listed, then deleted after the chooser opens, so the download that
        // follows the pick fails.
        Files.write(new File(cloud, "pma.db").toPath(), new byte[]{1});
        launch();
        view(R.id.button_restore_db_from_dropbox).performClick();
        await(() -> dialog(FileChooserDialog.class) != null);
        new File(cloud, "pma.db").delete();
        pickFirstFile();
        await(() -> "Import database failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(view(R.id.progressBar).isShown());
        assertFalse(context.getDatabasePath("pma.db").exists());
    }
}
