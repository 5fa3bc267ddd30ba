package unnamed;

import java.util.Comparator;

/**
 * The primary order that a SortComparator refines; the merged comparators (OpenSourceSorter)
 * implement it.
 */
public interface BaseComparator extends Comparator<Object> {
}
