// Stand-in for androidx.compose.ui.text.TextStyle (chip label style in NotesListScreenInvoker).
package unnamed;

public final class StyleSpec {
}
