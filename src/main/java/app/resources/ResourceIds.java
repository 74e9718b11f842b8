package app.resources;

public final class ResourceIds {
  /**
   * Assignment in a static block keeps this from being inlined into callers at compile time.
   */
  public static final int resourceId;

  static {
    // generated view id resource
    resourceId = 2131364072;
  }
}
