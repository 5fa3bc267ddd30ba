/*
 * Holds one shared DefaultValues instance, created once when the class is loaded.
 */
package unnamed;

public final class Defaults {
    public static final DefaultValues DEFAULT = new DefaultValues((byte) 14);
}
