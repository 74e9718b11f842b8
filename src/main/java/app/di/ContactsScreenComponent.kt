package app.di

/** The component the partner flow's screens are filled by: the app's ScreenVisitor. */
typealias ContactsScreenComponent = ScreenVisitor
