// Stand-in for the library node base class that EmptyDelegate extends (a sentinel node adding nothing).
package unnamed;

public class BaseNode {
}
