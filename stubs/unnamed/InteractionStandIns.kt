// Stand-in for androidx.compose.foundation.interaction (PressInteraction, MutableInteractionSource; Interaction
// itself is Interaction.java) and androidx.compose.animation.core (AnimationSpec, Animatable<Float>).
package unnamed

import kotlin.coroutines.Continuation

/** PressInteraction: Press, and the Release or Cancel that ends it. */
interface PressInteraction : Interaction {
    open class Press : PressInteraction

    class Release(@JvmField val press: Press) : PressInteraction

    class Cancel(@JvmField val press: Press) : PressInteraction
}

/** MutableInteractionSource: emit keeps the interactions emitted. */
open class MutableInteractionSource {
    @JvmField val interactions: MutableList<Interaction> = ArrayList()

    fun emit(interaction: Interaction, completion: Continuation<*>?): Any? {
        // Kept forever here; Compose's MutableInteractionSource emits into a shared flow without
        // replay, so later collectors miss it.
        interactions.add(interaction)
        return Unit
    }
}

/** AnimationSpec<Float>. */
interface AnimationSpec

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
