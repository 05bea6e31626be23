package B0;

/**
 * Stands for the Play-services sign-in callbacks interface under its minified name (for the
 * in-tree signin package).
 */
public interface f_2 {
}
