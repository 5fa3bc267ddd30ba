// Stand-in for compose-foundation's SelectionToolbarAndHandles and TextFieldCursorHandle (CoreTextField.kt):
// the stand-in shows no selection handles, so both emit nothing.
package unnamed;

public final class CoreTextFieldKt {
    public static void SelectionToolbarAndHandles(TextFieldSelectionManager manager, boolean show, ViewState composer, int changed) {
    }

    public static void TextFieldCursorHandle(TextFieldSelectionManager manager, ViewState composer, int changed) {
    }
}
