// Stand-in for the core text field's IME/keyboard options.
package unnamed;

public final class nc0 {
}
