package model

/** What the stats screen sums up: the notes in the shown window. */
class StatsSummary(@JvmField val total: Int)
