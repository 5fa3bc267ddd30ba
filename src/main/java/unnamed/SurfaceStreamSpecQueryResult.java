/*
 * Immutable result of a stream spec query: two maps of stream specs and a maximum supported frame
 * rate. equals compares all three, using map equality for the maps, and hashCode combines them in
 * the same order with multiplier 31, so equal results hash alike.
 */
package unnamed;

import java.util.HashMap;

public final class SurfaceStreamSpecQueryResult {
    public final HashMap attachedSurfaceStreamSpecs;
    public final int maxSupportedFrameRate;
    public final HashMap useCaseStreamSpecs;

    /**
     * The constructor takes useCaseStreamSpecs before attachedSurfaceStreamSpecs, the reverse of
     * the field order, so callers passing arguments by position must follow this signature.
     */
    public SurfaceStreamSpecQueryResult(HashMap useCaseStreamSpecs, HashMap attachedSurfaceStreamSpecs, int maxSupportedFrameRate) {
        this.useCaseStreamSpecs = useCaseStreamSpecs;
        this.attachedSurfaceStreamSpecs = attachedSurfaceStreamSpecs;
        this.maxSupportedFrameRate = maxSupportedFrameRate;
    }

    @Override
    public final int hashCode() {
        // Both maps are dereferenced, so neither may be null when hashing or comparing.
        return ((this.useCaseStreamSpecs.hashCode() * 31) + this.attachedSurfaceStreamSpecs.hashCode()) * 31 + Integer.hashCode(this.maxSupportedFrameRate);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurfaceStreamSpecQueryResult)) {
            return false;
        }
        SurfaceStreamSpecQueryResult other = (SurfaceStreamSpecQueryResult) obj;
        return this.useCaseStreamSpecs.equals(other.useCaseStreamSpecs) && this.attachedSurfaceStreamSpecs.equals(other.attachedSurfaceStreamSpecs) && this.maxSupportedFrameRate == other.maxSupportedFrameRate;
    }

    @Override
    public final String toString() {
        return "SurfaceStreamSpecQueryResult(useCaseStreamSpecs=" + this.useCaseStreamSpecs + ", attachedSurfaceStreamSpecs=" + this.attachedSurfaceStreamSpecs + ", maxSupportedFrameRate=" + this.maxSupportedFrameRate + ")";
    }
}
