package images

/** The image loader, imported under this package by the scanner and chat screens. */
typealias PicassoUtils = app.loan2.PicassoUtils
