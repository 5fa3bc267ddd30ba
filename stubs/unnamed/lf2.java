// Stand-in for a Material3 token object (touched by ThemeColors for its initializer only).
package unnamed;

public class lf2 {
}
