package accountdetail;

import app.account.Field2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Routes file row edits to onFieldChanged, which ignores fields no longer in the list.
 */
public final class FileFieldChangedHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2<Field2, Field2, Unit> {
	public FileFieldChangedHandler(Object receiver){
		super(2, receiver, FieldAdapter.class, "onFieldChanged", "onFieldChanged(Lcom/selmedor/benny/main/data/Field2;Lcom/selmedor/benny/main/data/Field2;)V", 0);
	}
	
	@Override
	public Unit invoke(Field2 field, Field2 field2){
		FieldAdapter.onFieldChanged((FieldAdapter)this.receiver, field, field2);
		return Unit.INSTANCE;
	}
}
