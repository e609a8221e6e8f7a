/*
 * Tests a TopicsFetcher against a Robolectric shadow of TopicsManager: each test sets topics or an
 * error on the shadow, runs the suspend call e to completion, and checks the mapped response, the
 * forwarded SDK name, or the rethrown exception.
 */
package topics

import android.adservices.topics.*
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.*
import org.robolectric.shadow.api.Shadow
import android.adservices.topics.Topic as PlatformTopic

// Plays the AdServices platform, which Robolectric lacks.
@Implements(TopicsManager::class)
class ShadowTopicsManager {
    /**
     * Captures the request's SDK name so a test can assert it was forwarded.
     */
    var sdkName: String? = null
    var topics = listOf<PlatformTopic>()
    var error: Exception? = null

    @Implementation
    fun getTopics(request: GetTopicsRequest, executor: Executor, receiver: OutcomeReceiver<GetTopicsResponse, Exception>) {
        sdkName = request.adsSdkName
        // A set error wins over topics: onError runs and onResult is skipped, because onError's
        // Unit result is non-null; the executor is whatever the caller passed.
        executor.execute { error?.let(receiver::onError) ?: receiver.onResult(GetTopicsResponse.Builder(topics).build()) }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTopicsManager::class])
class TopicsFetcherTest {
    private val manager = TopicsManager.get(RuntimeEnvironment.getApplication())
    private val platform = Shadow.extract<ShadowTopicsManager>(manager)

    /**
     * runBlocking is needed because e suspends; each call wraps the same shadowed manager in a new
     * fetcher.
     */
    private fun fetch() = runBlocking { TopicsFetcher(manager).e(TopicsRequest("sdk")) }

    @Test fun mapsEachPlatformTopic() {
        platform.topics = listOf(PlatformTopic(1, 2, 3), PlatformTopic(4, 5, 6))
        // Data class equality checks both topics field by field and in order, so (1, 2, 3) must
        // map to Topic(1, 2, 3).
        assertEquals(TopicsResponse(listOf(Topic(1, 2, 3), Topic(4, 5, 6))), fetch())
        assertEquals("sdk", platform.sdkName)
    }

    @Test fun platformErrorReachesCaller() {
        platform.error = IllegalStateException("unavailable")
        assertEquals("unavailable", assertThrows(IllegalStateException::class.java) { fetch() }.message)
    }
}
