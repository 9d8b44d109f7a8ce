package accountdetail;

import app.account.Field;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Routes password row edits to onFieldChanged, which ignores fields no longer in the list.
 */
public final class PasswordFieldChangedHandler extends m5.g_2 implements Function2<Field, Field, Unit> {
	public PasswordFieldChangedHandler(Object receiver){
		super(2, receiver, FieldAdapter.class, "onFieldChanged", "onFieldChanged(Lcom/selmedor/benny/main/data/Field;Lcom/selmedor/benny/main/data/Field;)V");
	}
	
	@Override
	public Unit invoke(Field field, Field field2){
		FieldAdapter.onFieldChanged((FieldAdapter)this.d_3, field, field2);
		return Unit.INSTANCE;
	}
}
