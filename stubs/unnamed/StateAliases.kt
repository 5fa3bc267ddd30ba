// Kotlin names of the Compose state stand-in (androidx.compose.runtime.MutableState).
package unnamed

typealias yn1 = ValueState
