/*
 * Builds one of two view models, depending on which constructor was used. A database yields an
 * AccountDetailsViewModel over its repository, and a context yields a SettingsViewModel over the
 * app-wide database.
 */
package accountdetail;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dao.AppDatabase;
import app.dao.SingletonHolder;
import app.settings.SettingsViewModel;
import app.settings.data.SettingsRepository;

public final class ViewModelFactory implements ViewModelProvider.Factory {
	public final Object source;
	public final int kind;
	
	public ViewModelFactory(AppDatabase database){
		this.kind = 0;
		this.source = database;
	}
	
	public ViewModelFactory(Context context){
		this.kind = 1;
		this.source = context;
	}
	
	@Override
	public ViewModel create(Class cls){
		switch(this.kind){
			case 0:
				// isAssignableFrom accepts the view model class or any supertype, so a request for
				// ViewModel.class also succeeds, while an unrelated class throws.
				if(!cls.isAssignableFrom(AccountDetailsViewModel.class)){
					throw new IllegalArgumentException("Unknown ViewModel class");
				}
				return new AccountDetailsViewModel(new AccountDetailsRepository((AppDatabase)this.source));
			default:
				if(!cls.isAssignableFrom(SettingsViewModel.class)){
					throw new IllegalArgumentException("Unknown ViewModel class");
				}
				final SingletonHolder singletonHolder = AppDatabase.INSTANCE;
				// The database instance gets the application context, whatever context was passed
				// in.
				final Context applicationContext = ((Context)this.source).getApplicationContext();
				return new SettingsViewModel(new SettingsRepository((AppDatabase)singletonHolder.getInstance(applicationContext)));
		}
	}
}
