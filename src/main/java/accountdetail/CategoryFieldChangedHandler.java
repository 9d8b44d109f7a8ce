package accountdetail;

import app.account.Field2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Routes category row edits to onFieldChanged, which replaces the old field only while it is still
 * listed.
 */
public final class CategoryFieldChangedHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2<Field2, Field2, Unit> {
	public CategoryFieldChangedHandler(Object receiver){
		super(2, receiver, FieldAdapter.class, "onFieldChanged", "onFieldChanged(Lcom/selmedor/benny/main/data/Field2;Lcom/selmedor/benny/main/data/Field2;)V", 0);
	}
	
	@Override
	public Unit invoke(Field2 field, Field2 field2){
		FieldAdapter.onFieldChanged((FieldAdapter)this.receiver, field, field2);
		return Unit.INSTANCE;
	}
}
