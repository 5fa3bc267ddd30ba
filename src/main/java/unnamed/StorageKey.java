/*
 * A value key whose equality, hash and text depend on detail alone, so two keys with equal detail
 * strings are interchangeable.
 */
package unnamed;

public final class StorageKey implements StorageKeyBase
{
    public final String detail;
    
    public StorageKey(final String detail) {
        this.detail = detail;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        // detail must be non-null, because both equals and hashCode call methods on it.
        return this == obj || (obj instanceof StorageKey && this.detail.equals(((StorageKey)obj).detail));
    }
    
    @Override
    public final int hashCode() {
        return this.detail.hashCode();
    }
    
    @Override
    public final String toString() {
        return "Storage(detail=" + this.detail + ")";
    }
}
