package accountdetail;

import app.account.Field;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Asks the host to pick a document for the given field. The Integer is unboxed, so null throws.
 */
public final class FileChooser extends m5.g_2 implements Function2<Field, Integer, Unit> {
	public FileChooser(Object receiver){
		super(2, receiver, FieldAdapter.class, "chooseFile", "chooseFile(Lcom/selmedor/benny/main/data/Field;I)V");
	}
	
	@Override
	public Unit invoke(Field field, Integer num){
		((FieldAdapter)this.d_3).callback.pickDocumentForField(field, num.intValue());
		return Unit.INSTANCE;
	}
}
