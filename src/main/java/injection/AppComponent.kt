package injection

/** The application's component under the name some screens import: the same type as app.di.ScreenVisitor. */
typealias AppComponent = app.di.ScreenVisitor
