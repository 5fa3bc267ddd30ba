// Stand-in for androidx.compose.material3.Text (the same widget as TextComposer).
package unnamed;

public final class TextViews extends TextComposer {
}
