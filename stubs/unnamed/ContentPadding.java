// Stand-in for androidx.compose.foundation.layout.PaddingValues (PaddingValuesImpl), in dp.
package unnamed;

public class ContentPadding implements LayoutScope {
    public static final ContentPadding ZERO = new ContentPadding(0.0f, 0.0f, 0.0f, 0.0f);
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    /**
     * Accepts negative values, whereas Compose's PaddingValues rejects negative padding with an
     * exception.
     */
    public ContentPadding(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public float start() {
        return this.start;
    }

    @Override
    public float top() {
        return this.top;
    }

    @Override
    public float end() {
        return this.end;
    }

    @Override
    public float bottom() {
        return this.bottom;
    }
}
