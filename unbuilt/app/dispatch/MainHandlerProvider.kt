/*
 * Builds Handlers whose messages can be marked asynchronous. When the object is initialized, it
 * wraps one bound to the main looper in a b_2 exposed as mainDispatcher.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import app.dispatch.a_2
import app.dispatch.b_2

object MainHandlerProvider {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val mainDispatcher: b_2?

    init {
        // runCatching turns any failure of the reflective handler creation into a null
        // mainDispatcher instead of failing object initialization.
        mainDispatcher = runCatching { a_2(createHandler(Looper.getMainLooper(), true)) }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is looked up by reflection, and invoke with a null receiver works
                // because the method is static.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            }

            // Below API 28 the async handler is only reachable through the hidden constructor
            try {
                return Handler::class.java.getDeclaredConstructor(*arrayOf(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType))
                        .newInstance(*arrayOf(looper, null, true))
            }
            catch (e: NoSuchMethodException) {
                // Constructor not available; fall back to a plain handler
            }
        }

        return Handler(looper)
    }
}
