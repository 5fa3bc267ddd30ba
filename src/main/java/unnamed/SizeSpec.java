/*
 * Immutable pairing of an integer width and height with a config function, stored as given.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SizeSpec {
    public final int width;
    public final int height;
    public final Function1 config;

    public SizeSpec(int width, int height, Function1 config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }
}
