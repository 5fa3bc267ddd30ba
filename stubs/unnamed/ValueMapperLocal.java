// Stand-in for the composition local that provides a ValueMapper (none by default).
package unnamed;

public final class ValueMapperLocal {
    public static final Object KEY = new Object();
}
