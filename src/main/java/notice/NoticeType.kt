/*
 * The three levels a notice can have, from info to error.
 */
package notice

enum class NoticeType { INFO, WARNING, ERROR }
