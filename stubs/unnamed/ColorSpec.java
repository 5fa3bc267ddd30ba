// Stand-in for androidx.compose.material3.SelectableChipColors (used by NotesListScreenInvoker).
package unnamed;

public final class ColorSpec {
}
