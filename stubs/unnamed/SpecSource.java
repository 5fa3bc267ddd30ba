// Stand-in for kotlinx-datetime's internal FieldFormatDirective (format directive of one field).
package unnamed;

public interface SpecSource {
    SpecFactory getSpecFactory();

    Spec createSpec();

    SpecList createSpecList();
}
