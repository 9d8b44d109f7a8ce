/*
 * Creates LandingViewModel instances for ViewModelProvider, building the repository and
 * AuthService the model needs from the stored context.
 */
package app.landing;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.landing.data.LandingRepository;
import app.auth.AuthService;
import storage.ContextStorage;

public final class LandingViewModelFactory implements ViewModelProvider.Factory {

    public final Context context;

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts LandingViewModel and its supertypes, such as ViewModel. Any
        // other requested class throws.
        if (!modelClass.isAssignableFrom(LandingViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Each call builds a new repository and AuthService on the stored context.
        LandingRepository repository = new LandingRepository(context);
        AuthService authService = new AuthService(new ContextStorage(context));

        return (T) new LandingViewModel(repository, authService);
    }

    public LandingViewModelFactory(Context context) {
        super();
        this.context = context;
    }
}
