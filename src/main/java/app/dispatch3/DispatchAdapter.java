/*
 * Acts as the refresh listener, tab-title strategy, download progress listener and image loader,
 * depending on which interface it is registered as. Each callback casts the stored target to the
 * type it needs: an explore fragment, a song-detail activity, a song or a conversation media
 * fragment. An instance must be registered only for the callback that matches its target's type,
 * or that callback throws ClassCastException. The progress callback works with the shared
 * pending-download map and forwards each percentage to song-selection fragments.
 */
package app.dispatch3;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.google.android.material.tabs.TabLayoutMediator;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.view.AppUtilsKt;
import app.binding.view.GlideRequestManager;
import app.camera.CallbackConsumer;
import app.camerarender.DispatchRunnable;
import app.chat.ActionDispatcher;
import app.chat.Helpers;
import app.databinding.AppBarListBinding;
import app.databinding.ToolbarLayoutBinding;
import presenter.CameraPreviewPresenter;
import app.room.music.ListenerList;
import app.room.music.MelviTiaDownloader;
import app.room.ui.PendingSongOp;
import app.room.ui.SongSelectFragment;
import app.viewmodel.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Image;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationMediaFragment;
import com.fenmevik.karaoke.ui.screen.conversation.NewConversationActivity;
import com.fenmevik.karaoke.ui.screen.explore.ExploreFragment;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomSearchActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shared callback implementation; {@code kind} selects which behaviour a method with several uses runs.
 */
public final class DispatchAdapter implements com.stfalcon.imageviewer.loader.ImageLoader,
    SwipeRefreshLayout.OnRefreshListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnProgressListener {
  /**
   * The object each callback casts to its own expected type; its runtime type must match the
   * callback this adapter serves.
   */
  public final Object target;

  public final int kind;

  public DispatchAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onRefresh() {
    ExploreFragment fragment = (ExploreFragment)this.target;
    // The refresh indicator is switched off straight after the view model's refresh is requested,
    // so the indicator does not wait for the reload to finish.
    fragment.createViewModel().refresh();
    AppBarListBinding binding = (AppBarListBinding)fragment.getBinding();
    binding.refreshLayout.setRefreshing(false);
  }

  @Override
  public void onConfigureTab(TabLayout.Tab tab, int position) {
    SongDetailActivity activity = (SongDetailActivity)this.target;
    SongDetailActivity.Companion companion = SongDetailActivity.Companion;
    int titleRes;
    // Exactly three pages are known. For example, position 1 gets the monthly title, and position
    // 3 or any negative position throws IllegalArgumentException, so the mediator's pager must not
    // report more than three pages.
    switch (position) {
      case 0:
        titleRes = R.string.title_all;
        break;
      case 1:
        titleRes = R.string.title_monthly;
        break;
      case 2:
        titleRes = R.string.title_waiting_duet;
        break;
      default:
        throw new IllegalArgumentException(Helpers.prependInt(position, "Unknown page index: "));
    }

    String title = activity.getString(titleRes);
    tab.setText(title);
  }

  @Override
  public void onProgress(Progress progress) {
    Song song = (Song)this.target;
    // A non-positive total means no percentage can be computed, and it would divide by zero, so no
    // listener is notified for that update.
    if (progress.totalBytes > 0) {

    // Multiplying before dividing keeps the integer result exact enough. For example, 512 of 2048
    // bytes gives 51200 / 2048 = 25.
    final int percentDown = (int)(progress.currentBytes * 100 / progress.totalBytes);

    
    final int songId = song.getId();
    // Listeners are grouped per song id; no entry means nobody is waiting on this song's download.
    ListenerList entry = (ListenerList)MelviTiaDownloader.pendingDownloads.get(songId);
    if (entry != null) {
      // The loop walks a copy made by toList, so changes to the entry's listener list during
      // dispatch do not disturb the iteration.
      for (PendingSongOp listener : (List<PendingSongOp>)kotlin.collections.CollectionsKt.toList((Iterable)entry.listeners)) {

          // Kind 0 only writes a debug log; every other kind assumes its target is a
          // SongSelectFragment.
          switch (listener.kind) {
            case 0: {
              String msg = "Download progress for " + listener.song.getName() + ": " + percentDown + "%";
              Log.d("hakaralog", msg);
              break;
            }

            default: {
              SongSelectFragment fragment = (SongSelectFragment)listener.target;
              Song cellSong = listener.song;
              // The percentage is cached under the song id widened to long, then highlightSong is
              // called for that song.
              fragment.suggestionCache.put((long)cellSong.getId(), percentDown);
              fragment.highlightSong(cellSong);
            }

          }

      }
    }

    }
  }

  @Override
  public void loadImage(ImageView imageView, Object image) {
    ConversationMediaFragment fragment = (ConversationMediaFragment)this.target;
    Image item = (Image)image;
    ConversationMediaFragment.Companion companion = ConversationMediaFragment.Companion;

    GlideRequestManager glideRequest = (GlideRequestManager)com.bumptech.glide.Glide.with(fragment);
    String url;
    // A missing item or a missing image URL falls back to an empty string, so loadUrl is always
    // given a non-null string.
    if (item == null || (url = item.getImage()) == null) {
      url = "";
    }
    glideRequest.loadUrl(url).into(imageView);
  }


}
