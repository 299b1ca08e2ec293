package app.logging

import com.facebook.GraphRequest

/**
 * Pairs a graph request with an associated value.
 */
class GraphRequestHolder(
    val request: GraphRequest,
    val data: Any?,
)
