/*
 * Forwards a note row's old Field and its replacement to FieldAdapter.onFieldChanged; an old field
 * no longer in the list is ignored there.
 */
package accountdetail;

import app.account.Field;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoteFieldChangedHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function2<Field, Field, Unit> {
	private final Object receiver;
	public NoteFieldChangedHandler(Object receiver){
		super(2);
		this.receiver = receiver;
	}
	
	@Override
	public Unit invoke(Field field, Field replacement){
		FieldAdapter.onFieldChanged((FieldAdapter)this.receiver, field, replacement);
		return Unit.INSTANCE;
	}
}
