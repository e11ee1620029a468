package app.inbox.ui

/** Something the app can hand on to be shared. */
interface ShareContent
