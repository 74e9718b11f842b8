package app.di

/**
 * The dependency component that screens, view models, services and receivers are handed:
 * `visit(x)` fills x's @Inject fields. DaggerAppComponent implements it; GlobalApplication builds
 * it and keeps it in GlobalApplication.component.
 *
 * A class with @Inject fields gets a branch in DaggerAppComponent.visit (or its own `visit` overload here and its implementation in
 * DaggerAppComponent). Overloads are picked at compile time from the argument's static type.
 */
interface ScreenVisitor {
    /**
     * Fills [target]'s injected fields. DaggerAppComponent picks what to fill from the target's
     * class at run time; a typed `visit` overload added beside this one is picked at compile time
     * instead. A class the component has no entry for is left as it is.
     */
    fun visit(target: Any)

    /** The same as [visit], under the name some callers use. */
    fun inject(target: Any) = visit(target)
}
