package insets;

/**
 * The four sides of a set of insets, in pixels.
 */
public interface InsetsValues {
    int getLeft();

    int getTop();

    int getRight();

    int getBottom();
}
