// Library code under a name no served package has: resumes a continuation from an OutcomeReceiver.
package androidx.lifecycle

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation

object g0_2 {
    fun <R, E : Throwable> f(continuation: Continuation<R>) = object : OutcomeReceiver<R, E> {
        override fun onResult(result: R) = continuation.resumeWith(Result.success(result))
        override fun onError(error: E) = continuation.resumeWith(Result.failure(error))
    }
}
