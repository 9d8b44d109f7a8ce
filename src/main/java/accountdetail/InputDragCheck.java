package accountdetail;

import kotlin.jvm.functions.Function1;

/**
 * Drag check for text input rows. It answers false outside edit mode.
 */
public final class InputDragCheck extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1<Integer, Boolean> {
	public InputDragCheck(Object receiver){
		super(1, receiver, FieldAdapter.class, "isDragAbleField", "isDragAbleField(I)Z", 0);
	}
	
	@Override
	public Boolean invoke(Integer num){
		return Boolean.valueOf(((FieldAdapter)this.receiver).isDragAbleField(num.intValue()));
	}
}
