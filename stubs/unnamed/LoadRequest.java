// Stand-in for the request an image loader reports to ResultListener (no members are read).
package unnamed;

public class LoadRequest {
}
