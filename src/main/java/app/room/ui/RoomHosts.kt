package app.room.ui

/**
 * Marks the screen that hosts the room's seat sheets (seat queue, invite to seat); the sheets
 * refuse any other host and hand seat requests and approvals to it.
 */
interface RoomHost

/**
 * Marks the screen that hosts the room's sound sheet (volumes, effects, tone, output); the sheet
 * refuses any other host and applies every change through it.
 */
interface RoomHost2

/**
 * Marks the screen that hosts the room's song queue sheet; the sheet refuses any other host and
 * hands queue actions (remove, note, sing, duet, open mic) to it.
 */
interface QueueHost

/**
 * Marks the screen that hosts the invite-to-seat sheet (the sheet refuses any other host); seat
 * invites are answered through the room's channel, which updates the sheet's rows.
 */
interface DuetState
