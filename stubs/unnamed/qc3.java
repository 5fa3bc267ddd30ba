// Stand-in for compose-foundation's TextFieldValue/layout state handed to the core text field's measure policy.
package unnamed;

public final class qc3 {
}
