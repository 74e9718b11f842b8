package app.resources2;

public final class ResourceIdConstants {
    /**
     * These are three consecutive compile-time ints. Callers inline them, so a changed value needs
     * callers rebuilt.
     */
    public static final int idFirst = 2131165847;
    public static final int idSecond = 2131165848;
    public static final int idThird = 2131165849;
}
