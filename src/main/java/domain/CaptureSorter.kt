package domain

/** The order in which each list is shown. */
object CaptureSorter {
    /** Newest note first. */
    fun sortInbox(drafts: List<CaptureDraft>) = drafts.sortedByDescending { it.createdAtMillis }

    /** Soonest reminder first. */
    fun sortReminders(drafts: List<CaptureDraft>) = drafts.sortedBy { it.reminderAtMillis }

    /** Most recently archived first, whether it was processed or its reminder fired. */
    fun sortArchive(drafts: List<CaptureDraft>) =
        drafts.sortedByDescending { it.notifiedAtMillis ?: it.processedAtMillis ?: it.createdAtMillis }
}
