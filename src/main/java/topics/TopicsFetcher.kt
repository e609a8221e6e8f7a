package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.activity.result.c_2
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles Topics requests and responses.
 */
internal open class TopicsFetcher(private val topicsManager: TopicsManager) : c_2() {
    /**
     * Fetches topics from the Topics API based on the given request.
     */
    override suspend fun e(request: TopicsRequest): TopicsResponse =
        fetchTopics(request)

    /**
     * Fetches topics from the Topics API based on the given request.
     */
    private suspend fun fetchTopics(request: TopicsRequest): TopicsResponse {
        // Suspends until the callback handed to getTopics resumes the continuation.
        val getTopicsResponse: GetTopicsResponse =
            suspendCancellableCoroutine { continuation ->
                // Results are delivered on the calling thread and forwarded to the continuation
                topicsManager.getTopics(buildRequest(request), Runnable::run, continuation.asOutcomeReceiver())
            }
        // Each platform topic maps one to one onto a Topic with the same versions and id. An empty
        // topic list gives an empty response.
        return TopicsResponse(
            getTopicsResponse.topics.map { topic ->
                Topic(
                    taxonomyVersion = topic.taxonomyVersion,
                    modelVersion = topic.modelVersion,
                    topicId = topic.topicId
                )
            }
        )
    }

    /**
     * Only the ads SDK name is set on the platform request.
     */
    private fun buildRequest(request: TopicsRequest): GetTopicsRequest =
        GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()
}
