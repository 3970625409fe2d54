/*
 * Stand-in for navigation-fragment-ktx 2.3.5's Fragment extension (that artifact is not served here; the
 * navigation-fragment 2.3.5 the app's NavDirections classes are written against is): the NavController of the
 * NavHostFragment that holds this fragment.
 */
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
