// Stand-in for androidx.compose.ui.layout.MeasureScope (the scope ItemLoader extends).
package unnamed;

/**
 * Empty, unlike Compose's MeasureScope, which declares layout().
 */
public interface MeasureScope {
}
