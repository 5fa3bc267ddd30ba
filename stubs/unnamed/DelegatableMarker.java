// Stands in for androidx.compose.ui.node.DelegatableNode (a marker for modifier nodes).
package unnamed;

public interface DelegatableMarker {
}
