package app.resources2;

public final class ResourceIdConstants {
    /**
     * These are three consecutive compile-time ints. Callers inline them, so a changed value needs
     * callers rebuilt.
     */
    public static final int idFirst = 2131165847;
    public static final int idSecond = 2131165848;
    public static final int idThird = 2131165849;

    /** The space between a button's icon and its label (SNUIButtonPrimary, SNUIButtonDisplay). */
    public static final int primaryButtonDrawablePadding = com.ralmetia.loans.client.R.dimen.snui_primary_button_drawable_padding;
    public static final int displayButtonDrawablePadding = com.ralmetia.loans.client.R.dimen.snui_display_button_drawable_padding;
}
