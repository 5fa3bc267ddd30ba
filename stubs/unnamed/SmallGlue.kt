// Stand-in for small outside pieces named by the project's library copies:
// androidx.core AccessibilityNodeInfoCompat (NodeInfoWrapper), a success/failure listener
// (Callback), androidx LifecycleOwner / SavedStateRegistry (ComponentOwner / ProvidedState),
// a gesture event channel (EventRelay, RelayMessage, RawEvent, RawEventMessage) and a
// subject sink (SubjectRunner, SubjectHolder, ReleasedSubject).
package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** AccessibilityNodeInfoCompat: wraps the platform node. */
open class NodeInfoWrapper(@JvmField val nodeInfo: AccessibilityNodeInfo)

/** Listener told whether an operation succeeded. */
interface Callback {
    fun onSuccess()

    fun onFailure()
}

/** LifecycleOwner. */
interface ComponentOwner

/** SavedStateRegistry. */
open class ProvidedState {
    @JvmField val values: MutableMap<String, Any?> = LinkedHashMap()
}

/** A message sent through an EventRelay. */
interface RelayMessage

/** A raw input event. */
open class RawEvent

/** A raw event wrapped as a relay message. */
class RawEventMessage(@JvmField val event: RawEvent) : RelayMessage

/** Channel of relay messages: deliver = send. */
interface EventRelay {
    suspend fun deliver(message: RelayMessage)
}

/** A subject handed to a SubjectRunner. */
open class SubjectHolder

/** A subject marked as released. */
class ReleasedSubject(@JvmField val subject: SubjectHolder) : SubjectHolder()

/** Sink that runs subjects (the receiver of RunnerCoroutine's functions). */
interface SubjectRunner {
    suspend fun run(subject: SubjectHolder)
}
