/*
 * Maps a value within a MappingScope, given a suspend lambda continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface ValueMapper {

   Object map(MappingScope scope, SuspendLambda continuation);
}
