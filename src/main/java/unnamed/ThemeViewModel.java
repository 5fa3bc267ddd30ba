/*
 * ViewModel that keeps a ThemeState in a StateCell and exposes it read-only as uiState through
 * asStateFlow. The constructor seeds a default state and launches NoteActionJob with action 0 in
 * the view model's scope. delete launches the same job type with action 1. toggleEnabled replaces
 * the state through a compare-and-set loop.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.CoroutineScope;

public final class ThemeViewModel extends ViewModel {
    public final String name;
    public final SettingsSource repository;
    public final StateCell state;
    public final StateFlowReader uiState;

    public ThemeViewModel(String name, SettingsSource repository) {
        this.name = name;
        this.repository = repository;
        // The initial state has an empty string, "#000000" and otherwise null or boolean defaults,
        // with true only in its second argument.
        ThemeState initialState = new ThemeState(
                null,
                true,
                null,
                "",
                "#000000",
                false,
                null,
                false,
                false,
                false,
                false
        );
        this.state = new StateCell(initialState);
        // uiState reads the same StateCell, so every successful compareAndSet in toggleEnabled is
        // visible through it.
        this.uiState = StateFlowKt.asStateFlow(state);

        CoroutineScope scope = Scopes.viewModelScope(this);
        // The job gets this view model, so it can reach repository and state once it runs in
        // viewModelScope.
        NoteActionJob existingJob = new NoteActionJob(this, null, (byte) 0);
        CoroutineLauncher.launch(scope, null, existingJob, 3);
    }

    /**
     * Each pass reads the current value and builds a copy with enabled inverted. compareAndSet
     * compares against the exact object that was read, so an update that lands in between sends
     * the loop back to re-read.
     */
    public final void toggleEnabled() {
        StateCell state;
        Object expected;
        ThemeState current;
        // retry until the compare-and-set succeeds against a concurrent update
        do {
            state = this.state;
            Object value;
            expected = value = state.getValue();
            current = (ThemeState) value;
        } while (!state.compareAndSet(expected, ThemeState.copy(current, null, false, null, null, null, false, null, false, false, !current.enabled, 1535)));
    }

    // Deletes the note (NoteActionJob action 1).
    public final void delete() {
        CoroutineLauncher.launch(Scopes.viewModelScope(this), null, new NoteActionJob(this, null, (byte) 1), 3);
    }
}
