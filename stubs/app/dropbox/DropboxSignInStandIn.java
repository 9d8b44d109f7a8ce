// Stand-in for Dropbox's OAuth sign-in (a sign-in service, so not rebuilt). AppUtils.checkAuthRedirect
// starts it instead of the SDK's AuthActivity when the "dropbox_host" setting points the app at another
// server (such as DropboxServerStandIn). It hands the app a fresh token the way AuthActivity's result
// does, so that DropboxProxy.loadAccessToken stores it, and closes.
package app.dropbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dropbox.core.android.AuthActivity;

import java.util.UUID;

public class DropboxSignInStandIn extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = UUID.randomUUID().toString();
        AuthActivity.result = new Intent()
                .putExtra("ACCESS_TOKEN", token)
                .putExtra("ACCESS_SECRET", token)
                .putExtra("UID", "stand-in");
        finish();
    }
}
