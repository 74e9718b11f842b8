/*
 * An open, empty subclass of Android's DrawFilter, imported as DrawingBase.
 */
package app.drawing2

import android.graphics.DrawFilter as DrawingBase

open class CanvasFilterState : DrawingBase()
