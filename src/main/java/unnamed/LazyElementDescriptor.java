package unnamed;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Forwards every call to a vl2 built by the initializer, and it is built only when first requested
 * through getDelegate.
 */
public final class LazyElementDescriptor implements vl2 {
    public final Lazy lazyDelegate;

    public LazyElementDescriptor(Function0 initializer) {
        this.lazyDelegate = LazyKt.lazy(initializer);
    }

    @Override
    public final int a(String str) {
        // A null name throws here, before the delegate is built.
        str.getClass();
        return getDelegate().a(str);
    }

    @Override
    public final String b() {
        return getDelegate().b();
    }

    @Override
    public final r90 c() {
        return getDelegate().c();
    }

    @Override
    public final int d() {
        return getDelegate().d();
    }

    @Override
    public final String e(int i) {
        return getDelegate().e(i);
    }

    public final vl2 getDelegate() {
        return (vl2) lazyDelegate.getValue();
    }

    @Override
    public final List i(int i) {
        return getDelegate().i(i);
    }

    @Override
    public final vl2 j(int i) {
        return getDelegate().j(i);
    }

    @Override
    public final boolean k(int i) {
        return getDelegate().k(i);
    }
}
