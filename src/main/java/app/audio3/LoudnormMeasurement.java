/*
 * Immutable value holding five double readings, compared and hashed field by field, so two
 * instances with the same numbers are interchangeable in equality checks or as map keys.
 */
package app.audio3;

public final class LoudnormMeasurement {

    public final double inputI;
    public final double inputTp;
    public final double inputLra;
    public final double inputThresh;
    public final double targetOffset;

    public LoudnormMeasurement(double inputI, double inputTp, double inputLra, double inputThresh, double targetOffset) {
        this.inputI = inputI;
        this.inputTp = inputTp;
        this.inputLra = inputLra;
        this.inputThresh = inputThresh;
        this.targetOffset = targetOffset;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoudnormMeasurement)) return false;
        LoudnormMeasurement other = (LoudnormMeasurement) o;
        // Double.compare rather than == makes NaN equal to NaN and keeps 0.0 and -0.0 distinct,
        // which matches Double.hashCode, so equal objects always hash alike.
        if (Double.compare(this.inputI, other.inputI) != 0) return false;
        if (Double.compare(this.inputTp, other.inputTp) != 0) return false;
        if (Double.compare(this.inputLra, other.inputLra) != 0) return false;
        if (Double.compare(this.inputThresh, other.inputThresh) != 0) return false;
        return Double.compare(this.targetOffset, other.targetOffset) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the five field hashes in declaration order with multiplier 31, as
        // ((((a*31+b)*31+c)*31+d)*31+e), with overflow wrapping as int arithmetic does.
        int hash = ((Double.hashCode(this.inputI) * 31) + Double.hashCode(this.inputTp)) * 31;
        return (((((hash + Double.hashCode(this.inputLra)) * 31) + Double.hashCode(this.inputThresh)) * 31) + Double.hashCode(this.targetOffset));
    }

    @Override
    public final String toString() {
        return "LoudnormMeasurement(inputI=" + this.inputI + ", inputTp=" + this.inputTp + ", inputLra=" + this.inputLra + ", inputThresh=" + this.inputThresh + ", targetOffset=" + this.targetOffset + ")";
    }

}
