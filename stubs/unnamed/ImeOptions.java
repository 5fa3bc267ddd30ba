// Stand-in for the core text field's IME/keyboard options (ImeOptions).
package unnamed;

public final class ImeOptions {
}
