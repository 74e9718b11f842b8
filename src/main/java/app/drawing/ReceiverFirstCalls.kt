package app.drawing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** setColorSchemeDefaults and topFragment in the form that takes the receiver first, as half their callers call them. */
fun setColorSchemeDefaults(layout: SwipeRefreshLayout) = layout.setColorSchemeDefaults()

fun topFragment(manager: FragmentManager): Fragment? = manager.topFragment()

fun formatCurrency(value: Double): String = value.formatCurrency()

/** show and hide in the form that takes the view first. */
fun show(view: android.view.View?) = view.show()

fun hide(view: android.view.View?) = view.hide()

fun formatDateLong(text: String?): String = text.formatDateLong()

fun formatDateString(text: String?): String = text.formatDateString()

/** The value of [key] in [map], or [defaultValue] when there is none. */
fun <K, V> getOrDefault(map: Map<K, V>?, key: K, defaultValue: V): V = map?.get(key) ?: defaultValue
