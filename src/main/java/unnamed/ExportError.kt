package unnamed

/**
 * The notes list export error. A null message means the export was interrupted; partial means the
 * rollback of the written document failed.
 */
data class ExportError(@JvmField val message: String?, @JvmField val partial: Boolean)
