// Stand-in for compose-foundation's TextFieldSelectionManager.
package unnamed;

/**
 * Has no members, so no selection handling happens here.
 */
public final class TextFieldSelectionManager {
}
