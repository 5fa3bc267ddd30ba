// Stand-in for the core text field's measure policy: keeps what the field's layout is measured from.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class r50 {
    public final ed1 state;
    public final f03 manager;
    public final qc3 value;
    public final CoroutineScope scope;
    public final Function1 onChange;
    public final o03 offsetMapping;
    public final sw1 scroller;
    public final nc0 options;
    public final il cursorBrush;
    public final int flags;

    public r50(ed1 state, f03 manager, qc3 value, CoroutineScope scope, Function1 onChange, o03 offsetMapping, sw1 scroller, nc0 options, il cursorBrush, int flags) {
        this.state = state;
        this.manager = manager;
        this.value = value;
        this.scope = scope;
        this.onChange = onChange;
        this.offsetMapping = offsetMapping;
        this.scroller = scroller;
        this.options = options;
        this.cursorBrush = cursorBrush;
        this.flags = flags;
    }
}
