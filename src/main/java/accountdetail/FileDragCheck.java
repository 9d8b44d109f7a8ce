/*
 * Answers for a file row whether its position may be dragged by asking
 * FieldAdapter.isDragAbleField; a null position fails when unboxed.
 */
package accountdetail;

import kotlin.jvm.functions.Function1;

public final class FileDragCheck extends kotlin.jvm.internal.Lambda<Boolean> implements Function1<Integer, Boolean> {
	private final Object receiver;
	public FileDragCheck(Object receiver){
		super(1);
		this.receiver = receiver;
	}
	
	@Override
	public Boolean invoke(Integer num){
		return Boolean.valueOf(((FieldAdapter)this.receiver).isDragAbleField(num.intValue()));
	}
}
