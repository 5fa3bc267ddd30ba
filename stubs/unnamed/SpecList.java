// Stand-in for kotlinx-datetime's internal ParserStructure: operations, then the structures that may follow.
package unnamed;

import java.util.List;

public final class SpecList {
    public final List operations;
    public final List followedBy;

    public SpecList(List operations, List followedBy) {
        this.operations = operations;
        this.followedBy = followedBy;
    }
}
