/*
 * Delegates a related-account row's drag question for a position to FieldAdapter.isDragAbleField,
 * returning its answer as a Boolean.
 */
package accountdetail;

import kotlin.jvm.functions.Function1;

public final class RelatedDragCheck extends kotlin.jvm.internal.Lambda<Boolean> implements Function1<Integer, Boolean> {
	private final Object receiver;
	public RelatedDragCheck(Object receiver){
		super(1);
		this.receiver = receiver;
	}
	
	@Override
	public Boolean invoke(Integer num){
		return Boolean.valueOf(((FieldAdapter)this.receiver).isDragAbleField(num.intValue()));
	}
}
