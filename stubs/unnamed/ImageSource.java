// Stands in for the decode request of an image-loading library: the coroutine context the decode runs in.
package unnamed;

public final class ImageSource {
    public final Object context;

    public ImageSource(Object context) {
        this.context = context;
    }
}
