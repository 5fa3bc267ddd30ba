package unnamed;

/**
 * One recognition strategy the settings screen offers as a default: its id (as stored and as the
 * capture screen selects it), title, description and a note (empty when there is none).
 */
public final class RecognitionStrategy {
    public final String id;
    public final String title;
    public final String description;
    public final String note;

    public RecognitionStrategy(final String id, final String title, final String description, final String note) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.note = note;
    }

    @Override
    public final String toString() {
        return "RecognitionStrategy(id=" + this.id + ", title=" + this.title + ")";
    }
}
