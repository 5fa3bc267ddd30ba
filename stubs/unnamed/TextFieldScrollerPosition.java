// Stand-in for compose-foundation's TextFieldScrollerPosition.
package unnamed;

/**
 * Holds no scroll offset, unlike the foundation class.
 */
public final class TextFieldScrollerPosition {
}
