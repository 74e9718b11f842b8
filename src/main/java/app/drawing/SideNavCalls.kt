package app.drawing

import com.ralmetia.core.controllers.SNAppCompatActivity

/** initSideNav for the activity it is called in. */
fun SNAppCompatActivity.initSideNav() = initSideNav(this)
