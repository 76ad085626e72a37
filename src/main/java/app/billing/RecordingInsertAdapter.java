/*
 * Turns a RecordingEntity into one row of the recordings table for Room's insert machinery.
 * createQuery supplies the INSERT text, and bind fills its 34 placeholders from the entity's
 * fields. The callbackCounter value fixed at construction selects both the conflict clause and the
 * bind branch. The owning RecordingDao provides the converters that serialize effectCustom. Both
 * bind branches write the same columns in the same order. A column that is added or moved
 * therefore has to change in both query strings and both branches, with the placeholder numbers
 * kept aligned to the column list.
 */
package app.billing;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import app.entity.RecordingEntity;

public final class RecordingInsertAdapter extends EntityInsertAdapter {
    /**
     * Selects the variant for this instance. RecordingDao builds one adapter with 0 and one with
     * 1, and every value other than 0 takes the default branch in both createQuery and bind.
     */
    public final int callbackCounter;
    /**
     * The DAO whose converters field serializes effectCustom during bind; it is read on every bind
     * call.
     */
    public final RecordingDao owner;

    // 0 ignores conflicting rows, any other value replaces them
    @Override
    public final String createQuery() {
        // Both statements list the same 34 columns followed by 34 placeholders, and bind relies on
        // that order: placeholder n receives the nth listed column, so id is 1 and updatedAt is
        // 34.
        switch (callbackCounter) {
            case 0:
                return "INSERT OR IGNORE INTO `recordings` (`id`,`name`,`userId`,`songId`,`eventId`,`recordingId`,`duetId`,`message`,`thumbnail`,`url`,`type`,`imageIds`,`images`,`duration`,`effect`,`tone`,`rhythm`,`effectCustom`,`useHeadphone`,`deNoise`,`deNoiseLevel`,`filename`,`fileExt`,`voiceCodec`,`voiceSampleRate`,`voiceChannels`,`folderName`,`segments`,`format`,`privacy`,`videoRatio`,`status`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `recordings` (`id`,`name`,`userId`,`songId`,`eventId`,`recordingId`,`duetId`,`message`,`thumbnail`,`url`,`type`,`imageIds`,`images`,`duration`,`effect`,`tone`,`rhythm`,`effectCustom`,`useHeadphone`,`deNoise`,`deNoiseLevel`,`filename`,`fileExt`,`voiceCodec`,`voiceSampleRate`,`voiceChannels`,`folderName`,`segments`,`format`,`privacy`,`videoRatio`,`status`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds every placeholder from 1 to 34 exactly once per call. obj must be a RecordingEntity,
     * otherwise the cast throws ClassCastException. bind only sets parameters on the statement it
     * is given and does not step it.
     */
    @Override
    public final void bind(SQLiteStatement cursor, Object obj) {
        // The selector and owner are copied into locals. Case 0 reads converters through the
        // local, while the default branch goes through the owner field, which is the same object.
        int i = this.callbackCounter;
        RecordingDao recordingDao = this.owner;
        switch (i) {
            case 0:
                // Columns are bound in the INSERT column order. Wrapper-typed fields such as id,
                // name or duration bind NULL when unset, while primitive int fields such as userId
                // are always bound as numbers.
                RecordingEntity recordingEntity = (RecordingEntity) obj;
                Long l = recordingEntity.id;
                // A null id binds NULL rather than 0. A non-null id such as 42 is written as
                // given, and the IGNORE or REPLACE clause then decides what happens when a row
                // with a clashing key already exists.
                if (l == null) {
                    cursor.bindNull(1);
                } else {
                    cursor.bindLong(1, l.longValue());
                }
                String str = recordingEntity.name;
                if (str == null) {
                    cursor.bindNull(2);
                } else {
                    cursor.bindText(2, str);
                }
                // Primitive int fields are widened to long for bindLong; the cast never changes
                // the value, so a userId of 7 is bound as 7L.
                cursor.bindLong(3, (long) recordingEntity.userId);
                cursor.bindLong(4, (long) recordingEntity.songId);
                cursor.bindLong(5, (long) recordingEntity.eventId);
                cursor.bindLong(6, (long) recordingEntity.recordingId);
                cursor.bindLong(7, (long) recordingEntity.duetId);
                String str2 = recordingEntity.message;
                if (str2 == null) {
                    cursor.bindNull(8);
                } else {
                    cursor.bindText(8, str2);
                }
                String str3 = recordingEntity.thumbnail;
                if (str3 == null) {
                    cursor.bindNull(9);
                } else {
                    cursor.bindText(9, str3);
                }
                String str4 = recordingEntity.url;
                if (str4 == null) {
                    cursor.bindNull(10);
                } else {
                    cursor.bindText(10, str4);
                }
                cursor.bindLong(11, (long) recordingEntity.type);
                String str5 = recordingEntity.imageIds;
                if (str5 == null) {
                    cursor.bindNull(12);
                } else {
                    cursor.bindText(12, str5);
                }
                String str6 = recordingEntity.images;
                if (str6 == null) {
                    cursor.bindNull(13);
                } else {
                    cursor.bindText(13, str6);
                }
                Integer num = recordingEntity.duration;
                if (num == null) {
                    cursor.bindNull(14);
                } else {
                    cursor.bindLong(14, (long) num.intValue());
                }
                Integer num2 = recordingEntity.effect;
                if (num2 == null) {
                    cursor.bindNull(15);
                } else {
                    cursor.bindLong(15, (long) num2.intValue());
                }
                cursor.bindLong(16, (long) recordingEntity.tone);
                cursor.bindLong(17, (long) recordingEntity.rhythm);
                // effectCustom is stored as JSON text produced by the owner's converters. The NULL
                // branch is taken only when toJson itself returns null, whatever the field holds.
                String json = recordingDao.converters.gson.toJson(recordingEntity.effectCustom);
                if (json == null) {
                    cursor.bindNull(18);
                } else {
                    cursor.bindText(18, json);
                }
                Boolean bool = recordingEntity.useHeadphone;
                Number number = null;
                // Booleans are stored as integers: TRUE binds 1, FALSE binds 0 and null binds
                // NULL, so the three states stay distinct in column 19.
                Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    cursor.bindNull(19);
                } else {
                    cursor.bindLong(19, (long) valueOf.intValue());
                }
                // deNoise follows the same 1, 0 or NULL mapping for column 20. It reuses number,
                // which was set to null above so that a null deNoise reaches bindNull.
                Boolean bool2 = recordingEntity.deNoise;
                if (bool2 != null) {
                    number = Integer.valueOf(bool2.booleanValue() ? 1 : 0);
                }
                if (number == null) {
                    cursor.bindNull(20);
                } else {
                    cursor.bindLong(20, (long) number.intValue());
                }
                // deNoiseLevel, fileExt, format, privacy, videoRatio and status are primitive
                // ints, so they are always written as numbers and never as NULL.
                cursor.bindLong(21, (long) recordingEntity.deNoiseLevel);
                String str7 = recordingEntity.filename;
                if (str7 == null) {
                    cursor.bindNull(22);
                } else {
                    cursor.bindText(22, str7);
                }
                cursor.bindLong(23, (long) recordingEntity.fileExt);
                String str8 = recordingEntity.voiceCodec;
                if (str8 == null) {
                    cursor.bindNull(24);
                } else {
                    cursor.bindText(24, str8);
                }
                Integer num3 = recordingEntity.voiceSampleRate;
                if (num3 == null) {
                    cursor.bindNull(25);
                } else {
                    cursor.bindLong(25, (long) num3.intValue());
                }
                Integer num4 = recordingEntity.voiceChannels;
                if (num4 == null) {
                    cursor.bindNull(26);
                } else {
                    cursor.bindLong(26, (long) num4.intValue());
                }
                String str9 = recordingEntity.folderName;
                if (str9 == null) {
                    cursor.bindNull(27);
                } else {
                    cursor.bindText(27, str9);
                }
                String str10 = recordingEntity.segments;
                if (str10 == null) {
                    cursor.bindNull(28);
                } else {
                    cursor.bindText(28, str10);
                }
                // Columns 29 to 32 are bound from primitive ints. status is the value
                // RecordingListQuery later filters on, 1 for one list and 0 for the other.
                cursor.bindLong(29, (long) recordingEntity.format);
                cursor.bindLong(30, (long) recordingEntity.privacy);
                cursor.bindLong(31, (long) recordingEntity.videoRatio);
                cursor.bindLong(32, (long) recordingEntity.status);
                String str11 = recordingEntity.createdAt;
                if (str11 == null) {
                    cursor.bindNull(33);
                } else {
                    cursor.bindText(33, str11);
                }
                // Both sides of this last if return, so control never falls through from case 0
                // into the default branch, which would bind every placeholder a second time.
                String str12 = recordingEntity.updatedAt;
                if (str12 == null) {
                    cursor.bindNull(34);
                    return;
                } else {
                    cursor.bindText(34, str12);
                    return;
                }
            // Every non-zero selector lands here. The body repeats case 0 field for field, so any
            // change to the mapping above must be copied here as well, or the two adapters would
            // write different rows.
            default:
                RecordingEntity recordingEntity2 = (RecordingEntity) obj;
                Long l2 = recordingEntity2.id;
                if (l2 == null) {
                    cursor.bindNull(1);
                } else {
                    cursor.bindLong(1, l2.longValue());
                }
                String str13 = recordingEntity2.name;
                if (str13 == null) {
                    cursor.bindNull(2);
                } else {
                    cursor.bindText(2, str13);
                }
                cursor.bindLong(3, (long) recordingEntity2.userId);
                cursor.bindLong(4, (long) recordingEntity2.songId);
                cursor.bindLong(5, (long) recordingEntity2.eventId);
                cursor.bindLong(6, (long) recordingEntity2.recordingId);
                cursor.bindLong(7, (long) recordingEntity2.duetId);
                String str14 = recordingEntity2.message;
                if (str14 == null) {
                    cursor.bindNull(8);
                } else {
                    cursor.bindText(8, str14);
                }
                String str15 = recordingEntity2.thumbnail;
                if (str15 == null) {
                    cursor.bindNull(9);
                } else {
                    cursor.bindText(9, str15);
                }
                String str16 = recordingEntity2.url;
                if (str16 == null) {
                    cursor.bindNull(10);
                } else {
                    cursor.bindText(10, str16);
                }
                cursor.bindLong(11, (long) recordingEntity2.type);
                String str17 = recordingEntity2.imageIds;
                if (str17 == null) {
                    cursor.bindNull(12);
                } else {
                    cursor.bindText(12, str17);
                }
                String str18 = recordingEntity2.images;
                if (str18 == null) {
                    cursor.bindNull(13);
                } else {
                    cursor.bindText(13, str18);
                }
                Integer num5 = recordingEntity2.duration;
                if (num5 == null) {
                    cursor.bindNull(14);
                } else {
                    cursor.bindLong(14, (long) num5.intValue());
                }
                Integer num6 = recordingEntity2.effect;
                if (num6 == null) {
                    cursor.bindNull(15);
                } else {
                    cursor.bindLong(15, (long) num6.intValue());
                }
                cursor.bindLong(16, (long) recordingEntity2.tone);
                cursor.bindLong(17, (long) recordingEntity2.rhythm);
                // Unlike case 0, this branch reaches the converters through the owner field
                // directly; it is the same RecordingDao as the local recordingDao.
                String json2 = owner.converters.gson.toJson(recordingEntity2.effectCustom);
                if (json2 == null) {
                    cursor.bindNull(18);
                } else {
                    cursor.bindText(18, json2);
                }
                Boolean bool3 = recordingEntity2.useHeadphone;
                Number number2 = null;
                // Same encoding as the other branch: TRUE becomes 1, FALSE becomes 0 and null
                // becomes NULL for column 19, and deNoise follows the same rule for column 20.
                Integer valueOf2 = bool3 == null ? null : Integer.valueOf(bool3.booleanValue() ? 1 : 0);
                if (valueOf2 == null) {
                    cursor.bindNull(19);
                } else {
                    cursor.bindLong(19, (long) valueOf2.intValue());
                }
                Boolean bool4 = recordingEntity2.deNoise;
                if (bool4 != null) {
                    number2 = Integer.valueOf(bool4.booleanValue() ? 1 : 0);
                }
                if (number2 == null) {
                    cursor.bindNull(20);
                } else {
                    cursor.bindLong(20, (long) number2.intValue());
                }
                cursor.bindLong(21, (long) recordingEntity2.deNoiseLevel);
                String str19 = recordingEntity2.filename;
                if (str19 == null) {
                    cursor.bindNull(22);
                } else {
                    cursor.bindText(22, str19);
                }
                cursor.bindLong(23, (long) recordingEntity2.fileExt);
                String str20 = recordingEntity2.voiceCodec;
                if (str20 == null) {
                    cursor.bindNull(24);
                } else {
                    cursor.bindText(24, str20);
                }
                Integer num7 = recordingEntity2.voiceSampleRate;
                if (num7 == null) {
                    cursor.bindNull(25);
                } else {
                    cursor.bindLong(25, (long) num7.intValue());
                }
                Integer num8 = recordingEntity2.voiceChannels;
                if (num8 == null) {
                    cursor.bindNull(26);
                } else {
                    cursor.bindLong(26, (long) num8.intValue());
                }
                String str21 = recordingEntity2.folderName;
                if (str21 == null) {
                    cursor.bindNull(27);
                } else {
                    cursor.bindText(27, str21);
                }
                String str22 = recordingEntity2.segments;
                if (str22 == null) {
                    cursor.bindNull(28);
                } else {
                    cursor.bindText(28, str22);
                }
                cursor.bindLong(29, (long) recordingEntity2.format);
                cursor.bindLong(30, (long) recordingEntity2.privacy);
                cursor.bindLong(31, (long) recordingEntity2.videoRatio);
                cursor.bindLong(32, (long) recordingEntity2.status);
                String str23 = recordingEntity2.createdAt;
                if (str23 == null) {
                    cursor.bindNull(33);
                } else {
                    cursor.bindText(33, str23);
                }
                // As in case 0, both outcomes for updatedAt return immediately, which ends bind
                // after placeholder 34.
                String str24 = recordingEntity2.updatedAt;
                if (str24 == null) {
                    cursor.bindNull(34);
                    return;
                } else {
                    cursor.bindText(34, str24);
                    return;
                }
        }
    }

    /**
     * Stores the selector and owning DAO without checking them. A null owner fails only when bind
     * reaches effectCustom, after earlier columns are already bound. Any selector other than 0
     * behaves like 1.
     */
    public RecordingInsertAdapter(RecordingDao recordingDao, int i) {
        this.callbackCounter = i;
        this.owner = recordingDao;
    }
}
