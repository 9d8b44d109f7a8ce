package errors;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends Exception {
    
    public MessageException( String s ) {
        super( s );
        
        // This runs after super(), because Java requires the superclass constructor call first.
        Intrinsics.checkNotNullParameter( s, "message" );
    }
}
