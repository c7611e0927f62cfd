// Stand-in for the kotlin-permissions library (com.kotlinpermissions.KotlinPermissions), which no
// registry here serves. A small replacement doing the real check and request: granted permissions
// are accepted at once; the others are asked for through a headless fragment, and the answer goes
// to onAccepted, onDenied or onForeverDenied (denied with no rationale left to show).
package com.kotlinpermissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object KotlinPermissions {
    fun with(activity: FragmentActivity): PermissionRequest = PermissionRequest(activity)
}

class PermissionRequest internal constructor(private val activity: FragmentActivity) {
    private var permissions: List<String> = emptyList()
    internal var acceptedCallback: (List<String>) -> Unit = {}
    internal var deniedCallback: (List<String>) -> Unit = {}
    internal var foreverDeniedCallback: (List<String>) -> Unit = {}

    fun permissions(vararg permissions: String): PermissionRequest {
        this.permissions = permissions.toList()
        return this
    }

    fun onAccepted(callback: (List<String>) -> Unit): PermissionRequest {
        acceptedCallback = callback
        return this
    }

    fun onDenied(callback: (List<String>) -> Unit): PermissionRequest {
        deniedCallback = callback
        return this
    }

    fun onForeverDenied(callback: (List<String>) -> Unit): PermissionRequest {
        foreverDeniedCallback = callback
        return this
    }

    fun ask() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            acceptedCallback(permissions)
            return
        }
        val fragment = PermissionFragment()
        fragment.request = this
        fragment.requested = missing.toTypedArray()
        activity.supportFragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG)
            .commitNowAllowingStateLoss()
    }

    /** An interrupted request brings no results: its permissions count as denied. */
    internal fun answer(fragment: Fragment, requested: Array<String>, results: Map<String, Boolean>) {
        val denied = requested.filter { results[it] != true }
        if (denied.isEmpty()) {
            acceptedCallback(permissions)
            return
        }
        val foreverDenied = denied.filter { !fragment.shouldShowRequestPermissionRationale(it) }
        if (foreverDenied.isNotEmpty()) foreverDeniedCallback(foreverDenied)
        val deniedForNow = denied - foreverDenied.toSet()
        if (deniedForNow.isNotEmpty()) deniedCallback(deniedForNow)
    }
}

/** Headless fragment that asks for the permissions and hands the answer back to its request. */
class PermissionFragment : Fragment() {
    internal var request: PermissionRequest? = null
    internal var requested: Array<String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment recreated by the system has lost its request and has nothing to ask.
        if (request == null) removeSelf() else requestPermissions(requested, REQUEST_CODE)
    }

    @Deprecated("Deprecated in Fragment")
    override fun onRequestPermissionsResult(code: Int, permissions: Array<String>, grantResults: IntArray) {
        if (code != REQUEST_CODE) return
        val results = permissions.indices.associate {
            permissions[it] to (grantResults[it] == PackageManager.PERMISSION_GRANTED)
        }
        request?.answer(this, requested, results)
        removeSelf()
    }

    private fun removeSelf() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    internal companion object {
        const val TAG = "KotlinPermissions"
        const val REQUEST_CODE = 4711
    }
}
