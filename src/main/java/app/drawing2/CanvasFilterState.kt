package app.drawing2

/**
 * Open so it can be subclassed; it adds no members beyond DrawingBase.
 */
open class CanvasFilterState : DrawingBase()
