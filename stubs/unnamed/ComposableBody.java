// Stand-in for a composable content function `@Composable () -> Unit` (Function2 of composer
// and changed bits).
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ComposableBody extends Function2<Object, Object, Object> {
}
