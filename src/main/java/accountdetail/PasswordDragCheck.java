package accountdetail;

import kotlin.jvm.functions.Function1;

/**
 * Drag check for password rows. It answers false outside edit mode.
 */
public final class PasswordDragCheck extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1<Integer, Boolean> {
	public PasswordDragCheck(Object receiver){
		super(1, receiver, FieldAdapter.class, "isDragAbleField", "isDragAbleField(I)Z", 0);
	}
	
	@Override
	public Boolean invoke(Integer num){
		return Boolean.valueOf(((FieldAdapter)this.receiver).isDragAbleField(num.intValue()));
	}
}
