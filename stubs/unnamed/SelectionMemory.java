// Stand-in for compose-foundation's TextPreparedSelectionState: the remembered x position for vertical moves.
package unnamed;

public final class SelectionMemory {
    public Integer rememberedPosition;
}
