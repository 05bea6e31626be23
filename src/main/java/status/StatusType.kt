/*
 * The three levels a status can have, from info to error.
 */
package status

enum class StatusType { INFO, WARNING, ERROR }
