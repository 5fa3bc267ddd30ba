package unnamed;

/** A serializer under short names: b = deserialize, c = descriptor, d = serialize. */
public interface o81 {
    Object b(z90 decoder);

    vl2 c();

    void d(ht2 encoder, Object value);
}
