/*
 * A two-variant result type: Success or Failure, each holding one untyped value. The public
 * constructor takes a marker argument, and only these two nested classes pass null to it.
 */
package app.util3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Outcome {
    
    public static final class Failure extends Outcome {
        
        /**
         * May be null; the constructor stores whatever it is given without checks.
         */
        public final Object value;
        
        public Failure(Object obj) {
            super(null);
            
            this.value = obj;
        }
    }
    
    public static final class Success extends Outcome {
        
        public final Object value;
        
        public Success(Object obj) {
            super(null);
            
            this.value = obj;
        }
    }
    
    /**
     * The marker argument is ignored.
     */
    public Outcome(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
