/*
 * Forwards an account id from a related-account row, unboxed from its Long, to the host's
 * onItemClick.
 */
package accountdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RelatedAccountClick extends kotlin.jvm.internal.Lambda<Unit> implements Function1<Long, Unit> {
	private final Object receiver;
	public RelatedAccountClick(Object receiver){
		super(1);
		this.receiver = receiver;
	}
	
	@Override
	public Unit invoke(Long l){
		((FieldAdapter)this.receiver).callback.onItemClick(l.longValue());
		return Unit.INSTANCE;
	}
}
