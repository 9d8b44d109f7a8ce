package accountdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a related account by id through the host's onItemClick. A null id fails on unboxing.
 */
public final class RelatedAccountClick extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1<Long, Unit> {
	public RelatedAccountClick(Object receiver){
		super(1, receiver, FieldAdapter.class, "onRelatedAccountClick", "onRelatedAccountClick(J)V", 0);
	}
	
	@Override
	public Unit invoke(Long l){
		((FieldAdapter)this.receiver).callback.onItemClick(l.longValue());
		return Unit.INSTANCE;
	}
}
