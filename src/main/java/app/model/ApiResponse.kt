package app.model

/**
 * The server's response envelope: every Api method's payload comes under "data".
 */
class ApiResponse<T>(val data: T)
