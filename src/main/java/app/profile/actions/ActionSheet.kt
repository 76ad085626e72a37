package app.profile.actions

/** Marks a host that ProfileFragment may attach to (ProfileActivity, MainActivity). */
interface ActionSheet
