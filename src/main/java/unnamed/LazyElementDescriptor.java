/*
 * Gives kotlinx.serialization a descriptor whose real shape comes later from a Function0; serial
 * name, kind, element count, names, indices, annotations, optionality and child descriptors are
 * all read from that one produced value.
 */
package unnamed;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Forwards every call to a SerialDescriptor built by the initializer, and it is built only when
 * first requested through getDelegate.
 */
public final class LazyElementDescriptor implements SerialDescriptor {
    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first calls build the delegate
     * once and all callers see that same instance.
     */
    public final Lazy lazyDelegate;

    public LazyElementDescriptor(Function0 initializer) {
        this.lazyDelegate = LazyKt.lazy(initializer);
    }

    @Override
    public final int getElementIndex(String str) {
        // getClass() on str throws NullPointerException for a null name before the delegate is
        // built.
        str.getClass();
        return getDelegate().getElementIndex(str);
    }

    @Override
    public final String getSerialName() {
        return getDelegate().getSerialName();
    }

    @Override
    public final SerialKind getKind() {
        return getDelegate().getKind();
    }

    @Override
    public final int getElementsCount() {
        return getDelegate().getElementsCount();
    }

    @Override
    public final String getElementName(int i) {
        return getDelegate().getElementName(i);
    }

    public final SerialDescriptor getDelegate() {
        return (SerialDescriptor) lazyDelegate.getValue();
    }

    @Override
    public final List getElementAnnotations(int i) {
        return getDelegate().getElementAnnotations(i);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return getDelegate().getElementDescriptor(i);
    }

    @Override
    public final boolean isElementOptional(int i) {
        return getDelegate().isElementOptional(i);
    }
}
