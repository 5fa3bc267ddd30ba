// Stand-in for the R8-merged layout lambdas (kind 3: the spacedBy alignment, centre of the free
// space) and for kotlin's NoWhenBranchMatchedException throw helper.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class LogHolder implements Function2<Object, Object, Object> {
    public final byte kind;

    public LogHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        return Math.round(((Integer)size) / 2.0f);
    }

    public static void failUnmatchedBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
