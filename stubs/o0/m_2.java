package o0;

import java.util.Arrays;

/**
 * Stands for the Play-services internal Objects helper under its minified name (for the in-tree
 * signin package): equal (a) and hashCode of several values (b).
 */
public final class m_2 {

    private m_2() {
    }

    public static boolean a(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    public static int b(Object... values) {
        return Arrays.hashCode(values);
    }
}
