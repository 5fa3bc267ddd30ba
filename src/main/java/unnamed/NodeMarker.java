/*
 * Marker interface that declares no members of its own beyond DelegatableMarker.
 */
package unnamed;

public interface NodeMarker extends DelegatableMarker {
}
