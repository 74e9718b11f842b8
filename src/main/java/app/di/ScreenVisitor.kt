package app.di

/**
 * The dependency component that screens, view models, services and receivers are handed:
 * `visit(x)` fills x's @Inject fields. DaggerAppComponent implements it; GlobalApplication builds
 * it and keeps it in GlobalApplication.component.
 *
 * Each class with @Inject fields gets its own `visit` overload here (and its implementation in
 * DaggerAppComponent). Overloads are picked at compile time from the argument's static type.
 */
interface ScreenVisitor
