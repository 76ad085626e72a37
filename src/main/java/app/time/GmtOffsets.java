package app.time;

import java.util.TimeZone;

public abstract class GmtOffsets {
    
    /**
     * Always zero, and assigned in the static block so the GMT lookup below runs during the same
     * initialisation.
     */
    public static final int ZERO_OFFSET;
    
    static {
        ZERO_OFFSET = 0;
        // Loads the GMT zone once when the class is initialised.
        TimeZone.getTimeZone("GMT");
    }
}
