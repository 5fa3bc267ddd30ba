// Stand-in for kotlinx-datetime's internal NumberSpanParserOperation: a run of number consumers.
package unnamed;

import java.util.List;

public final class SingletonSpec {
    public final List consumers;

    public SingletonSpec(List consumers) {
        this.consumers = consumers;
    }
}
