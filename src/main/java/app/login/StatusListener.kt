package app.login

/** A host that shows ReactivateFragment (MainActivity); told when the sheet has nothing to show. */
interface StatusListener {
    fun onEmpty()
}
