// Stand-in for two outside holders with the same short name: the value of a lazy-list interval
// (IndexedRange.source) and a CameraX image-writer state (DispatchRunnable: Q = ImageWriter,
// R = AtomicBoolean "open" flag).
package unnamed;

public class ee {
    public Object Q;
    public Object R;
}
