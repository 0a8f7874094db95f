// Stand-in for Anko (not served): startActivity<T>() on a support Fragment opens activity T.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Takes no extras here; Anko's startActivity also takes name–value pairs and puts them into the
 * intent.
 */
inline fun <reified T : Activity> Fragment.startActivity() {
    startActivity(Intent(requireActivity(), T::class.java))
}
