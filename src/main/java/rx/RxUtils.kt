package rx

/** The Rx sources that run on io and deliver on the main thread, imported under this name by the recommendations store. */
typealias RxUtils = app.loan2.RxSchedulers
