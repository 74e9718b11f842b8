package utils

/** The image loader, imported under this package by the activity feed. */
typealias PicassoUtils = app.loan2.PicassoUtils
