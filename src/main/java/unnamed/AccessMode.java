/*
 * The store's two access levels in declared order, so READ has ordinal 0 and WRITE ordinal 1.
 */
package unnamed;

/**
 * Whether the theme store may be changed.
 */
public enum AccessMode {
    READ,
    WRITE
}
