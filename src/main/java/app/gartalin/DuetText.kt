package app.gartalin

/**
 * Source of the duet stage's texts. The stage formats its labels from the provider's resources
 * (ResourcesProvider reads the app's strings).
 */
interface DuetText
