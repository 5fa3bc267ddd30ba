// Stand-in for the Compose foundation smart-selection pieces TextClassifierHelper builds on:
// PlatformSelectionBehaviors, its mutex, its cached classification state and result.
package unnamed

import android.graphics.drawable.Drawable
import android.view.textclassifier.TextClassification

/** PlatformSelectionBehaviors. */
interface TextClassifierContract

/** The mutex guarding the classification cache. */
class ClassifierMutex : kotlinx.coroutines.sync.Mutex by kotlinx.coroutines.sync.Mutex()

/** A classification of a text range, with the icons of its actions. */
class ClassificationResult(
    @JvmField val text: CharSequence,
    @JvmField val range: Long,
    @JvmField val classification: TextClassification,
    @JvmField val icons: List<Drawable?>
)

/** mutableStateOf(initial) holding the last classification. */
class ResultCache(@JvmField var value: ClassificationResult?)
