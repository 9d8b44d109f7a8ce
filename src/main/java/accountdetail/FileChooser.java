/*
 * Asks the host to pick a document for a file row, passing the Field and the unboxed Integer; a
 * null number throws before the host is called.
 */
package accountdetail;

import app.account.Field;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileChooser extends kotlin.jvm.internal.Lambda<Unit> implements Function2<Field, Integer, Unit> {
	private final Object receiver;
	public FileChooser(Object receiver){
		super(2);
		this.receiver = receiver;
	}
	
	@Override
	public Unit invoke(Field field, Integer num){
		((FieldAdapter)this.receiver).callback.pickDocumentForField(field, num.intValue());
		return Unit.INSTANCE;
	}
}
