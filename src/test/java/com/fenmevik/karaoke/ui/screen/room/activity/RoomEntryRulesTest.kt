/*
 * These tests check RoomActivity's companion rules on rooms that Gson parses from snake_case JSON.
 * entryDecision maps a room, a user id and a flag to BLOCKED, NEEDS_PASSCODE or ALLOWED.
 * passcodeMatches compares typed input with the room's password. roleOf ranks a user from owner_id
 * and the manager list, and canManage compares two of the resulting roles. The @Config swaps in
 * the plain Application, so Robolectric does not create the app's own Application class for these
 * pure checks.
 */
package com.fenmevik.karaoke.ui.screen.room.activity

import android.app.Application
import com.fenmevik.karaoke.data.model.Room
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity.Companion.EntryDecision
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Room entry (block and passcode checks) and who may act on whom in the member menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomEntryRulesTest {
    /**
     * A new Gson per call; keys missing from the JSON leave the matching fields unset, which the
     * sparse fixtures below rely on.
     */
    private fun room(json: String): Room = Gson().fromJson(json, Room::class.java)

    /**
     * Owner 7, privacy 1 and a non-empty password. The manager entries are user 8 with role 1,
     * user 9 with role 3 and is_mc 1, and user 10 with role 3 and no is_mc, so the roleOf test can
     * tell admin, MC and plain member apart by these two fields.
     */
    private val privateRoom = room("""{"id":5,"owner_id":7,"privacy":1,"password":"1234","block_status":false,
        "manager":[{"user_id":8,"role":1,"is_mc":0},{"user_id":9,"role":3,"is_mc":1},{"user_id":10,"role":3,"is_mc":0}]}""")

    @Test
    fun blockedUserNeverEnters() {
        val blocked = room("""{"owner_id":7,"privacy":0,"block_status":true}""")
        // The block flag outranks the rest: a true third argument, or being the owner 7 in the
        // next call, still gives BLOCKED.
        assertEquals(EntryDecision.BLOCKED, RoomActivity.entryDecision(blocked, 3, true))
        assertEquals(EntryDecision.BLOCKED, RoomActivity.entryDecision(blocked, 7, false))
    }

    @Test
    fun privateRoomAsksPasscodeOfAnyoneButItsOwner() {
        // For the same non-owner user 3, a false third argument yields NEEDS_PASSCODE and a true
        // one ALLOWED; the owner 7 is let in with the flag false.
        assertEquals(EntryDecision.NEEDS_PASSCODE, RoomActivity.entryDecision(privateRoom, 3, false))
        assertEquals(EntryDecision.ALLOWED, RoomActivity.entryDecision(privateRoom, 3, true))
        assertEquals(EntryDecision.ALLOWED, RoomActivity.entryDecision(privateRoom, 7, false))
    }

    @Test
    fun publicRoomOrRoomWithoutPasscodeLetsEveryoneIn() {
        // Either condition alone is enough: privacy 0 with a password, or privacy 1 with an empty
        // password, lets user 3 in with the flag false.
        assertEquals(EntryDecision.ALLOWED, RoomActivity.entryDecision(room("""{"owner_id":7,"privacy":0,"password":"1234"}"""), 3, false))
        assertEquals(EntryDecision.ALLOWED, RoomActivity.entryDecision(room("""{"owner_id":7,"privacy":1,"password":""}"""), 3, false))
    }

    @Test
    fun passcodeMatchesTrimmedInputOnly() {
        // Spaces around the input are ignored, but one different digit fails; an empty or missing
        // password does not match even empty input.
        assertTrue(RoomActivity.passcodeMatches(privateRoom, " 1234 "))
        assertFalse(RoomActivity.passcodeMatches(privateRoom, "1235"))
        assertFalse(RoomActivity.passcodeMatches(room("""{"password":""}"""), ""))
        assertFalse(RoomActivity.passcodeMatches(room("""{}"""), ""))
    }

    @Test
    fun rolesComeFromOwnerAndManagerList() {
        // The owner comes from owner_id and admin or MC from the manager entry's role and is_mc. A
        // listed plain member, an unlisted user, a null room or user id 0 all fall back to
        // ROLE_MEMBER.
        assertEquals(RoomActivity.ROLE_OWNER, RoomActivity.roleOf(privateRoom, 7))
        assertEquals(RoomActivity.ROLE_ADMIN, RoomActivity.roleOf(privateRoom, 8))
        assertEquals(RoomActivity.ROLE_MC, RoomActivity.roleOf(privateRoom, 9))
        assertEquals(RoomActivity.ROLE_MEMBER, RoomActivity.roleOf(privateRoom, 10))
        assertEquals(RoomActivity.ROLE_MEMBER, RoomActivity.roleOf(privateRoom, 11))
        assertEquals(RoomActivity.ROLE_MEMBER, RoomActivity.roleOf(null, 7))
        assertEquals(RoomActivity.ROLE_MEMBER, RoomActivity.roleOf(privateRoom, 0))
    }

    @Test
    fun eachRoleManagesOnlyTheRolesBelowIt() {
        val owner = RoomActivity.ROLE_OWNER
        val admin = RoomActivity.ROLE_ADMIN
        val mc = RoomActivity.ROLE_MC
        val member = RoomActivity.ROLE_MEMBER
        // The checks form a ladder owner > admin > MC > member: each role shown manages the roles
        // below it and not its own, and a plain member may not manage another member.
        assertTrue(RoomActivity.canManage(owner, admin) && RoomActivity.canManage(owner, mc) && RoomActivity.canManage(owner, member))
        assertFalse(RoomActivity.canManage(owner, owner))
        assertTrue(RoomActivity.canManage(admin, mc) && RoomActivity.canManage(admin, member))
        assertFalse(RoomActivity.canManage(admin, admin) || RoomActivity.canManage(admin, owner))
        assertTrue(RoomActivity.canManage(mc, member))
        assertFalse(RoomActivity.canManage(mc, mc) || RoomActivity.canManage(mc, admin) || RoomActivity.canManage(mc, owner))
        assertFalse(RoomActivity.canManage(member, member))
    }
}
