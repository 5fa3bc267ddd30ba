package unnamed;

/** A function without arguments, a = invoke. */
public interface qt0 extends NoArgFunction {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
