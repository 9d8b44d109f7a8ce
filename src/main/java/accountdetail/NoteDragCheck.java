package accountdetail;

import kotlin.jvm.functions.Function1;

/**
 * Drag check for note rows. It answers false outside edit mode.
 */
public final class NoteDragCheck extends m5.g_2 implements Function1<Integer, Boolean> {
	public NoteDragCheck(Object receiver){
		super(1, receiver, FieldAdapter.class, "isDragAbleField", "isDragAbleField(I)Z");
	}
	
	@Override
	public Boolean invoke(Integer num){
		return Boolean.valueOf(((FieldAdapter)this.d_3).isDragAbleField(num.intValue()));
	}
}
