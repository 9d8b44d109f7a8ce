package app.accountlist;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountListRepository;
import app.dao.AppDatabase;
import com.selmedor.benny.main.ui.CategoryVisibilityChecker;

/**
 * Factory for the {@link AccountListViewModel} class. Since we have a custom constructor, we need
 * a factory to create a new instance of the {@link AccountListViewModel}.
 */
public final class AccountListViewModelFactory implements ViewModelProvider.Factory {
	public final Function1<Integer, Boolean> predicate;
	public final AppDatabase database;

	public AccountListViewModelFactory(final CategoryVisibilityChecker predicate, final AppDatabase database) {
		this.predicate = predicate;
		this.database = database;
	}


	@SuppressWarnings("unchecked")
	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		// isAssignableFrom also accepts supertypes such as ViewModel itself. Every call builds a
		// new repository around the shared predicate and database.
		if (modelClass.isAssignableFrom(AccountListViewModel.class)) {
			return (T) new AccountListViewModel(
					new AccountListRepository(predicate, database));
		}
		// Any other requested class is rejected.
		throw new IllegalArgumentException("Unknown ViewModel class");
	}
}
