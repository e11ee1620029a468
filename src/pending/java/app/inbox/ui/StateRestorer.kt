package app.inbox.ui

import android.content.Context
import android.os.Bundle

class StateRestorer(val kind: Int, val source: Any?) : a2.c_2 {

    /**
     * This constructor always uses kind 7 and does not keep the second argument.
     */
    constructor(navigator: n1.F, other: n1.B_2) : this(7, navigator)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        return when(kind) {
            0 -> {
                val value = it as Boolean
                (source as K.a0_2<Any?>).value = value
                Unit
            }

            // The placeholder replaces the collection itself, so a collection that contains itself
            // does not recurse forever in toString.
            1 -> (if (it === source) "(this Collection)" else it).toString()

            2 -> {
                val entry = it as Map.Entry<*, *>
                val key = entry.key
                // Keys and values that are the map itself print as a placeholder, which prevents
                // endless recursion.
                val builder = StringBuilder().append(if (key === source) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== source) value.toString() else "(this Map)").toString()
            }

            3 -> {
                (source as androidx.room.A_2).g = it as B1.a
                Unit
            }

            4 -> (source as androidx.room.H_2).createOpenHelper(it as androidx.room.a)

            5 -> (source as P.k_2).b(it as Int)

            6 -> {
                val key = it as String
                val saved = (source as kotlin.jvm.internal.w_2).d
                // True when nothing was saved or when the saved bundle lacks this key.
                saved == null || !(saved as Bundle).containsKey(key)
            }

            7 -> {
                val backStackEntry = it as n1.j_2
                val previousState = backStackEntry.e
                // Returns null if the entry has no destination or navigator.c gives null. Returns
                // the same entry when the result equals the current destination.
                if (previousState != null) {
                    val savedState = backStackEntry.k
                    savedState.a()
                    val navigator = source as n1.F
                    val previousState2 = navigator.c(previousState)
                    if (previousState2 != null) {
                        if (previousState2 == previousState) {
                            backStackEntry
                        } else {
                            navigator.b().b(previousState2, previousState2.a(savedState.a()))
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            else -> {
                it as Bundle?
                val controller = U0.a.s(source as Context)
                if (it != null) {
                    // The class loader is set before any parcelable is read from the bundle.
                    it.classLoader = controller.a.classLoader
                }
                val savedState2 = controller.b
                if (it != null) {
                    val navigatorState = if (it.containsKey("android-support-nav:controller:navigatorState")) {
                        U0.a.E("android-support-nav:controller:navigatorState", it)
                    } else {
                        null
                    }
                    savedState2.d = navigatorState
                    val backStack = if (it.containsKey("android-support-nav:controller:backStack")) {
                        (it.getParcelableArrayList("android-support-nav:controller:backStack", U0.a.B(Bundle::class))
                            ?: V0.a.z("android-support-nav:controller:backStack")).toTypedArray()
                    } else {
                        null
                    }
                    savedState2.e = backStack
                    val map = savedState2.m
                    // Old per-id stacks are dropped before restoring, even if the bundle holds
                    // none.
                    map.clear()
                    // Dest ids and ids pair up by index, and an empty id is stored as null.
                    // Example: [5, 7] with ["a", ""] gives 5 to "a" and 7 to null.
                    if (it.containsKey("android-support-nav:controller:backStackDestIds") && it.containsKey("android-support-nav:controller:backStackIds")) {
                        val backStackDestIds = it.getIntArray("android-support-nav:controller:backStackDestIds") ?: V0.a.z("android-support-nav:controller:backStackDestIds")
                        val backStackIds = it.getStringArrayList("android-support-nav:controller:backStackIds") ?: V0.a.z("android-support-nav:controller:backStackIds")
                        var i = 0
                        for (id in backStackDestIds) {
                            var backStackId = backStackIds[i++]
                            savedState2.l.put(id, if (backStackId != "") backStackId else null)
                        }
                    }
                    if (it.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStackStates = it.getStringArrayList("android-support-nav:controller:backStackStates") ?: V0.a.z("android-support-nav:controller:backStackStates")
                        for (id in backStackStates) {
                            // Each listed id has its entries under the key plus ":" plus the id.
                            // Ids without that key are skipped.
                            val buildId = "android-support-nav:controller:backStackStates:$id"
                            if (it.containsKey(buildId)) {
                                val stateKey = "android-support-nav:controller:backStackStates:$id"
                                val backStack3 = it.getParcelableArrayList(stateKey, U0.a.B(Bundle::class)) ?: V0.a.z(stateKey)
                                // Entries are appended in saved order, so the deque keeps the
                                // original stack order.
                                val deque = N1.k_2<n1.k_2>(backStack3.size)
                                for (entryState in backStack3) {
                                    deque.addLast(n1.k_2(entryState))
                                }
                                map.put(id, deque)
                            }
                        }
                    }
                }
                if (it != null) {
                    val deepLinked = it.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // The flag is read with both defaults. A stored value comes back the same both
                    // times, while a missing key gives false, then true, then null.
                    val deepLinked2 = if (deepLinked || !it.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        deepLinked
                    } else {
                        null
                    }
                    // A missing deep-link flag ends up false.
                    controller.e = deepLinked2 ?: false
                }
                controller
            }
        }
    }

}
