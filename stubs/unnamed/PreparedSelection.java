// Stand-in for compose-foundation's TextFieldPreparedSelection: the text and selection a key command works on.
package unnamed;

public final class PreparedSelection {
    public final AnnotatedText text;
    public long selection;
    public final Object offsetMapping;
    public final Object layout;
    public final SelectionMemory memory;

    public PreparedSelection(EditorValue value, Object offsetMapping, Object layout, SelectionMemory memory) {
        this.text = value.text;
        this.selection = value.selection;
        this.offsetMapping = offsetMapping;
        this.layout = layout;
        this.memory = memory;
    }
}
