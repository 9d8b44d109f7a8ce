/*
 * Looks up the AccountDescription for an account id by asking the host callback of the held
 * FieldAdapter; a null id fails when unboxed.
 */
package accountdetail;

import app.account.AccountDescription;
import kotlin.jvm.functions.Function1;

public final class AccountDescriptionLookup extends kotlin.jvm.internal.Lambda<AccountDescription> implements Function1<Long, AccountDescription> {
	private final Object receiver;
	public AccountDescriptionLookup(Object receiver){
		super(1);
		this.receiver = receiver;
	}
	
	@Override
	public AccountDescription invoke(Long l){
		return ((FieldAdapter)this.receiver).callback.findAccount(l.longValue());
	}
}
