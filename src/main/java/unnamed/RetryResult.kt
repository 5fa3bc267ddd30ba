package unnamed

/**
 * The outcome of the attempt before a retry of SettingsSource.retry; the retry reloads the note
 * whatever it held.
 */
class RetryResult
