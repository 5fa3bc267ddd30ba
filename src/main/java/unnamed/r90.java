package unnamed;

/** The kind of a serial descriptor. */
public abstract class r90 {
}
