/*
 * Bundles many comparators in one class, choosing the rule by the mode byte and reading its
 * parameter from arg. Most modes first ask arg, which is a comparator or another SortComparator,
 * and compare a field of the items only on a tie, so modes can be chained into multi-key orders.
 * Modes 4 and 14 use arg as data instead: a float array holder and a target ratio. Every mode
 * casts both items to the type it expects, so a mode must only be given items of that type.
 */
package unnamed;

import android.util.Rational;

import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator<Object> {
    public final byte mode;
    public final Object arg;

    public SortComparator(Object arg, byte mode) {
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public final int compare(Object a, Object b) {
        Object param = this.arg;
        switch (this.mode) {
            case 0: {
                int comparison = ((BaseComparator) param).compare(a, b);
                // Ties fall back to the note id.
                return comparison == 0 ? ValueUtils.compareValues(((Note) a).id, ((Note) b).id) : comparison;
            }
            case 1: {
                int comparison = ((BaseComparator) param).compare(a, b);
                // Reads the first score of each item, so scores must be non-empty.
                return comparison == 0
                        ? Float.compare(((Score) ((ScoredItems) a).scores.get(0)).value, ((Score) ((ScoredItems) b).scores.get(0)).value)
                        : comparison;
            }
            case 2: {
                int comparison = ((BaseComparator) param).compare(a, b);
                return comparison == 0 ? Float.compare(((Measurement) a).length, ((Measurement) b).length) : comparison;
            }
            case 3: {
                int comparison = ((BaseComparator) param).compare(a, b);
                return comparison == 0 ? Integer.compare(((Rank) a).rank, ((Rank) b).rank) : comparison;
            }
            case 4: {
                // Items are indexes into the float array and are sorted by the values they point
                // to: with values [0.5, 0.1], index 1 comes before index 0.
                int indexA = ((Number) a).intValue();
                float[] values = ((FloatValues) param).values;
                return Float.compare(values[indexA], values[((Number) b).intValue()]);
            }
            case 5: {
                int comparison = ((BaseComparator) param).compare(a, b);
                return comparison == 0 ? Integer.compare(((Sample) a).index, ((Sample) b).index) : comparison;
            }
            case 6: {
                int comparison = ((BaseComparator) param).compare(a, b);
                if (comparison == 0) {
                    Note noteA = (Note) a;
                    String idA = noteA.sourceId;
                    // A note without a sourceId is ordered by its own id in that place.
                    if (idA == null) idA = noteA.id;
                    Note noteB = (Note) b;
                    String idB = noteB.sourceId;
                    if (idB == null) idB = noteB.id;
                    comparison = ValueUtils.compareValues(idA, idB);
                }
                return comparison;
            }
            case 7: {
                // A missing paragraph index counts as Integer.MAX_VALUE, so such notes go after
                // notes that have one, and two missing indexes tie.
                Integer last = Integer.MAX_VALUE;
                int comparison = ((SortComparator) param).compare(a, b);
                if (comparison == 0) {
                    Integer indexA = ((Note) a).paragraphIndex;
                    if (indexA == null) indexA = last;
                    Integer indexB = ((Note) b).paragraphIndex;
                    if (indexB == null) indexB = last;
                    comparison = indexA.compareTo(indexB);
                }
                return comparison;
            }
            case 8: {
                int comparison = ((SortComparator) param).compare(a, b);
                return comparison == 0 ? ValueUtils.compareValues(((Note) a).id, ((Note) b).id) : comparison;
            }
            case 9: {
                int comparison = ((BaseComparator) param).compare(a, b);
                return comparison == 0 ? ((Comparable) ((KeyedItem) a).key).compareTo((Comparable) ((KeyedItem) b).key) : comparison;
            }
            case 10: {
                int comparison = ((BaseComparator) param).compare(a, b);
                if (comparison == 0) {
                    ValueRange rangeA = ((Sample) a).range;
                    Double startA = rangeA.min;
                    ValueRange rangeB = ((Sample) b).range;
                    // Compares the range minimum of each sample, lowest first.
                    comparison = startA.compareTo(Double.valueOf(rangeB.min));
                }
                return comparison;
            }
            case 11: {
                int comparison = ((SortComparator) param).compare(a, b);
                return comparison == 0 ? Integer.compare(((Sample) a).index, ((Sample) b).index) : comparison;
            }
            case 12: {
                int comparison = ((BaseComparator) param).compare(a, b);
                return comparison == 0 ? Double.compare(((Candidate) a).bounds.min, ((Candidate) b).bounds.min) : comparison;
            }
            case 13: {
                int comparison = ((BaseComparator) param).compare(a, b);
                // Items here are lists, compared by the bounds maximum of their first element, so
                // an empty list makes first throw.
                return comparison == 0
                        ? Double.compare(((Candidate) kotlin.collections.CollectionsKt.first((List) a)).bounds.max, ((Candidate) kotlin.collections.CollectionsKt.first((List) b)).bounds.max)
                        : comparison;
            }
            case 14: {
                Rational rationalA = (Rational) a;
                Rational rationalB = (Rational) b;
                Rational target = (Rational) param;
                float valueA = rationalA.floatValue();
                float targetValue = target.floatValue();
                // Closeness to the target is the smaller of the two values divided by the larger,
                // which is at most 1 for positive ratios. With target 4/3, 16/9 scores 0.75 and
                // 3/2 scores about 0.89; the arguments to Float.compare are swapped, so the closer
                // 3/2 sorts first.
                float diffA = valueA > targetValue ? targetValue / valueA : valueA / targetValue;
                float valueB = rationalB.floatValue();
                float targetValue2 = target.floatValue();
                float diffB = valueB > targetValue2 ? targetValue2 / valueB : valueB / targetValue2;
                return Float.compare(diffB, diffA);
            }
            case 15: {
                int comparison = ((Comparator) param).compare(a, b);
                if (comparison == 0) {
                    Position posA = ((Placed) a).position;
                    Position posB = ((Placed) b).position;
                    // Position ties are broken by x first, and by y only when the x values are
                    // equal.
                    if (posA.getX() == posB.getX()) {
                        comparison = ValueUtils.compare(posA.getY(), posB.getY());
                    } else {
                        comparison = Float.compare(posA.getX(), posB.getX());
                    }
                }
                return comparison;
            }
            // Every mode above 15 lands here and breaks ties by the placement order.
            default: {
                int comparison = ((SortComparator) param).compare(a, b);
                return comparison == 0 ? Integer.compare(((Placed) a).order, ((Placed) b).order) : comparison;
            }
        }
    }
}
