/*
 * Lets a create-category row report an edit: the old Field instance and its replacement go to
 * FieldAdapter.onFieldChanged, which swaps them in the adapter's list.
 */
package accountdetail;

import app.account.Field;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryFieldChangedHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function2<Field, Field, Unit> {
	private final Object receiver;
	public CategoryFieldChangedHandler(Object receiver){
		super(2);
		this.receiver = receiver;
	}
	
	@Override
	public Unit invoke(Field field, Field replacement){
		FieldAdapter.onFieldChanged((FieldAdapter)this.receiver, field, replacement);
		return Unit.INSTANCE;
	}
}
