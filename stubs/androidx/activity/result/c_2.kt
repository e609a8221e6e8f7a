// Library code under a name no served package has: the abstract Topics fetcher.
package androidx.activity.result

import topics.TopicsRequest
import topics.TopicsResponse

abstract class c_2 {
    abstract suspend fun e(request: TopicsRequest): TopicsResponse
}
