// Stand-in for androidx.compose.material3.SelectableChipElevation (used by NotesListScreenInvoker).
package unnamed;

public final class ElevationSpec {
}
