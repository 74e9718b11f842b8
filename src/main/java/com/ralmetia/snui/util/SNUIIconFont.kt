package com.ralmetia.snui.util

import drawing2.DrawingSetup

/** The SNUI icon font that GlobalApplication registers with DrawingSetup at start. */
object SNUIIconFont : DrawingSetup.IconFont {
    override val key: String = "snui"
}
