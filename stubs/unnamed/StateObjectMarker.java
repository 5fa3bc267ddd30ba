// Stand-in for the Kotlin marker a mutable list class carries (kotlin.jvm.internal.markers.KMutableList).
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;

public interface StateObjectMarker extends KMutableList {
}
