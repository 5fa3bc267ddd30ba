// Stand-in for androidx.compose.foundation.interaction (Interaction, PressInteraction,
// MutableInteractionSource) and androidx.compose.animation.core (AnimationSpec, Animatable<Float>).
package unnamed

import kotlin.coroutines.Continuation

/** Interaction. */
interface c51

/** PressInteraction.Press. */
open class g72 : c51

/** PressInteraction.Release. */
class h72(@JvmField val press: g72) : c51

/** PressInteraction.Cancel. */
class f72(@JvmField val press: g72) : c51

/** MutableInteractionSource: a = emit, which keeps the interactions emitted. */
open class ym1 {
    @JvmField val interactions: MutableList<c51> = ArrayList()

    fun a(interaction: c51, completion: Continuation<*>?): Any? {
        interactions.add(interaction)
        return Unit
    }
}

/** AnimationSpec<Float>. */
interface tr2

/** Animatable<Float>: the stand-in snaps to the target at once. */
open class AnimatableValue(@JvmField var value: Float) {
    companion object {
        /** animateTo with the default initial velocity. */
        @JvmStatic
        fun animateTo(animatable: AnimatableValue, target: Float, spec: Any?, completion: Continuation<*>?): Any? {
            animatable.value = target
            return Unit
        }
    }
}

/** Holder of an Animatable (snackbar / indication state). */
open class AnimationHolder(@JvmField val animatable: AnimatableValue)
