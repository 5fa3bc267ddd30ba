/*
 * Property reference to the text field of Note, shared as the TEXT instance, and get reads the
 * field directly, so its argument must be a Note.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class TextPropertyReference extends PropertyReference1Impl {
    public static final TextPropertyReference TEXT = new TextPropertyReference(Note.class, "text", "getText()Ljava/lang/String;", 0);

    public TextPropertyReference(Class ownerClass, String name, String signature, int flags) {
        super(ownerClass, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((Note) obj).text;
    }
}
