// Stand-in for the draw lambda of MutationPolicy.DrawableIcon (drawBehind): draws the Android
// Drawable over the whole canvas it is given.
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableRenderer(@JvmField val drawable: Drawable, @JvmField val kind: Byte) : CoroutineHolder {
    override fun invoke(scope: Any?): Any? {
        if (scope is Canvas) {
            drawable.setBounds(0, 0, scope.width, scope.height)
            drawable.draw(scope)
        }
        return Unit
    }
}
