// RecordingCallbackLibrary: the search-query case of RecordingCallback, moved out verbatim (the app creates only
// kind 1, from SongDataSupplier; SongFragment2 observes no query with it). This file is not built (see README,
// "Files left out of the build").
package app.room.ui;

final class RecordingCallbackLibrary {
   public final int type;
   public final SongFragment2 fragment;
   public RecordingCallbackLibrary(SongFragment2 fragment, int type) { this.type = type; this.fragment = fragment; }

   public final Object invoke(Object o) {
      int type = this.type;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      SongFragment2 fragment = this.fragment;
      switch (type) {
      case 0: {
         String query = (String) o;
         SongFragment2.Companion companion = SongFragment2.Companion;
         fragment.getListAdapter().u(null);
         fragment.getSongViewModel().searchQuery.j(query);
         fragment.getSongViewModel().resetPaging();
         fragment.getSongViewModel().loadPage(1);
         return unit;
      }
      default: throw new IllegalStateException("Unknown type " + type);
      }
   }
}
