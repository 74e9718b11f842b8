package app.di

/**
 * The dependency component that screens, view models, services and receivers are handed:
 * `visit(x)` fills x's @Inject fields. DaggerAppComponent implements it; GlobalApplication builds
 * it and keeps it in GlobalApplication.component.
 *
 * DaggerAppComponent.visit fills a class's @Inject fields by their type (through a branch of its own
 * where the first commit has ...Injector setters); a typed `visit` overload is picked at compile time instead.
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
