package app.inbox.ui

import android.view.View

class DelegatingAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, boundReceiver, name, signature), a2.a {

    override fun a(): Any? {
        // Kind 0 emits Copied, 1 runs the close hook, 2 updates event node states, and 6 enables
        // content capture.
        when(kind) {
            0 -> (receiver as InboxModel).events.o(CopyEvent.Copied)
            1 -> androidx.room.H_2.`_access$onClosed`(receiver as androidx.room.H_2)
            2 -> {
                val manager = receiver as b0.g_2
                val activeTarget = manager.c.get() as b0.s_2?
                val inactive = b0.r_2.Inactive
                val targetNodes = manager.d
                val eventNodes = manager.e
                // With no active target, every pending event node is set to Inactive.
                if (activeTarget == null) {
                    // Walk the scatter set's occupied slots and reset each pending event node.
                    val elements = eventNodes.b
                    val metadata = eventNodes.a_2
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Each Long holds eight one-byte slot flags. The group is skipped only
                            // when every byte has bit 7 set and bit 6 clear.
                            if (word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // The count is 8 for groups before lastIndex and 7 for the last
                                // one. With lastIndex 2, group 0 gives 8 and group 2 gives 7.
                                val count = 8 - (group - lastIndex).inv().ushr(31)
                                for (slot in 0 until count) {
                                    // A byte below 128 marks a full slot at element group*8+slot.
                                    // Group 2, slot 3 is element 19.
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as b0.e_2).C(inactive)
                                    }
                                    word = word shr 8
                                }
                                // Only the last group has fewer than 8 slots, so the walk ends
                                // there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                } else if (activeTarget.q_3) {
                    if (targetNodes.c(activeTarget)) {
                        activeTarget.B0()
                    }
                    val state = activeTarget.A0()
                    if (!activeTarget.d.q_3) {
                        q0.a.b("visitAncestors called on an unattached node")
                    }
                    var node: W.o_2? = activeTarget.d
                    var layoutNode: t0.F? = t0.f_2.u(activeTarget)
                    var parentPassed = 0
                    while (layoutNode != null) {
                        // 0x1400: focus target or focus event nodes; 0x400: focus target nodes.
                        if ((layoutNode.G.e.g and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.f
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        // Event nodes below and up to the first focus target get
                                        // the target's state. Those past a second target get
                                        // ActiveParent.
                                        parentPassed++
                                    }

                                    if (node is b0.e_2 && eventNodes.c(node)) {
                                        if (parentPassed <= 1) {
                                            node.C(state)
                                        } else {
                                            node.C(b0.r_2.ActiveParent)
                                        }
                                        // The node is removed here so the sweep below does not
                                        // reset it to Inactive.
                                        eventNodes.j(node)
                                    }
                                }
                                node = node.h
                            }
                        }
                        layoutNode = layoutNode.t()
                        // On each ancestor layout node, the node walk restarts from
                        // layoutNode.G.d.
                        node = layoutNode?.G?.d
                    }
                    // Event nodes the ancestor walk did not reach become Inactive.
                    val elements = eventNodes.b
                    val metadata = eventNodes.a_2
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if (word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - (group - lastIndex).inv().ushr(31)
                                for (slot in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as b0.e_2).C(inactive)
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                }
                // The sets are cleared and f is reset on every path, including when the target's
                // q_3 is false.
                manager.b.a()
                targetNodes.b()
                eventNodes.b()

                manager.f = false
            }

            3 -> {
                val owner = receiver as b0.l_2
                // owner.c.a() runs when owner.l is null or the focus state is Inactive.
                if (owner.l == null || owner.f.A0() == b0.r_2.Inactive) {
                    owner.c.a()
                }
            }

            4 -> (receiver as c.y_2).e()
            5 -> (receiver as c.y_2).e()
            6 -> {
                val view = receiver as View
                // 1 is View.IMPORTANT_FOR_CONTENT_CAPTURE_YES. It is set before the session is
                // read.
                view.importantForContentCapture = 1
                val session = view.contentCaptureSession
                // Returns null when the view has no content capture session.
                return if (session == null) null else x0.a(session, view)
            }

            7 -> {
                val view = receiver as u0.v_2
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                } else if (view.hasFocus()) {
                    val focused = view.findFocus()
                    focused?.clearFocus()
                    view.clearFocus()
                }
            }

            else -> return (receiver as u0.v_2).w()
        }
        return Unit
    }

}
