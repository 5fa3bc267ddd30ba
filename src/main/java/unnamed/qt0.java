package unnamed;

/** A function without arguments, a = invoke; the screens take it as a Scope. */
public interface qt0 extends NoArgFunction, Scope {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
