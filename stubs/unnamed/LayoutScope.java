// Stand-in for androidx.compose.foundation.layout.PaddingValues (the Scaffold content padding).
package unnamed;

public interface LayoutScope {
    float start();

    float top();

    float end();

    float bottom();
}
