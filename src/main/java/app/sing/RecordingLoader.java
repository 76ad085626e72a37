/*
 * Reads one row of the recordings table by id through a Room SQLiteConnection and turns it into a
 * RecordingEntity, or null when no row matches. The caller passes the connection as the function
 * argument. target must be the RecordingDao, whose converters turn the stored effectCustom text
 * into a MetaDraft. The prepared statement is closed on every exit path, and any failure, checked
 * or not, reaches the caller as the original throwable.
 */
package app.sing;

import app.billing.RecordingDao;
import app.entity.MetaDraft;
import app.entity.RecordingEntity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

public final class RecordingLoader implements kotlin.jvm.functions.Function1 {
    /**
     * Every kind value falls into the single default branch, so kind does not change the query or
     * the mapping.
     */
    public final int kind;
    /**
     * Must be a RecordingDao. Any other object makes the cast in invoke throw ClassCastException.
     */
    public final Object target;
    /**
     * Value bound to the query's only parameter, compared against the id column.
     */
    public final long recordingId;

    public RecordingLoader(Object target, long recordingId, int kind) {
        this.kind = kind;
        this.target = target;
        this.recordingId = recordingId;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            switch (kind) {
                default: {
                    // p1 must be an open SQLiteConnection. This function prepares and closes its
                    // own statement, but it does not close the connection.
                    androidx.sqlite.SQLiteConnection it2 = (androidx.sqlite.SQLiteConnection) p1;
                    RecordingDao this$0 = (RecordingDao) target;
                    long id = recordingId;
                    // Selects all columns, so the lookups below work by column name and not by
                    // position in the table. A missing column makes getColumnIndexOrThrow throw
                    // before any row is read.
                    androidx.sqlite.SQLiteStatement _statement = it2.prepare("SELECT * FROM recordings WHERE id = ?");
                    try {
                        // SQLite numbers its parameters from 1, so index 1 is the single question
                        // mark in the query.
                        _statement.bindLong(1, id);
                        // All indices are resolved once, before stepping, so every field read
                        // below is a plain positional access.
                        int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
                        int _columnIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "name");
                        int _columnIndexOfUserId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "userId");
                        int _columnIndexOfSongId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "songId");
                        int _columnIndexOfEventId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "eventId");
                        int _columnIndexOfRecordingId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "recordingId");
                        int _columnIndexOfDuetId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "duetId");
                        int _columnIndexOfMessage = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "message");
                        int _columnIndexOfThumbnail = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "thumbnail");
                        int _columnIndexOfUrl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "url");
                        int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
                        int _columnIndexOfImageIds = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "imageIds");
                        int _columnIndexOfImages = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "images");
                        int _columnIndexOfDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "duration");
                        int _columnIndexOfEffect = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "effect");
                        int _columnIndexOfTone = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "tone");
                        int _columnIndexOfRhythm = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "rhythm");
                        int _columnIndexOfEffectCustom = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "effectCustom");
                        int _columnIndexOfUseHeadphone = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "useHeadphone");
                        int _columnIndexOfDeNoise = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "deNoise");
                        int _columnIndexOfDeNoiseLevel = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "deNoiseLevel");
                        int _columnIndexOfFilename = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "filename");
                        int _columnIndexOfFileExt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "fileExt");
                        int _columnIndexOfVoiceCodec = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "voiceCodec");
                        int _columnIndexOfVoiceSampleRate = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "voiceSampleRate");
                        int _columnIndexOfVoiceChannels = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "voiceChannels");
                        int _columnIndexOfFolderName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "folderName");
                        int _columnIndexOfSegments = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "segments");
                        int _columnIndexOfFormat = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "format");
                        int _columnIndexOfPrivacy = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "privacy");
                        int _columnIndexOfVideoRatio = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "videoRatio");
                        int _columnIndexOfStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "status");
                        int _columnIndexOfCreatedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "createdAt");
                        int _columnIndexOfUpdatedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "updatedAt");
                        RecordingEntity _result;
                        // step returns false when no row has this id, and the result is then null.
                        // Only the first row is read even if more match.
                        if (_statement.step()) {
                            // Nullable columns are checked with isNull first, because getLong and
                            // getText never return null. Columns mapped to plain ints are read
                            // without that check.
                            Long _tmpId = _statement.isNull(_columnIndexOfId) ? null : Long.valueOf(_statement.getLong(_columnIndexOfId));
                            String _tmpName = _statement.isNull(_columnIndexOfName) ? null : _statement.getText(_columnIndexOfName);
                            // Integer columns come back as long and are narrowed to int, which
                            // keeps only the low 32 bits: a stored 4294967297 becomes 1.
                            int _tmpUserId = (int) _statement.getLong(_columnIndexOfUserId);
                            int _tmpSongId = (int) _statement.getLong(_columnIndexOfSongId);
                            int _tmpEventId = (int) _statement.getLong(_columnIndexOfEventId);
                            int _tmpRecordingId = (int) _statement.getLong(_columnIndexOfRecordingId);
                            int _tmpDuetId = (int) _statement.getLong(_columnIndexOfDuetId);
                            String _tmpMessage = _statement.isNull(_columnIndexOfMessage) ? null : _statement.getText(_columnIndexOfMessage);
                            String _tmpThumbnail = _statement.isNull(_columnIndexOfThumbnail) ? null : _statement.getText(_columnIndexOfThumbnail);
                            String _tmpUrl = _statement.isNull(_columnIndexOfUrl) ? null : _statement.getText(_columnIndexOfUrl);
                            int _tmpType = (int) _statement.getLong(_columnIndexOfType);
                            String _tmpImageIds = _statement.isNull(_columnIndexOfImageIds) ? null : _statement.getText(_columnIndexOfImageIds);
                            String _tmpImages = _statement.isNull(_columnIndexOfImages) ? null : _statement.getText(_columnIndexOfImages);
                            // Nullable integers stay boxed, so a NULL duration or effect becomes
                            // null rather than 0.
                            Integer _tmpDuration = _statement.isNull(_columnIndexOfDuration) ? null : Integer.valueOf((int) _statement.getLong(_columnIndexOfDuration));
                            Integer _tmpEffect = _statement.isNull(_columnIndexOfEffect) ? null : Integer.valueOf((int) _statement.getLong(_columnIndexOfEffect));
                            int _tmpTone = (int) _statement.getLong(_columnIndexOfTone);
                            int _tmpRhythm = (int) _statement.getLong(_columnIndexOfRhythm);
                            String tmp = _statement.isNull(_columnIndexOfEffectCustom) ? null : _statement.getText(_columnIndexOfEffectCustom);
                            // The DAO's converters parse the stored text. A NULL column passes
                            // null into toMetaDraft.
                            MetaDraft _tmpEffectCustom = this$0.converters.toMetaDraft(tmp);
                            Integer tmp2 = _statement.isNull(_columnIndexOfUseHeadphone) ? null : Integer.valueOf((int) _statement.getLong(_columnIndexOfUseHeadphone));
                            // Booleans are stored as integers: 0 maps to false, any other value
                            // such as 1, -1 or 2 maps to true, and NULL stays null. deNoise below
                            // follows the same rule.
                            Boolean _tmpUseHeadphone = tmp2 == null ? null : Boolean.valueOf(tmp2.intValue() != 0);
                            Integer tmp3 = _statement.isNull(_columnIndexOfDeNoise) ? null : Integer.valueOf((int) _statement.getLong(_columnIndexOfDeNoise));
                            Boolean _tmpDeNoise = tmp3 == null ? null : Boolean.valueOf(tmp3.intValue() != 0);
                            int _tmpDeNoiseLevel = (int) _statement.getLong(_columnIndexOfDeNoiseLevel);
                            String _tmpFilename = _statement.isNull(_columnIndexOfFilename) ? null : _statement.getText(_columnIndexOfFilename);
                            int _tmpFileExt = (int) _statement.getLong(_columnIndexOfFileExt);
                            String _tmpVoiceCodec = _statement.isNull(_columnIndexOfVoiceCodec) ? null : _statement.getText(_columnIndexOfVoiceCodec);
                            Integer _tmpVoiceSampleRate = _statement.isNull(_columnIndexOfVoiceSampleRate) ? null : Integer.valueOf((int) _statement.getLong(_columnIndexOfVoiceSampleRate));
                            Integer _tmpVoiceChannels = _statement.isNull(_columnIndexOfVoiceChannels) ? null : Integer.valueOf((int) _statement.getLong(_columnIndexOfVoiceChannels));
                            String _tmpFolderName = _statement.isNull(_columnIndexOfFolderName) ? null : _statement.getText(_columnIndexOfFolderName);
                            String _tmpSegments = _statement.isNull(_columnIndexOfSegments) ? null : _statement.getText(_columnIndexOfSegments);
                            int _tmpFormat = (int) _statement.getLong(_columnIndexOfFormat);
                            int _tmpPrivacy = (int) _statement.getLong(_columnIndexOfPrivacy);
                            int _tmpVideoRatio = (int) _statement.getLong(_columnIndexOfVideoRatio);
                            int _tmpStatus = (int) _statement.getLong(_columnIndexOfStatus);
                            String _tmpCreatedAt = _statement.isNull(_columnIndexOfCreatedAt) ? null : _statement.getText(_columnIndexOfCreatedAt);
                            String _tmpUpdatedAt = _statement.isNull(_columnIndexOfUpdatedAt) ? null : _statement.getText(_columnIndexOfUpdatedAt);
                            // Arguments follow the constructor's parameter order, not the order
                            // the columns were read in. Swapping two values of the same type here
                            // would still compile but would fill the wrong fields.
                            _result = new RecordingEntity(_tmpId, _tmpName, _tmpUserId, _tmpSongId, _tmpEventId, _tmpRecordingId, _tmpDuetId, _tmpMessage, _tmpThumbnail, _tmpUrl, _tmpType, _tmpImageIds, _tmpImages, _tmpDuration, _tmpEffect, _tmpTone, _tmpRhythm, _tmpEffectCustom, _tmpUseHeadphone, _tmpDeNoise, _tmpDeNoiseLevel, _tmpFilename, _tmpFileExt, _tmpVoiceCodec, _tmpVoiceSampleRate, _tmpVoiceChannels, _tmpFolderName, _tmpSegments, _tmpFormat, _tmpPrivacy, _tmpVideoRatio, _tmpStatus, _tmpCreatedAt, _tmpUpdatedAt);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // Runs in finally, so the statement is released even when a read, the
                        // converter or the constructor throws.
                        _statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow lets a checked throwable leave invoke, which declares none, without wrapping
            // it, so callers still see the original exception type.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never throws ClassCastException. The
        // declared RuntimeException is never returned and only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
