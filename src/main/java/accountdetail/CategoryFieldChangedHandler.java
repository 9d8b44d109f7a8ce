package accountdetail;

import app.account.Field;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Routes category row edits to onFieldChanged, which replaces the old field only while it is still
 * listed.
 */
public final class CategoryFieldChangedHandler extends m5.g_2 implements Function2<Field, Field, Unit> {
	public CategoryFieldChangedHandler(Object receiver){
		super(2, receiver, FieldAdapter.class, "onFieldChanged", "onFieldChanged(Lcom/selmedor/benny/main/data/Field;Lcom/selmedor/benny/main/data/Field;)V");
	}
	
	@Override
	public Unit invoke(Field field, Field field2){
		FieldAdapter.onFieldChanged((FieldAdapter)this.d_3, field, field2);
		return Unit.INSTANCE;
	}
}
