/*
 * Base classes for hand-written coroutine frames. A subclass puts its state machine in
 * invokeSuspend, and SuspendFrame.resumeWith drives it, passing each finished outcome or thrown
 * failure up to the completion. The lambda bases add an arity and a create hook that a subclass
 * must override before being started through it. ContinuationImpl is the frame type the
 * repository's frame-taking calls accept. The three error objects throw the same standard
 * exceptions under different names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A continuation whose state machine is invokeSuspend, taking the raw result as compiled Kotlin
 * passes it (the value, or a kotlin.Result failure). resumeWith runs the next step and hands a
 * finished outcome (or the thrown failure) to the completion.
 */
abstract class SuspendFrame(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    /**
     * Returns COROUTINE_SUSPENDED while waiting, otherwise the finished value or a failure holder.
     */
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // value passes the raw stored form, so on a failed resume invokeSuspend receives the
            // failure holder and must check for it.
            invokeSuspend(result.value)
        } catch (e: Throwable) {
            // createFailure wraps the throwable, so the completion is resumed with a failed Result
            // instead of the exception leaving resumeWith.
            createFailure(e)
        }
        // A suspended step leaves the completion alone; the frame is resumed again later.
        if (outcome === COROUTINE_SUSPENDED) return
        // Result(outcome) rebuilds a Result around the raw outcome, whether it succeeded or
        // failed. A frame without a completion throws here once it finishes, just as reading its
        // context does.
        completion!!.resumeWith(Result(outcome))
    }
}

/** The base of the merged suspend lambdas whose create takes any continuation. */
abstract class SuspendLambda(@JvmField val arity: Int, completion: Continuation<Any?>?) : SuspendFrame(completion) {
    /**
     * The base version always throws, so a lambda works through create only if it overrides it.
     */
    open fun create(completion: Continuation<*>, value: Any?): Continuation<*> =
        throw UnsupportedOperationException("create(Continuation, Any?) has not been overridden")
}

/** The base of the merged suspend lambdas whose create is typed to Continuation<Any?>. */
abstract class CoroutineLambda(@JvmField val arity: Int, completion: Continuation<Any?>?) : SuspendFrame(completion) {
    open fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation, Any?) has not been overridden")
}

/** A merged suspend lambda written in Java, see CoroutineLambda. */
abstract class SuspendingBlock(arity: Int, completion: Continuation<Any?>?) : CoroutineLambda(arity, completion)

/** The call frame of a suspend function, see SuspendFrame. */
abstract class ContinuationImpl(completion: Continuation<Any?>?) : SuspendFrame(completion)

/** Throws the standard failures of require, check and an exhaustive when. */
object Errors {
    /**
     * Returning Nothing lets each of these be used as an expression.
     */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun nothingReturned(): Nothing = throw IllegalStateException("No value was returned.")

    @JvmStatic
    fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** Throws the standard failures of require, check and an exhaustive when. */
object Failures {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun checkFailed(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun noMatchingBranch(): Nothing = throw NoWhenBranchMatchedException()
}

/** Throws the standard failures of require, check and an exhaustive when. */
object ErrorUtils {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwNoWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
