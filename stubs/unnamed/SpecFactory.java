// Stand-in for kotlinx-datetime's internal FieldSpec: the accessor and the name of one field.
package unnamed;

public interface SpecFactory {
    Object primary();

    Object secondary();
}
