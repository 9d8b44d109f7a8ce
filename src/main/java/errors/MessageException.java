package errors;

public final class MessageException extends Exception {
    
    public MessageException( String s ) {
        super( s );
        
        // This runs after super(), because Java requires the superclass constructor call first.
        m5.h_2.g( s, "message" );
    }
}
