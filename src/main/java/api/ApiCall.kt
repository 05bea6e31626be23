package api

import app.model.ApiResponse
import io.reactivex.rxjava3.core.Single

/**
 * One server call (an Api method's answer) whose payload is a [T].
 */
class ApiCall<T : Any>(private val response: Single<ApiResponse<T>>) {

    /**
     * Drops the envelope, so subscribers see only the payload under data.
     */
    fun data(): Single<T> = response.map { it.data }
}
