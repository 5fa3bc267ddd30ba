// Stand-in for the ComposeUiNode setters (SetModifier, SetMeasurePolicy,
// SetResolvedCompositionLocals, SetCompositeKeyHash), merged by kind: 0 modifier, 1 measure
// policy, 2 composition locals, 3 key hash.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NodeSetter implements Function2<Object, Object, Unit> {
    public final byte kind;

    public NodeSetter(byte kind) {
        this.kind = kind;
    }

    public NodeSetter(int kind) {
        this((byte)kind);
    }

    @Override
    public Unit invoke(Object nodeObject, Object value) {
        ViewState.Node node = (ViewState.Node)nodeObject;
        switch (this.kind) {
            case 0:
                node.modifier = (AlignmentModifierSpec)value;
                break;
            case 1:
                // Also sets the kind, which Compose's setter doesn't: RowMeasure gives ROW,
                // ColumnMeasure COLUMN, and other policies turn ROW or COLUMN into BOX.
                node.measurePolicy = value;
                if (value instanceof RowMeasure) {
                    node.kind = ViewState.Node.ROW;
                } else if (value instanceof ColumnMeasure) {
                    node.kind = ViewState.Node.COLUMN;
                } else if (node.kind == ViewState.Node.COLUMN || node.kind == ViewState.Node.ROW) {
                    node.kind = ViewState.Node.BOX;
                }
                break;
            case 2:
                node.locals = (LocalsMap)value;
                break;
            default:
                node.keyHash = ((Number)value).intValue();
                break;
        }
        return Unit.INSTANCE;
    }
}
