/*
 * One-argument callbacks for the post screen, chosen by mode, that take results produced elsewhere
 * and write them into PostActivity. Modes 0 and 1 hand a URL or an exception to a task run on the
 * UI thread. Mode 2 fills the friends list, 3 stores storage settings and builds the uploaders,
 * and 4 loads a saved recording into the screen and resolves its local media file. Mode 5 reports
 * a finished upload, and any other mode receives a created duet and continues the upload. Modes 3
 * and 4 each set one of the two flags that PostActionHandler needs before posting, and each calls
 * updatePostButton.
 */
package app.audio3;

import android.content.Context;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.cast.LogFormatter;
import com.google.gson.Gson;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.NowPlayingMetadata;
import com.fenmevik.karaoke.data.common.S3FileStore;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.DuetSegment;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.StorageKey;
import com.fenmevik.karaoke.data.model.StorageS3Info;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;

import audio2.AudioFormat2;
import kotlin.collections.ArraysKt;
import kotlin.Unit;
import app.databinding.ChatRoomBinding2;
import app.entity.RecordingEntity;
import app.enums.DuetMode;
import app.enums.StreamKind;
import kotlin.jvm.functions.Function1;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import reflect.TypeToken;
import app.chat.Helpers;
import tasks.UrlTask;
import app.binding.view.AppUtilsKt;
import app.binding.view.DirectoryUtils;
import app.emoji.EmojiTask;
import app.sing.DuetViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class PostStorageCallback implements Function1 {
    /**
     * Selects the branch in invoke; the argument's expected type depends on it (String, Exception,
     * ArrayList, StorageS3Info, RecordingEntity, Recording, or Duet for any other value).
     */
    public final int mode;
    public final PostActivity activity;

    public PostStorageCallback(PostActivity postActivity, int i) {
        this.mode = i;
        this.activity = postActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        Unit unit = Unit.INSTANCE;
        PostActivity postActivity = this.activity;
        switch (this.mode) {
            case 0: {
                String url = (String) obj;
                PostActivity.Companion companion = PostActivity.Companion;
                Intrinsics.checkNotNullParameter(url, "url");
                // runOnUiThread runs the task at once when already on the main thread and queues
                // it otherwise, so the caller's thread does not matter.
                postActivity.runOnUiThread(new UrlTask(url, 2));
                return unit;
            }
            case 1: {
                Exception ex = (Exception) obj;
                PostActivity.Companion companion2 = PostActivity.Companion;
                Intrinsics.checkNotNullParameter(ex, "ex");
                postActivity.runOnUiThread(new EmojiTask(ex, 3));
                return unit;
            }
            case 2: {
                ArrayList list = (ArrayList) obj;
                postActivity.friendsAdapter.setItems(list);
                return unit;
            }
            case 3: {
                StorageS3Info storageS3Info = (StorageS3Info) obj;
                // Setting hasRecording here records that the storage settings have arrived, which
                // is one of the conditions the posting path checks.
                postActivity.hasRecording = true;
                // isUploadS3 becomes pendingUpload, which later decides between uploadFile and
                // uploadAndPost.
                postActivity.pendingUpload = storageS3Info.isUploadS3();
                postActivity.basePath = storageS3Info.getPath();
                Context applicationContext = postActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The main uploader always uses the primary key and the primary upload strategy.
                postActivity.uploader = new S3FileStore(applicationContext, storageS3Info.getS3Key(), storageS3Info.getUploadStrategy());
                StorageKey s3KeyBackup = storageS3Info.getS3KeyBackup();
                if (s3KeyBackup != null) {
                    Context applicationContext2 = postActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                    String uploadStrategyBackup = storageS3Info.getUploadStrategyBackup();
                    // When no backup strategy is given, the main strategy is used.
                    if (uploadStrategyBackup == null) {
                        uploadStrategyBackup = storageS3Info.getUploadStrategy();
                    }
                    new S3FileStore(applicationContext2, s3KeyBackup, uploadStrategyBackup);
                }
                StorageKey s3KeyOriginal = storageS3Info.getS3KeyOriginal();
                if (s3KeyOriginal != null) {
                    Context applicationContext3 = postActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                    String uploadStrategyOriginal = storageS3Info.getUploadStrategyOriginal();
                    // The uploader for the original file falls back to the main strategy in the
                    // same way. voiceUploader is left unchanged when the info has no original key.
                    if (uploadStrategyOriginal == null) {
                        uploadStrategyOriginal = storageS3Info.getUploadStrategy();
                    }
                    postActivity.voiceUploader = new S3FileStore(applicationContext3, s3KeyOriginal, uploadStrategyOriginal);
                }
                // The post button is refreshed because hasRecording may have just become true.
                postActivity.updatePostButton();
                return unit;
            }
            case 4: {
                RecordingEntity recordingEntity = (RecordingEntity) obj;
                PostActivity.Companion companion3 = PostActivity.Companion;
                postActivity.mediaType = recordingEntity.mediaType;
                int type = recordingEntity.type;
                // uploadAttempts receives the recording's type, and the next check compares it to
                // the duet invite type to decide whether the invite-friends button is shown.
                postActivity.uploadAttempts = type;
                postActivity.onIndexSelected(recordingEntity.privacy);
                int i2 = postActivity.uploadAttempts;
                DuetMode duetMode = DuetMode.DUET_INVITE;
                if (i2 == duetMode.getType()) {
                    RelativeLayout btnInviteFriendDuet = ((ChatRoomBinding2) postActivity.getBinding()).searchContainer;
                    Intrinsics.checkNotNullExpressionValue(btnInviteFriendDuet, "btnInviteFriendDuet");
                    AppUtilsKt.makeVisible(btnInviteFriendDuet);
                } else {
                    RelativeLayout btnInviteFriendDuet2 = ((ChatRoomBinding2) postActivity.getBinding()).searchContainer;
                    Intrinsics.checkNotNullExpressionValue(btnInviteFriendDuet2, "btnInviteFriendDuet");
                    AppUtilsKt.makeInvisible(btnInviteFriendDuet2);
                }
                TextView textView = ((ChatRoomBinding2) postActivity.getBinding()).labelTwo;
                NowPlayingMetadata.Companion companion4 = NowPlayingMetadata.Companion;
                Integer duration = recordingEntity.duration;
                // A missing duration is shown as zero, and the value is passed to formatTime as a
                // float.
                float durationValue = duration != null ? duration.intValue() : 0.0f;
                companion4.getClass();
                textView.setText(NowPlayingMetadata.Companion.formatTime(durationValue));
                // modeState is given the raw type so observers of the view model see the
                // recording's mode.
                postActivity.getViewModel().modeState.setValue(type);
                if (type == duetMode.getType()) {
                    DuetViewModel viewModel = postActivity.getViewModel();
                    String segments = recordingEntity.segments;
                    viewModel.getClass();
                    // Segments are stored as a JSON array string. It is parsed into a raw list,
                    // then each element's toString is parsed again as a DuetSegment. A null string
                    // leaves the view model's segments untouched, while a string that parses to
                    // null gives an empty list.
                    if (segments != null) {
                        Gson gson = AppUtils.createGson();
                        Iterable iterable = (ArrayList) AppUtils.fromJson(new ArrayList<>().getClass(), gson, segments);
                        ArrayList segmentList = new ArrayList<>();
                        if (iterable != null) {
                            for (Object item : iterable) {
                                Object parsed = AppUtils.createGson().fromJson(item.toString(), new TypeToken<>(DuetSegment.class));
                                Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                                DuetSegment segment = (DuetSegment) parsed;
                                AppUtilsKt.logDebug(segment.toString());
                                segmentList.add(segment);
                            }
                        }
                        viewModel.segments.setValue(segmentList);
                    }
                }
                // The generic placeholder is the default. Solo and duet invite replace it with a
                // random entry from their own message arrays, duet join uses its own text, and any
                // other type keeps the placeholder.
                String string = postActivity.getString(R.string.text_message_post_placeholder);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                postActivity.defaultMessage = string;
                if (type == DuetMode.SOLO.getType()) {
                    PostActivity postActivity2 = postActivity;
                    int[] iArr = postActivity.soloMessages;
                    Random random = Random.Default;
                    Intrinsics.checkNotNullParameter(iArr, "<this>");
                    Intrinsics.checkNotNullParameter(random, "random");
                    // The index comes from nextInt(length), so with three ids it is 0, 1 or 2. An
                    // empty array throws NoSuchElementException instead of keeping the
                    // placeholder.
                    if (!(iArr.length == 0)) {
                        intValue = iArr[random.nextInt(iArr.length)];
                        String string2 = postActivity2.getString(intValue);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        postActivity2.defaultMessage = string2;
                    } else {
                        throw new NoSuchElementException("Array is empty.");
                    }
                } else if (type == duetMode.getType()) {
                    PostActivity postActivity3 = postActivity;
                    int[] iArr2 = postActivity.duetMessages;
                    Random random2 = Random.Default;
                    Intrinsics.checkNotNullParameter(iArr2, "<this>");
                    Intrinsics.checkNotNullParameter(random2, "random");
                    // The duet invite messages follow the same rule: a random pick from the array,
                    // and an exception if the array is empty.
                    if (!(iArr2.length == 0)) {
                        intValue = iArr2[random2.nextInt(iArr2.length)];
                        String string22 = postActivity3.getString(intValue);
                        Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                        postActivity3.defaultMessage = string22;
                    } else {
                        throw new NoSuchElementException("Array is empty.");
                    }
                } else if (type == DuetMode.DUET_JOIN.getType()) {
                    String string3 = postActivity.getString(R.string.text_message_duet);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    postActivity.defaultMessage = string3;
                }
                RecordingEntity value = (RecordingEntity) postActivity.getViewModel().recording.getValue();
                String message;
                // A saved message is put into the field as real text. Otherwise the default
                // appears only as a hint, so an untouched field stays empty.
                if (value != null && (message = value.message) != null) {
                    ((ChatRoomBinding2) postActivity.getBinding()).messageInput.setText(message);
                } else {
                    ((ChatRoomBinding2) postActivity.getBinding()).messageInput.setHint(postActivity.defaultMessage);
                }
                // shareText holds the public folder for this recording, and the thumbnail is
                // looked up there below. The private folder, after ensureDir is called on it,
                // becomes voiceFilePath and holds the media file.
                postActivity.shareText = DirectoryUtils.getPublicDir(postActivity.getApplicationContext()) + "/" + postActivity.folderName;
                String privateDir = DirectoryUtils.getPrivateDir(postActivity.getApplicationContext()) + "/" + postActivity.folderName;
                DirectoryUtils.ensureDir(privateDir);
                postActivity.voiceFilePath = privateDir;
                File file;
                // A video recording always maps to fileBaseName with the MP4 extension, and this
                // path is not checked for existence.
                if (postActivity.mediaType == StreamKind.VIDEO.getValue()) {
                    String str = postActivity.voiceFilePath;
                    StringBuilder sb = new StringBuilder().append(postActivity.fileBaseName);
                    String videoName = LogFormatter.appendExtension(AudioFormat2.MP4, sb);
                    file = new File(str, videoName);
                } else {
                    String str2 = postActivity.voiceFilePath;
                    // A null folder is replaced by an empty string so the File constructors below
                    // still get a parent.
                    String dir = str2 == null ? "" : str2;
                    // Audio may exist as MP3 or M4A, so both names are built and only those that
                    // exist on disk are kept.
                    File[] candidates = new File[2];
                    StringBuilder mp3Builder = new StringBuilder().append(postActivity.fileBaseName);
                    String mp3Name = LogFormatter.appendExtension(AudioFormat2.MP3, mp3Builder);
                    candidates[0] = new File(dir, mp3Name);
                    StringBuilder m4aBuilder = new StringBuilder().append(postActivity.fileBaseName);
                    String m4aName = LogFormatter.appendExtension(AudioFormat2.M4A, m4aBuilder);
                    candidates[1] = new File(dir, m4aName);
                    Iterable candidateList = (Iterable) ArraysKt.asList(candidates);
                    ArrayList existing = new ArrayList<>();
                    for (Object candidate : candidateList) {
                        if (((File) candidate).exists()) {
                            existing.add(candidate);
                        }
                    }
                    // Use the most recently modified of the existing audio files
                    Iterator it = existing.iterator();
                    Object newest;
                    // An empty list gives null. Otherwise the first file wins unless a later one
                    // has a strictly greater lastModified, so a tie keeps the MP3. For example,
                    // MP3 at 1000 and M4A at 2000 selects the M4A.
                    if (!it.hasNext()) {
                        newest = null;
                    } else {
                        newest = it.next();
                        if (it.hasNext()) {
                            long lastModified = ((File) newest).lastModified();
                            do {
                                Object next = it.next();
                                long nextModified = ((File) next).lastModified();
                                if (lastModified < nextModified) {
                                    newest = next;
                                    lastModified = nextModified;
                                }
                            } while (it.hasNext());
                        }
                    }
                    file = (File) newest;
                    // If neither file exists, an M4A path is still chosen, so recordingFile is set
                    // either way. PostActionHandler checks that it exists before posting.
                    if (file == null) {
                        StringBuilder fallbackBuilder = new StringBuilder().append(postActivity.fileBaseName);
                        String fallbackName = LogFormatter.appendExtension(AudioFormat2.M4A, fallbackBuilder);
                        file = new File(dir, fallbackName);
                    }
                }
                postActivity.recordingFile = file;
                // hasPlayback marks the local file as resolved. Together with hasRecording from
                // mode 3, it allows the posting path to run.
                postActivity.hasPlayback = true;
                postActivity.updatePostButton();
                StringBuilder thumbnailBuilder = new StringBuilder().append(postActivity.shareText).append("/thumbnail_");
                // The thumbnail is expected in the public folder, named from fileBaseName with a
                // thumbnail_ prefix and a .png suffix.
                String str4 = Helpers.concat(postActivity.fileBaseName, ".png", thumbnailBuilder);
                // The thumbnail is used only for video recordings, and only when that file is
                // present.
                if (postActivity.mediaType == StreamKind.VIDEO.getValue() && AppUtils.fileExists(str4)) {
                    postActivity.fileUri = Uri.parse(str4);
                    RecordingEntity value2 = (RecordingEntity) postActivity.getViewModel().recording.getValue();
                    if (value2 != null) {
                        // The path is also stored on the view model's current recording, if there
                        // is one.
                        value2.thumbnail = str4;
                    }
                }
                return unit;
            }
            case 5: {
                Recording recording = (Recording) obj;
                PostActivity.Companion companion5 = PostActivity.Companion;
                // A null recording throws here instead of reaching onRecordingUploaded.
                Intrinsics.checkNotNull(recording);
                postActivity.onRecordingUploaded(recording);
                return unit;
            }
            default: {
                Duet duet = (Duet) obj;
                // A non-zero segmentsRequestId means a segment post is awaited. Clearing it first
                // makes a repeated callback do nothing, and a duet that arrives after the id was
                // zeroed is dropped.
                if (postActivity.segmentsRequestId != 0L) {
                    postActivity.segmentsRequestId = 0L;
                    RecordingEntity value3 = (RecordingEntity) postActivity.getViewModel().recording.getValue();
                    if (value3 != null) {
                        // The new duet's id is copied onto the recording before the upload
                        // continues.
                        value3.duetId = duet.getId();
                    }
                    // The same pendingUpload rule as in PostActionHandler picks between uploadFile
                    // and uploadAndPost.
                    if (postActivity.pendingUpload) {
                        postActivity.uploadFile();
                    } else {
                        postActivity.uploadAndPost();
                    }
                }
                return unit;
            }
        }
    }
}
