/*
 * Classifies a text range with a TextClassifier and caches the latest result, keyed by text and
 * encoded range, so a repeated request returns without classifying again. classifyCached checks
 * the cache under the mutex, calls classifyText outside it, turns the classification into a
 * ClassificationResult and stores it under the mutex. Locales come from the holder when one is
 * given, else from the platform's first current locale.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.withLock

class TextClassifierHelper(
    private val scope: CoroutineContext,
    private val context: Context,
    private val settingsStore: SelectedTextType,
    private val locales: LocaleListHolder?,
) : TextClassifierContract {

    private var classifier: TextClassifier? = null
    private val mutex = ClassifierMutex()
    private val cachedResult: ResultCache = ResultCache(null)
    private val lock = Any()

    // The cache is checked and updated under the lock; classification itself runs outside it.
    suspend fun classifyCached(
        sequence: CharSequence,
        range: Long,
        classifier: TextClassifier
    ) {
        // Two concurrent calls for the same request can both miss the cache and both classify; the
        // later store wins.
        val isCached = mutex.withLock {
            val cached = cachedResult.value
            cached != null && RangeCodec.isSame(range, cached.range) && sequence == cached.text
        }
        if (isCached) {
            return
        }
        val classifyText: TextClassification = classifier.classifyText(
            TextClassification.Request.Builder(
                sequence,
                RangeCodec.start(range),
                RangeCodec.end(range)
            ).setDefaultLocales(localeList()).build()
        )
        val result = toResult(sequence, range, classifyText)
        mutex.withLock {
            cachedResult.value = result
        }
    }

    fun toResult(
        sequence: CharSequence,
        range: Long,
        classification: TextClassification
    ): ClassificationResult {
        val count = classification.actions.size
        val actions = ArrayList<Drawable?>(count)
        for (i in 0..<count) {
            var remoteAction: RemoteAction? = classification.actions[i]
            // The first action's icon is never dropped by shouldShowIcon. A dropped icon leaves a
            // null slot so indices match classification.actions. Example: three actions where the
            // third hides its icon give [icon0, icon1, null].
            if (i != 0 && remoteAction?.shouldShowIcon() == false) remoteAction = null
            actions.add(remoteAction?.icon?.loadDrawable(context))
        }
        return ClassificationResult(
            sequence,
            range,
            classification,
            actions
        )
    }

    fun localeList(): LocaleList {
        val localeListHolder = locales
        if (localeListHolder != null) {
            // An empty holder yields an empty LocaleList and does not fall back to the platform
            // locale.
            val localeItems = localeListHolder.map { it.locale }
            val obj = localeItems.toTypedArray()
            return LocaleList(*obj)
        }
        return LocaleList(LocaleSource.platform.current().locales[0].locale)
    }
}
