package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument callback (kotlin Function1), e.g. a note-click or a switch handler. */
public interface CoroutineHolder extends Function1 {
}
