/*
 * Checked exception carrying only a message, which must be non-null or the constructor throws.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends Exception {
    
    public MessageException( String message ) {
        super( message );
        
        Intrinsics.checkNotNullParameter( message, "message" );
    }
}
