package accountdetail;

import app.account.AccountDescription;
import kotlin.jvm.functions.Function1;

/**
 * Resolves a related account id through the host's findAccount. The Long is unboxed, so a null id
 * throws.
 */
public final class AccountDescriptionLookup extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1<Long, AccountDescription> {
	public AccountDescriptionLookup(Object receiver){
		super(1, receiver, FieldAdapter.class, "getAccountDescription", "getAccountDescription(J)Lcom/selmedor/benny/main/data/AccountDescription;", 0);
	}
	
	@Override
	public AccountDescription invoke(Long l){
		return ((FieldAdapter)this.receiver).callback.findAccount(l.longValue());
	}
}
