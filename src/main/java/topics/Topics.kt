/*
 * Plain value holders; the data classes compare by field values.
 */
package topics

class TopicsRequest(val adsSdkName: String)

data class TopicsResponse(val topics: List<Topic>)

data class Topic(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
