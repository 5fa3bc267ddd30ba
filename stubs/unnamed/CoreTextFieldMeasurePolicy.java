// Stand-in for the core text field's measure policy: keeps what the field's layout is measured from.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Only stores its arguments and measures nothing, unlike the Compose text field's measure policy,
 * which lays out the text.
 */
public final class CoreTextFieldMeasurePolicy {
    public final LegacyTextFieldState state;
    public final TextFieldSelectionManager manager;
    public final EditorValue value;
    public final CoroutineScope scope;
    public final Function1 onChange;
    public final OffsetMapping offsetMapping;
    public final TextFieldScrollerPosition scroller;
    public final ImeOptions options;
    public final Brush cursorBrush;
    public final int flags;

    public CoreTextFieldMeasurePolicy(LegacyTextFieldState state, TextFieldSelectionManager manager, EditorValue value, CoroutineScope scope, Function1 onChange, OffsetMapping offsetMapping, TextFieldScrollerPosition scroller, ImeOptions options, Brush cursorBrush, int flags) {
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
