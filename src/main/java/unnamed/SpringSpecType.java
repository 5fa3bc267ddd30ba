/*
 * Four named SpringSpecType constants, each built with the same kind byte passed to SpecBase, so
 * they are separate instances with the same kind.
 */
package unnamed;

public final class SpringSpecType extends SpecBase {
    public static final SpringSpecType FAST = new SpringSpecType((byte) 23);
    public static final SpringSpecType MEDIUM = new SpringSpecType((byte) 23);
    public static final SpringSpecType SLOW = new SpringSpecType((byte) 23);
    public static final SpringSpecType SLOWEST = new SpringSpecType((byte) 23);

    public SpringSpecType(byte kind) {
        super(kind);
    }
}
