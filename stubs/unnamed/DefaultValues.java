// Stand-in for an R8-merged stateless lambda class of the original build; only its constructor is called (Defaults).
package unnamed;

public final class DefaultValues {
    public final byte variant;

    public DefaultValues(byte variant) {
        this.variant = variant;
    }
}
