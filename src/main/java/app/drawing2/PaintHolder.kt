/*
 * Generic class with no body, bounded to Android Paint subtypes.
 */
package app.drawing2

import android.graphics.Paint

class PaintHolder<T : Paint>
