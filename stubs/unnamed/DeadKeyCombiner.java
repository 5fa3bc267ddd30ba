// Stand-in for compose-foundation's DeadKeyCombiner: the accent of the last dead key, waiting for a character.
package unnamed;

public final class DeadKeyCombiner {
    public Integer pendingDeadChar;
}
