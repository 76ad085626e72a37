package app.entity

import yk.a_2

/**
 * Adds no members; all behaviour comes from a_2 bound to MetaDraft.
 */
class RecordingBase : a_2<MetaDraft>()
