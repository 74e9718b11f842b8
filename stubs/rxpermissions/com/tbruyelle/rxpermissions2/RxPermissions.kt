// Stand-in for RxPermissions (not served by the registry here): only the members the app calls.
// Asks for runtime permissions through a headless fragment and emits the answers.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions private constructor(private val fragmentManager: () -> FragmentManager, private val activity: () -> FragmentActivity) {

    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager }, { activity })
    constructor(fragment: Fragment) : this({ fragment.childFragmentManager }, { fragment.requireActivity() })

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED

    /** Emits one value: true when every permission is granted. */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).toList().map { list -> list.all { it.granted } }.toObservable()

    /** Emits one Permission per name, asking the user for those not yet granted. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.defer {
        val missing = permissions.filterNot { isGranted(it) }
        val granted = permissions.filter { isGranted(it) }.map { Permission(it, true) }
        if (missing.isEmpty()) {
            Observable.fromIterable(granted)
        } else {
            Observable.fromIterable(granted).concatWith(headless().ask(missing.toTypedArray()))
        }
    }

    private fun headless(): RequestFragment {
        val fm = fragmentManager()
        (fm.findFragmentByTag(TAG) as? RequestFragment)?.let { return it }
        return RequestFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
    }

    /** Holds the pending request and receives the system's answer. */
    class RequestFragment : Fragment() {
        private val subjects = mutableMapOf<String, PublishSubject<Permission>>()

        fun ask(permissions: Array<String>): Observable<Permission> {
            val answers = permissions.map { subjects.getOrPut(it) { PublishSubject.create() } }
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
            return Observable.concat(answers.map { it.take(1) })
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            permissions.forEachIndexed { i, name ->
                val subject = subjects.remove(name) ?: return@forEachIndexed
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                @Suppress("DEPRECATION")
                subject.onNext(Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)))
                subject.onComplete()
            }
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
