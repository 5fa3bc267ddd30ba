/*
 * A ComponentOwner that can also hand out a ProvidedState.
 */
package unnamed;

public interface NotesStateProvider extends ComponentOwner {
    ProvidedState provideState();
}
