/*
 * A MeasureScope that also loads a List of items for a key.
 */
package unnamed;

import java.util.List;

public interface ItemLoader extends MeasureScope
{
    List loadItems(SuspendFunction2 block, Object key);
}
