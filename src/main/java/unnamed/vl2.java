package unnamed;

import java.util.List;

/**
 * A serial descriptor under short names: a = element index, b = serial name, c = kind, d = element
 * count, e = element name, i = element annotations, j = element descriptor, k = element optional.
 */
public interface vl2 {
    int a(String name);

    String b();

    r90 c();

    int d();

    String e(int index);

    List i(int index);

    vl2 j(int index);

    boolean k(int index);
}
