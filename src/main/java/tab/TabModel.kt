package tab

import app.viewmodel.BaseViewModel

/**
 * View model of the feed tabs screen; it carries only the base loading and error state.
 */
class TabModel : BaseViewModel()
