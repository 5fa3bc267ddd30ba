/*
 * An immutable snapshot of what the settings screen shows, with value equality over all five
 * fields so that states can be compared by content. New states come from copy$default, which takes
 * each field from the old state or from an argument according to a bit mask; copyWith forwards to
 * it unchanged.
 */
package unnamed;

import java.util.List;

/**
 * The settings screen's state: an optional message (a failed save), the offered recognition
 * strategies and the selected default, whether the stored settings are still loading, and the
 * Zettelkasten switch.
 */
public final class SettingsUiState {
    public final List<RecognitionStrategy> strategies;
    public final String selectedStrategyId;
    public final boolean loading;
    public final boolean zettelkastenEnabled;
    public final String message;

    public SettingsUiState(final List<RecognitionStrategy> strategies, final String selectedStrategyId, final boolean loading, final boolean zettelkastenEnabled, final String message) {
        this.strategies = strategies;
        this.selectedStrategyId = selectedStrategyId;
        this.loading = loading;
        this.zettelkastenEnabled = zettelkastenEnabled;
        this.message = message;
    }

    /**
     * Copy in the compiled form: a set mask bit keeps that field (1 strategies, 2 selected id,
     * 4 loading, 8 Zettelkasten switch, 16 message); a clear bit takes the argument. The boolean
     * argument goes to loading or the switch, whichever bit is clear.
     */
    public static SettingsUiState copy$default(final SettingsUiState state, final Object strategies, final Object selectedStrategyId, final boolean flag, final Object message, final int mask) {
        // Example: mask 21 (1+4+16) keeps strategies, loading and message, takes
        // selectedStrategyId from the argument and puts flag into the switch. With bits 4 and 8
        // both clear, the same flag lands in both booleans.
        return new SettingsUiState((mask & 0x1) != 0 ? state.strategies : (List<RecognitionStrategy>)strategies, (mask & 0x2) != 0 ? state.selectedStrategyId : (String)selectedStrategyId, (mask & 0x4) != 0 ? state.loading : flag, (mask & 0x8) != 0 ? state.zettelkastenEnabled : flag, (mask & 0x10) != 0 ? state.message : (String)message);
    }

    /** The same copy under the name SuspendTask2 stage 3 calls (mask 15: only the message). */
    public static SettingsUiState copyWith(final SettingsUiState state, final Object strategies, final Object selectedStrategyId, final boolean flag, final String message, final int mask) {
        return copy$default(state, strategies, selectedStrategyId, flag, message, mask);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsUiState)) {
            return false;
        }
        final SettingsUiState state = (SettingsUiState)other;
        // Lists and strings are compared through ValueChecks.areEqual and the booleans directly;
        // all five must match.
        return ValueChecks.areEqual(this.strategies, state.strategies) && ValueChecks.areEqual(this.selectedStrategyId, state.selectedStrategyId) && this.loading == state.loading && this.zettelkastenEnabled == state.zettelkastenEnabled && ValueChecks.areEqual(this.message, state.message);
    }

    @Override
    public final int hashCode() {
        // A null reference counts as 0, and each later field multiplies the running total by 31
        // before adding its own hash. Boolean.hashCode gives 1231 for true and 1237 for false.
        int result = this.strategies == null ? 0 : this.strategies.hashCode();
        result = result * 31 + (this.selectedStrategyId == null ? 0 : this.selectedStrategyId.hashCode());
        result = result * 31 + Boolean.hashCode(this.loading);
        result = result * 31 + Boolean.hashCode(this.zettelkastenEnabled);
        return result * 31 + (this.message == null ? 0 : this.message.hashCode());
    }

    @Override
    public final String toString() {
        return "SettingsUiState(strategies=" + this.strategies + ", selectedStrategyId=" + this.selectedStrategyId + ", loading=" + this.loading + ", zettelkastenEnabled=" + this.zettelkastenEnabled + ", message=" + this.message + ")";
    }
}
