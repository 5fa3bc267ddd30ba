// Stand-in for compose-foundation's TextFieldKeyInput: the field's value, editability and callbacks for keys.
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class KeyInputHandler {
    public final SelectionMemory selectionMemory = new SelectionMemory();
    public final DeadKeyCombiner deadKeys = new DeadKeyCombiner();
    public final Status status = new Status();
    public boolean editable;
    public EditorValue value;
    public Object offsetMapping;
    public LayoutSource layout;
    public Function1 onValueChange;

    /**
     * Applies committed text: the selection is replaced and the caret put after the new text.
     */
    public final void apply(List commands) {
        for (Object command : commands) {
            // Every command is cast to CommitText, so any other edit command throws
            // ClassCastException here, unlike Compose, which applies every EditCommand kind.
            CommitText commit = (CommitText) command;
            String text = value.text.toString();
            int start = Math.min((int) (value.selection >> 32), (int) value.selection);
            int end = Math.max((int) (value.selection >> 32), (int) value.selection);
            String edited = text.substring(0, start) + commit.text + text.substring(end);
            int caret = start + commit.text.length();
            value = new EditorValue(new AnnotatedText(edited), TextRanges.of(caret, caret), null);
            onValueChange.invoke(value);
        }
    }

    public interface LayoutSource {
        Object currentLayout();
    }

    public static final class Status {
        public boolean handled;
    }
}
