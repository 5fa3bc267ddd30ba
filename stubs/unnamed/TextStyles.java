// Stand-in for androidx.compose.material3.Typography: the text styles the screens read.
package unnamed;

public final class TextStyles {
    public final Object titleStyle;
    public final Object secondaryStyle;

    public TextStyles(Object titleStyle, Object secondaryStyle) {
        this.titleStyle = titleStyle;
        this.secondaryStyle = secondaryStyle;
    }
}
