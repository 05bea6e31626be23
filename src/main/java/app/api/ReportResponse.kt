package app.api

/**
 * The server's receipt for a report: the id it was stored under.
 */
class ReportResponse(val id: Long)
