// Stand-in for androidx.compose.ui.text.style.TextAlign (3 = Center).
package unnamed;

public final class ClickSpec {
    public final int value;

    public ClickSpec(int value) {
        this.value = value;
    }
}
