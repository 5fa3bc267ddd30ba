// Stand-in for androidx.compose.ui.text.input.OffsetMapping of a visual transformation.
package unnamed;

public final class o03 {
}
