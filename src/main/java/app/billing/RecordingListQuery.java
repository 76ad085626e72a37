/*
 * Reads rows of the recordings table into a list of RecordingEntity objects, as a function applied
 * to an SQLiteConnection. callbackCounter picks which status filter is used, and the owning
 * RecordingDao supplies the converters that turn effectCustom text into a MetaDraft. Each call
 * prepares a statement and resolves all 34 column indices by name. It then steps through every
 * row, building one entity per row, and closes the statement before returning. Decoding mirrors
 * the binding in RecordingInsertAdapter: integer columns come back as Boolean, JSON text comes
 * back as MetaDraft, and NULL comes back as null for wrapper-typed fields.
 */
package app.billing;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.entity.MetaDraft;
import app.entity.RecordingEntity;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class RecordingListQuery implements Function1 {
    /**
     * Fixed at construction and checked on every invoke, so one instance always runs the same one
     * of its two SELECT statements.
     */
    public final int callbackCounter;
    /**
     * Source of the converters used to turn effectCustom text back into a MetaDraft for each row.
     */
    public final RecordingDao owner;

    /**
     * Keeps both arguments as given; nothing is queried until invoke is called with a connection.
     */
    public RecordingListQuery(RecordingDao recordingDao, int i) {
        this.callbackCounter = i;
        this.owner = recordingDao;
    }

    /**
     * obj must be an SQLiteConnection, otherwise the cast throws before any statement is prepared.
     * The result is a new ArrayList of RecordingEntity in descending id order, empty when no row
     * matches. Only the statement is closed; the connection is left as it was.
     */
    @Override
    public final Object invoke(Object obj) {
        // The first 21 column indices are declared before the switch and assigned in whichever
        // branch runs. The remaining 13 are declared inside each branch, which is why the default
        // branch gives them different local names.
        int columnIndexOrThrow;
        int columnIndexOrThrow2;
        int columnIndexOrThrow3;
        int columnIndexOrThrow4;
        int columnIndexOrThrow5;
        int columnIndexOrThrow6;
        int columnIndexOrThrow7;
        int columnIndexOrThrow8;
        int columnIndexOrThrow9;
        int columnIndexOrThrow10;
        int columnIndexOrThrow11;
        int columnIndexOrThrow12;
        int columnIndexOrThrow13;
        int columnIndexOrThrow14;
        int columnIndexOrThrow15;
        int columnIndexOrThrow16;
        int columnIndexOrThrow17;
        int columnIndexOrThrow18;
        int columnIndexOrThrow19;
        int columnIndexOrThrow20;
        int columnIndexOrThrow21;
        // Copied into locals once; recordingDao is used for every row's effectCustom conversion.
        int i = this.callbackCounter;
        RecordingDao recordingDao = this.owner;
        // 0 lists recordings with status 1, any other value those with status 0
        switch (i) {
            case 0:
                // ORDER BY id DESC returns the highest ids first, so ids 3, 7 and 5 come out as 7,
                // 5, 3. SQLite sorts NULL below every number, so a row with a NULL id would appear
                // last.
                SQLiteStatement queryDraft = ((SQLiteConnection) obj).prepare("SELECT * FROM recordings WHERE status = 1 ORDER BY id DESC");
                // The finally block closes the statement on every exit, including the normal
                // return inside the try and any exception from a missing column or a failing
                // conversion.
                try {
                    // Indices are looked up by column name, so the code does not depend on the
                    // order SELECT * yields. getColumnIndexOrThrow throws if a column such as
                    // updatedAt is absent, which aborts the read before any row is stepped.
                    columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "id");
                    columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "name");
                    columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "userId");
                    columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "songId");
                    columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "eventId");
                    columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "recordingId");
                    columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "duetId");
                    columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "message");
                    columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "thumbnail");
                    columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "url");
                    columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "type");
                    columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "imageIds");
                    columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "images");
                    columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "duration");
                    columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "effect");
                    columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "tone");
                    columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "rhythm");
                    columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "effectCustom");
                    columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "useHeadphone");
                    columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "deNoise");
                    columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "deNoiseLevel");
                    int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "filename");
                    int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "fileExt");
                    int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "voiceCodec");
                    int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "voiceSampleRate");
                    int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "voiceChannels");
                    int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "folderName");
                    int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "segments");
                    int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "format");
                    int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "privacy");
                    int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "videoRatio");
                    int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "status");
                    int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "createdAt");
                    int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft, "updatedAt");
                    // Rows are collected in the order step returns them. With no matching rows the
                    // loop never runs and an empty list is returned, never null.
                    ArrayList arrayList = new ArrayList();
                    // step moves to the next row and returns false after the last one, so each
                    // iteration builds exactly one entity.
                    while (queryDraft.step()) {
                        // Nullable columns are checked with isNull first, so NULL becomes a Java
                        // null instead of whatever getLong or getText would yield.
                        Long valueOf = queryDraft.isNull(columnIndexOrThrow) ? null : Long.valueOf(queryDraft.getLong(columnIndexOrThrow));
                        String string = queryDraft.isNull(columnIndexOrThrow2) ? null : queryDraft.getText(columnIndexOrThrow2);
                        // Primitive columns are read without an isNull check and narrowed from
                        // long with an (int) cast, which keeps only the low 32 bits: a stored
                        // 4294967297 becomes 1.
                        int i2 = (int) queryDraft.getLong(columnIndexOrThrow3);
                        int i3 = (int) queryDraft.getLong(columnIndexOrThrow4);
                        int i4 = (int) queryDraft.getLong(columnIndexOrThrow5);
                        int i5 = (int) queryDraft.getLong(columnIndexOrThrow6);
                        int i6 = (int) queryDraft.getLong(columnIndexOrThrow7);
                        String string2 = queryDraft.isNull(columnIndexOrThrow8) ? null : queryDraft.getText(columnIndexOrThrow8);
                        String string3 = queryDraft.isNull(columnIndexOrThrow9) ? null : queryDraft.getText(columnIndexOrThrow9);
                        String string4 = queryDraft.isNull(columnIndexOrThrow10) ? null : queryDraft.getText(columnIndexOrThrow10);
                        int i7 = (int) queryDraft.getLong(columnIndexOrThrow11);
                        String string5 = queryDraft.isNull(columnIndexOrThrow12) ? null : queryDraft.getText(columnIndexOrThrow12);
                        String string6 = queryDraft.isNull(columnIndexOrThrow13) ? null : queryDraft.getText(columnIndexOrThrow13);
                        // duration and effect are nullable Integers: NULL stays null, otherwise
                        // the long is narrowed to int the same way.
                        Integer valueOf2 = queryDraft.isNull(columnIndexOrThrow14) ? null : Integer.valueOf((int) queryDraft.getLong(columnIndexOrThrow14));
                        Integer valueOf3 = queryDraft.isNull(columnIndexOrThrow15) ? null : Integer.valueOf((int) queryDraft.getLong(columnIndexOrThrow15));
                        int i8 = (int) queryDraft.getLong(columnIndexOrThrow16);
                        int i9 = (int) queryDraft.getLong(columnIndexOrThrow17);
                        // effectCustom text, or null for a NULL column, is passed to the owner's
                        // parseMetaDraft, which supplies the MetaDraft stored on the entity; the
                        // null case is handed over rather than skipped.
                        MetaDraft parseMetaDraft = recordingDao.converters.parseMetaDraft(queryDraft.isNull(columnIndexOrThrow18) ? null : queryDraft.getText(columnIndexOrThrow18));
                        // Booleans are decoded from integers: NULL gives null, 0 gives false, and
                        // any other value gives true. A stored 2 or -1 therefore also reads as
                        // true, although bind only writes 1 or 0.
                        Integer valueOf4 = queryDraft.isNull(columnIndexOrThrow19) ? null : Integer.valueOf((int) queryDraft.getLong(columnIndexOrThrow19));
                        Boolean valueOf5 = valueOf4 == null ? null : Boolean.valueOf(valueOf4.intValue() != 0);
                        // deNoise uses the same null, zero or non-zero decoding for column 20.
                        Integer valueOf6 = queryDraft.isNull(columnIndexOrThrow20) ? null : Integer.valueOf((int) queryDraft.getLong(columnIndexOrThrow20));
                        Boolean valueOf7 = valueOf6 == null ? null : Boolean.valueOf(valueOf6.intValue() != 0);
                        int i10 = (int) queryDraft.getLong(columnIndexOrThrow21);
                        String string7 = queryDraft.isNull(columnIndexOrThrow22) ? null : queryDraft.getText(columnIndexOrThrow22);
                        int i11 = (int) queryDraft.getLong(columnIndexOrThrow23);
                        String string8 = queryDraft.isNull(columnIndexOrThrow24) ? null : queryDraft.getText(columnIndexOrThrow24);
                        // voiceSampleRate and voiceChannels keep NULL as null; a stored 44100
                        // comes back as Integer 44100 after the narrowing cast.
                        Integer valueOf8 = queryDraft.isNull(columnIndexOrThrow25) ? null : Integer.valueOf((int) queryDraft.getLong(columnIndexOrThrow25));
                        Integer valueOf9 = queryDraft.isNull(columnIndexOrThrow26) ? null : Integer.valueOf((int) queryDraft.getLong(columnIndexOrThrow26));
                        String string9 = queryDraft.isNull(columnIndexOrThrow27) ? null : queryDraft.getText(columnIndexOrThrow27);
                        String string10 = queryDraft.isNull(columnIndexOrThrow28) ? null : queryDraft.getText(columnIndexOrThrow28);
                        // Arguments are passed in table column order, from id through updatedAt.
                        // format, privacy, videoRatio, status, createdAt and updatedAt are read
                        // inline here. Reordering them would assign values to the wrong fields
                        // without any error wherever neighbouring types match.
                        arrayList.add(new RecordingEntity(valueOf, string, i2, i3, i4, i5, i6, string2, string3, string4, i7, string5, string6, valueOf2, valueOf3, i8, i9, parseMetaDraft, valueOf5, valueOf7, i10, string7, i11, string8, valueOf8, valueOf9, string9, string10, (int) queryDraft.getLong(columnIndexOrThrow29), (int) queryDraft.getLong(columnIndexOrThrow30), (int) queryDraft.getLong(columnIndexOrThrow31), (int) queryDraft.getLong(columnIndexOrThrow32), queryDraft.isNull(columnIndexOrThrow33) ? null : queryDraft.getText(columnIndexOrThrow33), queryDraft.isNull(columnIndexOrThrow34) ? null : queryDraft.getText(columnIndexOrThrow34)));
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the caller receives the list.
                    return arrayList;
                } finally {
                    queryDraft.close();
                }
            // Reached for every selector other than 0. Apart from the status value in the WHERE
            // clause and the local names, it repeats case 0 line for line, so any column change
            // must be made in both branches.
            default:
                SQLiteStatement queryDraft2 = ((SQLiteConnection) obj).prepare("SELECT * FROM recordings WHERE status = 0 ORDER BY id DESC");
                try {
                    // These assignments reuse the 21 index variables declared before the switch;
                    // only the later indices get new local names.
                    columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "id");
                    columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "name");
                    columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "userId");
                    columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "songId");
                    columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "eventId");
                    columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "recordingId");
                    columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "duetId");
                    columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "message");
                    columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "thumbnail");
                    columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "url");
                    columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "type");
                    columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "imageIds");
                    columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "images");
                    columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "duration");
                    columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "effect");
                    columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "tone");
                    columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "rhythm");
                    columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "effectCustom");
                    columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "useHeadphone");
                    columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "deNoise");
                    columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "deNoiseLevel");
                    // Each index is resolved again here; none is carried over from case 0, since
                    // only one branch runs per invoke.
                    int columnIndexOrThrow222 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "filename");
                    int columnIndexOrThrow232 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "fileExt");
                    int columnIndexOrThrow242 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "voiceCodec");
                    int columnIndexOrThrow252 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "voiceSampleRate");
                    int columnIndexOrThrow262 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "voiceChannels");
                    int columnIndexOrThrow272 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "folderName");
                    int columnIndexOrThrow282 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "segments");
                    int columnIndexOrThrow292 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "format");
                    int columnIndexOrThrow302 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "privacy");
                    int columnIndexOrThrow312 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "videoRatio");
                    int columnIndexOrThrow322 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "status");
                    int columnIndexOrThrow332 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "createdAt");
                    int columnIndexOrThrow342 = SQLiteStatementUtil.getColumnIndexOrThrow(queryDraft2, "updatedAt");
                    // A fresh list is built on every call; results from an earlier invoke are not
                    // kept.
                    ArrayList arrayList2 = new ArrayList();
                    // Each row is decoded exactly as in case 0: nullable columns through isNull,
                    // primitives through getLong narrowed to int.
                    while (queryDraft2.step()) {
                        Long valueOf10 = queryDraft2.isNull(columnIndexOrThrow) ? null : Long.valueOf(queryDraft2.getLong(columnIndexOrThrow));
                        String string11 = queryDraft2.isNull(columnIndexOrThrow2) ? null : queryDraft2.getText(columnIndexOrThrow2);
                        int i12 = (int) queryDraft2.getLong(columnIndexOrThrow3);
                        int i13 = (int) queryDraft2.getLong(columnIndexOrThrow4);
                        int i14 = (int) queryDraft2.getLong(columnIndexOrThrow5);
                        int i15 = (int) queryDraft2.getLong(columnIndexOrThrow6);
                        int i16 = (int) queryDraft2.getLong(columnIndexOrThrow7);
                        String string12 = queryDraft2.isNull(columnIndexOrThrow8) ? null : queryDraft2.getText(columnIndexOrThrow8);
                        String string13 = queryDraft2.isNull(columnIndexOrThrow9) ? null : queryDraft2.getText(columnIndexOrThrow9);
                        String string14 = queryDraft2.isNull(columnIndexOrThrow10) ? null : queryDraft2.getText(columnIndexOrThrow10);
                        int i17 = (int) queryDraft2.getLong(columnIndexOrThrow11);
                        String string15 = queryDraft2.isNull(columnIndexOrThrow12) ? null : queryDraft2.getText(columnIndexOrThrow12);
                        String string16 = queryDraft2.isNull(columnIndexOrThrow13) ? null : queryDraft2.getText(columnIndexOrThrow13);
                        Integer valueOf11 = queryDraft2.isNull(columnIndexOrThrow14) ? null : Integer.valueOf((int) queryDraft2.getLong(columnIndexOrThrow14));
                        Integer valueOf12 = queryDraft2.isNull(columnIndexOrThrow15) ? null : Integer.valueOf((int) queryDraft2.getLong(columnIndexOrThrow15));
                        int i18 = (int) queryDraft2.getLong(columnIndexOrThrow16);
                        int i19 = (int) queryDraft2.getLong(columnIndexOrThrow17);
                        // The same parseMetaDraft conversion as case 0, reached through the local
                        // recordingDao.
                        MetaDraft parseMetaDraft2 = recordingDao.converters.parseMetaDraft(queryDraft2.isNull(columnIndexOrThrow18) ? null : queryDraft2.getText(columnIndexOrThrow18));
                        Integer valueOf13 = queryDraft2.isNull(columnIndexOrThrow19) ? null : Integer.valueOf((int) queryDraft2.getLong(columnIndexOrThrow19));
                        // Non-zero means true here as well, and NULL stays null.
                        Boolean valueOf14 = valueOf13 == null ? null : Boolean.valueOf(valueOf13.intValue() != 0);
                        Integer valueOf15 = queryDraft2.isNull(columnIndexOrThrow20) ? null : Integer.valueOf((int) queryDraft2.getLong(columnIndexOrThrow20));
                        Boolean valueOf16 = valueOf15 == null ? null : Boolean.valueOf(valueOf15.intValue() != 0);
                        int i20 = (int) queryDraft2.getLong(columnIndexOrThrow21);
                        String string17 = queryDraft2.isNull(columnIndexOrThrow222) ? null : queryDraft2.getText(columnIndexOrThrow222);
                        int i21 = (int) queryDraft2.getLong(columnIndexOrThrow232);
                        String string18 = queryDraft2.isNull(columnIndexOrThrow242) ? null : queryDraft2.getText(columnIndexOrThrow242);
                        Integer valueOf17 = queryDraft2.isNull(columnIndexOrThrow252) ? null : Integer.valueOf((int) queryDraft2.getLong(columnIndexOrThrow252));
                        Integer valueOf18 = queryDraft2.isNull(columnIndexOrThrow262) ? null : Integer.valueOf((int) queryDraft2.getLong(columnIndexOrThrow262));
                        String string19 = queryDraft2.isNull(columnIndexOrThrow272) ? null : queryDraft2.getText(columnIndexOrThrow272);
                        String string20 = queryDraft2.isNull(columnIndexOrThrow282) ? null : queryDraft2.getText(columnIndexOrThrow282);
                        // Argument order is identical to the case 0 constructor call, so a change
                        // to RecordingEntity's parameters has to be reflected in both calls.
                        arrayList2.add(new RecordingEntity(valueOf10, string11, i12, i13, i14, i15, i16, string12, string13, string14, i17, string15, string16, valueOf11, valueOf12, i18, i19, parseMetaDraft2, valueOf14, valueOf16, i20, string17, i21, string18, valueOf17, valueOf18, string19, string20, (int) queryDraft2.getLong(columnIndexOrThrow292), (int) queryDraft2.getLong(columnIndexOrThrow302), (int) queryDraft2.getLong(columnIndexOrThrow312), (int) queryDraft2.getLong(columnIndexOrThrow322), queryDraft2.isNull(columnIndexOrThrow332) ? null : queryDraft2.getText(columnIndexOrThrow332), queryDraft2.isNull(columnIndexOrThrow342) ? null : queryDraft2.getText(columnIndexOrThrow342)));
                    }
                    // The finally block closes the statement before this list reaches the caller.
                    return arrayList2;
                } finally {
                    // Closes this branch's statement on every exit, including an exception from a
                    // column lookup or from parseMetaDraft.
                    queryDraft2.close();
                }
        }
    }
}
