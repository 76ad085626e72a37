/*
 * Drives the app's playing, explore, search, album, playlist and web screens under Robolectric
 * against an in-process stub backend whose store, CoreTestSettings.BACKEND.store, holds the shared
 * state. The tests sign a user in through PlayingJobs, seed users, recordings and other rows
 * straight into the store, and build real activities from the intents the app would send. They
 * press views with AccountBench.userTap or call listener methods directly. Each then waits with
 * AccountBench.await until the screen text or the store shows the result. Robolectric only records
 * activities and services that the app starts, so each later screen is built by hand from the
 * intent captured through its shadow.
 */
package com.fenmevik.karaoke.ui.screen.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import app.databinding.AppBarListBinding;
import app.databinding.ExploreListBinding;
import com.fenmevik.karaoke.ui.screen.explore.ExploreRecordingActivity;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowActivity;
import android.webkit.WebView;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistCreateActivity;
import com.fenmevik.karaoke.ui.screen.search.SearchActivity;

/** Jobs of the playing part: home feed (9), explore (10), search (13), album (19), playlists (25), listening (28), like/follow/share (29), web pages (58). */
@RunWith(HostRunner.class)
public class PlayingJobsTest extends HostTest {
    /**
     * Covers the home tab's three feeds in turn. Tab 0 must list a take by a singer the user
     * follows. Tab 1 must list a room created through the rooms endpoint. Tab 2 must list a take
     * by a user stored near the simulated position, and only after the fine-location permission is
     * asked for and granted.
     */
    @Test
    public void homeFeedListsFollowedTakesLiveRoomsAndTakesNearby() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int me = PlayingJobs.signIn("Fan");
        Store.Rec singer = PlayingJobs.user("Followed Singer");
        // This follows row links the signed-in user as follower to the singer, which gives the
        // first feed a followed take to show.
        CoreTestSettings.BACKEND.store.insert("follows", new Store.Rec().p("follower_id", me).p("user_id", singer.i("id")));
        PlayingJobs.recording(singer.i("id"), 2, "River Song by a friend");
        // The stored position is 21.03, 105.85 and the fix fed to the device later is 21.04,
        // 105.84, a difference of 0.01 degree on each axis.
        Store.Rec near = PlayingJobs.user("Nearby Singer").p("lat", 21.03).p("long", 105.85);
        PlayingJobs.recording(near.i("id"), 3, "Corner cafe take");
        // The room is created by a second person whose identifier includes System.nanoTime(), so
        // each run gets a distinct person. That person's access token is sent with the create
        // call, so the room belongs to someone other than the signed-in user.
        AccountBench.call("POST", "v1/rooms/create", AccountBench.person("g-host-" + System.nanoTime(), "Room Host").get("access_token").getAsString(), "name", "Sunset Lounge");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context)).setup().get();
        main.navigateToTab(0);
        View screen = main.getWindow().getDecorView();
        // The failure message is every text on screen, so a miss shows what the feed held instead.
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "River Song by a friend")));
        TabLayout tabs = AccountBench.find(screen, TabLayout.class);
        AccountBench.userTap(tabs.getTabAt(1).view);
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Sunset Lounge")));
        AccountBench.userTap(tabs.getTabAt(2).view); // the nearby tab asks for the location
        // Tapping the nearby tab must have raised a permission request, and the first permission
        // it lists has to be fine location.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The grant is recorded and the GPS fix is simulated before the activity receives the
        // permission result. By the time the activity handles the result, the permission is held
        // and the location manager already has a position.
        Shadows.shadowOf((Application) context).grantPermissions(asked.requestedPermissions);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.04);
        fix.setLongitude(105.84);
        Shadows.shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Each 0 in the grant array equals PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Corner cafe take")));
    }

    /**
     * The Explore tab (index 1) must show the take. Pressing the Hot section's view-all button
     * must then open ExploreRecordingActivity listing the same take.
     */
    @Test
    public void exploreTabShowsItsSections() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlayingJobs.signIn("Explorer");
        Store.Rec singer = PlayingJobs.user("Trending Singer");
        // Only this row's play_count is raised, so the take's place in the Hot section rests on
        // that one large number.
        PlayingJobs.recording(singer.i("id"), 3, "Night Drive live").put("play_count", 100000); // leads the Hot section
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context)).setup().get();
        main.navigateToTab(1);
        boolean shown = AccountBench.await(() -> AccountBench.shows(main.getWindow().getDecorView(), "Night Drive live"));
        assertTrue(AccountBench.texts(main.getWindow().getDecorView()).toString(), shown);
        // The explore fragment's list is reached through its data binding, and each row of the
        // list is one section with its own ExploreListBinding.
        RecyclerView sections = ((AppBarListBinding) DataBindingUtil.getBinding(main.findFragmentById(R.id.exploreFragment).getView())).listView;
        AccountBench.userTap(((ExploreListBinding) DataBindingUtil.getBinding(AccountBench.rowWith(sections, "Hot"))).btnViewAll);
        // The view-all press only records the started intent, so the activity is built from that
        // intent to see what it lists.
        ExploreRecordingActivity all = Robolectric.buildActivity(ExploreRecordingActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(AccountBench.await(() -> AccountBench.shows(all.getWindow().getDecorView(), "Night Drive live")));
    }

    /**
     * Opening the playing screen for a stored take must show the singer's name and record a play
     * for that take in the backend.
     */
    @Test
    public void playingScreenShowsTheRecordingAndCountsThePlay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlayingJobs.signIn("Listener");
        Store.Rec singer = PlayingJobs.user("Paper Singer");
        Store.Rec rec = PlayingJobs.recording(singer.i("id"), 4, "Paper Boats at dawn");
        // Only the recording id and an empty list are supplied; the other arguments are null, 0 or
        // false.
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class,
                PlayingActivity.Companion.newIntent(context, rec.i("id"), null, 0, 0, new java.util.ArrayList<>(), false, false, null)).setup().get();
        boolean shown = AccountBench.await(() -> AccountBench.shows(playing.getWindow().getDecorView(), "Paper Singer"));
        assertTrue(AccountBench.texts(playing.getWindow().getDecorView()).toString(), shown);
        // The count is read back from the store, so it reflects what the backend received rather
        // than what the screen displays.
        assertEquals(1, CoreTestSettings.BACKEND.store.get("recordings", rec.i("id")).i("play_count"));
    }

    /**
     * WebViewActivity, given a title and an address, must show the title and load that address in
     * its WebView.
     */
    @Test
    public void webPageOpensTheGivenAddressUnderItsTitle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlayingJobs.signIn("Reader");
        // The backend's base address has its "/v1/" part replaced by an image path. This gives an
        // address on the same host, for example a base ending ".../v1/" becomes
        // ".../media/img/song-1.png".
        String url = CoreTestSettings.apply().replace("/v1/", "/media/img/song-1.png");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.Companion.createIntent(context, "Terms", url, false, false)).setup().get();
        boolean shown = AccountBench.await(() -> AccountBench.shows(web.getWindow().getDecorView(), "Terms"));
        assertTrue(AccountBench.texts(web.getWindow().getDecorView()).toString(), shown);
        WebView view = AccountBench.find(web.getWindow().getDecorView(), WebView.class);
        // Only the start of the loaded URL is compared, so anything the activity appends after the
        // given address still passes.
        assertTrue(Shadows.shadowOf(view).getLastLoadedUrl(), Shadows.shadowOf(view).getLastLoadedUrl().startsWith(url));
    }

    /**
     * Submitting "Night" must list a song whose title contains "Night Drive". No song is seeded
     * here, so the match has to come from data already in the stub backend.
     */
    @Test
    public void searchingAWordListsTheMatchingSongs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlayingJobs.signIn("Seeker");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(context, SearchActivity.class)).setup().get();
        // The query is submitted by calling the listener method directly instead of typing into a
        // search view.
        search.onQueryTextSubmit("Night");
        boolean shown = AccountBench.await(() -> AccountBench.shows(search.getWindow().getDecorView(), "Night Drive"));
        assertTrue(AccountBench.texts(search.getWindow().getDecorView()).toString(), shown);
    }

    /**
     * The two seeded images of the signed-in user must fill the album. Entering edit mode,
     * pressing one photo and pressing the title again must then delete that photo from the
     * backend.
     */
    @Test
    public void albumScreenListsMyPhotos() throws Exception {
        int me = PlayingJobs.signIn("Photographer");
        Store store = CoreTestSettings.BACKEND.store;
        // Removing "/v1/" leaves the host base, so each stored url is that base plus the same path
        // stored in "path", for example base + "/media/img/song-2.png" for k = 2.
        String base = CoreTestSettings.apply().replace("/v1/", "");
        for (int k = 1; k <= 2; k++)
            store.insert("images", new Store.Rec().p("user_id", me).p("path", "/media/img/song-" + k + ".png")
                    .p("url", base + "/media/img/song-" + k + ".png").p("width", 64).p("height", 64));
        // The album is reached the way a user reaches it, through the profile tab's view-image
        // button, using ProfileJobsTest's helpers.
        ImageActivity album = com.fenmevik.karaoke.ui.screen.profile.ProfileJobsTest.open(com.fenmevik.karaoke.ui.screen.profile.ProfileJobsTest.profileTab(),
                R.id.btnViewImage, ImageActivity.class);
        RecyclerView list = album.getRecyclerView();
        // The adapter can be null until the album loads, so the check waits for both an adapter
        // and exactly the 2 seeded rows.
        assertTrue(AccountBench.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // Edit, a photo, Delete: the photo leaves the backend
        app.databinding.ScreenWithFabBinding bar = (app.databinding.ScreenWithFabBinding) album.getViewBinding();
        AccountBench.userTap(bar.titleView);
        // Measuring and laying out the list at 1080 by 1920 turns its rows into child views, so
        // getChildAt(0) returns a row to press.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The press goes to the play icon of the first row's binding.
        AccountBench.userTap(((app.databinding.ImageItemBinding) androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0))).playIcon);
        AccountBench.userTap(bar.titleView);
        // Success is counted in the store: of this user's 2 images, exactly 1 must remain.
        assertTrue(AccountBench.await(() -> store.count("images", i -> i.i("user_id") == me) == 1));
    }

    // Job 19: a photo picked from the gallery and cropped in my album uploads and shows in the album.
    @Test
    public void photoUploadedInTheAlbumShowsInIt() throws Exception {
        PlayingJobs.signIn("Uploader");
        ImageActivity album = com.fenmevik.karaoke.ui.screen.profile.ProfileJobsTest.open(com.fenmevik.karaoke.ui.screen.profile.ProfileJobsTest.profileTab(),
                R.id.btnViewImage, ImageActivity.class);
        RecyclerView list = album.getRecyclerView();
        // A 640 by 480 bitmap filled with a single colour is saved as a PNG in the album's cache
        // directory. It is the file the gallery answer will point to.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff2266aa);
        java.io.File file = new java.io.File(album.getCacheDir(), "beach.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) { picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        // The FAB starts a picker for a result. The test takes that request and answers it with
        // RESULT_OK and the file's URI, as a gallery app would.
        AccountBench.userTap(((app.databinding.ScreenWithFabBinding) album.getViewBinding()).fab);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(album).getNextStartedActivityForResult();
        Shadows.shadowOf(album).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        // The album then starts the cropper. The cropper is built from that intent and its own
        // result code and intent are handed back to the album, so the upload works on the
        // cropper's real output.
        ShadowActivity.IntentForResult cropping = Shadows.shadowOf(album).getNextStartedActivityForResult();
        com.theartofdev.edmodo.cropper.CropImageActivity crop = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, cropping.intent).setup().get();
        Shadows.shadowOf(album).receiveResult(cropping.intent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        assertTrue(AccountBench.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // Once the uploaded photo is listed, the loading bar must be INVISIBLE.
        assertEquals("the spinner stops", View.INVISIBLE, ((app.databinding.ScreenWithFabBinding) album.getViewBinding()).loadingBar.getVisibility());
    }

    /**
     * Starts from a take's menu on the profile, which opens the playlist picker. Then creates
     * "Road trip" from the profile's playlist tab and checks it is stored for the signed-in user.
     * The picker must add the first take and the playlist's own screen must add the second.
     * Playing the playlist must start MediaService, and deleting it must remove the row and close
     * the screen.
     */
    @Test
    public void creatingAPlaylistStoresItUnderItsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int me = PlayingJobs.signIn("Curator");
        Store store = CoreTestSettings.BACKEND.store;
        Store.Rec morning = PlayingJobs.recording(me, 1, "Morning take");
        Store.Rec evening = PlayingJobs.recording(me, 4, "Evening take");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context)).setup().get();
        main.navigateToTab(4); // my profile: a recording's menu leads to the playlist picker, the third tab to my playlists
        // Single-element arrays let the await lambdas store the fragment they find, because a
        // lambda can only capture effectively final locals.
        app.profile.actions.ProfileRecordingFragment[] list = new app.profile.actions.ProfileRecordingFragment[1];
        assertTrue(AccountBench.await(() -> (list[0] = AccountBench.fragment(main.getSupportFragmentManager(), app.profile.actions.ProfileRecordingFragment.class)) != null
                && list[0].getView() != null && AccountBench.rowWith(list[0].getRecyclerView(), "Morning take") != null));
        AccountBench.userTap(AccountBench.rowWith(list[0].getRecyclerView(), "Morning take").findViewById(R.id.btnMore));
        AccountBench.userTap(list[0].menuBinding.menuAddPlaylist);
        // The picker's intent is captured here but built only after the playlist exists, so the
        // picker loads a list that already contains it.
        Intent picker = Shadows.shadowOf(main).getNextStartedActivity();
        com.fenmevik.karaoke.ui.screen.profile.ProfileFragment profile = AccountBench.fragment(main.getSupportFragmentManager(), com.fenmevik.karaoke.ui.screen.profile.ProfileFragment.class);
        AccountBench.userTap(((app.databinding.AbstractProfileBinding) profile.getBinding()).tabLayout.getTabAt(2).view);
        com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistFragment[] tab = new com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistFragment[1];
        assertTrue(AccountBench.await(() -> (tab[0] = AccountBench.fragment(main.getSupportFragmentManager(), com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistFragment.class)) != null && tab[0].getView() != null));
        AccountBench.userTap(tab[0].getView().findViewById(R.id.btnCreatePlaylist));
        Intent toCreate = Shadows.shadowOf(main).getNextStartedActivity();
        // Joining the started class name and main.isFinishing() into one string checks both in a
        // single assertion, and a failure shows both values.
        assertEquals(PlaylistCreateActivity.class.getName() + " false", toCreate.getComponent().getClassName() + " " + main.isFinishing());
        PlaylistCreateActivity create = Robolectric.buildActivity(PlaylistCreateActivity.class, toCreate).setup().get();
        EditText name = AccountBench.find(create.getWindow().getDecorView(), EditText.class);
        name.setText("Road trip");
        AccountBench.userTap(create.findViewById(R.id.btnCreate));
        // The row is waited for here and looked up once more below, because the lambda cannot hand
        // its result out.
        assertTrue(AccountBench.await(() -> store.first("albums", a -> a.i("user_id") == me && "Road trip".equals(a.s("name"))) != null));
        assertTrue(AccountBench.await(create::isFinishing));
        Store.Rec album = store.first("albums", a -> a.i("user_id") == me && "Road trip".equals(a.s("name")));

        // the picker lists the new playlist; a tap adds the recording whose menu opened it
        com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistActivity pick = Robolectric.buildActivity(com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistActivity.class, picker).setup().get();
        RecyclerView playlists = AccountBench.find(pick.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(AccountBench.await(() -> AccountBench.rowWith(playlists, "Road trip") != null));
        AccountBench.userTap(AccountBench.rowWith(playlists, "Road trip"));
        // An album_items row links the playlist's numeric id to the take's numeric id.
        assertTrue(AccountBench.await(() -> store.first("album_items", x -> x.i("album_id") == album.i("id") && x.i("item_id") == morning.i("id")) != null));

        // the new playlist's own screen; deleted from it (the more button's options sheet), once confirmed, it is gone and the screen closes
        com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity detail = Robolectric.buildActivity(
                com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity.class, Shadows.shadowOf(create).getNextStartedActivity()).setup().get();
        // The detail screen is built from the intent the create screen started, and its playlist
        // value stays null until loaded.
        assertTrue(AccountBench.await(() -> detail.getViewModel().playlist.getValue() != null));
        // the owner's add button opens the add-recordings screen for this playlist, which stays open and adds a tapped recording
        AccountBench.userTap(detail.findViewById(R.id.btnAddRecording));
        Intent add = Shadows.shadowOf(detail).getNextStartedActivity();
        // The add screen receives the playlist by its uid string, not by its numeric id.
        assertEquals(album.s("uid"), add.getStringExtra("playlist_id"));
        com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistRecordingAddActivity adder = Robolectric.buildActivity(
                com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistRecordingAddActivity.class, add).setup().get();
        RecyclerView takes = AccountBench.find(adder.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(AccountBench.await(() -> adder.getPlaylistViewModel().playlist.getValue() != null && AccountBench.rowWith(takes, "Evening take") != null));
        AccountBench.userTap(AccountBench.rowWith(takes, "Evening take").findViewById(R.id.btnAdd));
        assertTrue(AccountBench.await(() -> store.first("album_items", x -> x.i("album_id") == album.i("id") && x.i("item_id") == evening.i("id")) != null));
        assertTrue(!adder.isFinishing());
        AccountBench.userTap(detail.binding.shareIcon); // play the playlist: the player service starts
        // The started service is read from the application's shadow, where Robolectric records it
        // instead of running it.
        assertEquals(com.fenmevik.karaoke.service.MediaService.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        AccountBench.userTap(detail.findViewById(R.id.btnMore));
        android.app.Dialog[] sheet = new android.app.Dialog[1];
        // The options sheet is taken as the latest dialog, and only once it is showing and holds
        // the delete item.
        assertTrue(AccountBench.await(() -> (sheet[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog()) != null
                && sheet[0].isShowing() && sheet[0].findViewById(R.id.menuDelete) != null));
        AccountBench.userTap(sheet[0].findViewById(R.id.menuDelete));
        // Delete asks for confirmation in an AlertDialog, and its positive button confirms.
        AccountBench.userTap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Both must hold: the albums row is gone and the detail screen is finishing.
        assertTrue(AccountBench.await(() -> store.get("albums", album.i("id")) == null && detail.isFinishing()));
    }

    /**
     * A user who does not own a playlist opens it, sees its name and its take, and subscribes. The
     * follow control's caption must then read the unfollow title.
     */
    @Test
    public void aVisitorSubscribesToSomeonesPlaylist() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Store store = CoreTestSettings.BACKEND.store;
        Store.Rec curator = PlayingJobs.user("Playlist Owner");
        // The playlist is inserted straight into the store, owned by another user, with a uid made
        // distinct by System.nanoTime(). This happens before the visitor signs in.
        Store.Rec album = store.insert("albums", new Store.Rec().p("uid", "pl" + System.nanoTime()).p("user_id", curator.i("id")).p("name", "Evening songs").p("privacy", 0).p("view_count", 0));
        store.insert("album_items", new Store.Rec().p("album_id", album.i("id")).p("item_id", PlayingJobs.recording(curator.i("id"), 2, "Harbour lights").i("id")));
        int me = PlayingJobs.signIn("Listener");
        com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity detail = Robolectric.buildActivity(
                com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity.class,
                com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity.Companion.createIntent(context, album.i("id"), album.s("uid"), false)).setup().get();
        assertTrue(AccountBench.await(() -> detail.getViewModel().playlist.getValue() != null));
        // the visitor sees the playlist's name and its recordings, not an empty playlist
        View screen = detail.getWindow().getDecorView();
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Evening songs") && AccountBench.rowWith(detail.binding.recyclerView, "Harbour lights") != null));
        AccountBench.userTap(detail.findViewById(R.id.followControl));
        // The subscription row is keyed by the playlist's numeric id and the visitor's id.
        assertTrue(AccountBench.await(() -> store.first("album_subscriptions", x -> x.i("album_id") == album.i("id") && x.i("user_id") == me) != null));
        // contentEquals compares the resource string with the TextView's CharSequence whatever
        // type that text has.
        assertTrue(AccountBench.await(() -> detail.getString(R.string.title_unfollow).contentEquals(((android.widget.TextView) detail.findViewById(R.id.captionIcon)).getText())));
    }

    /**
     * From the playing screen, three header views must like the take, follow its singer and open
     * the share popup.
     */
    @Test
    public void likeFollowAndShareFromThePlayingScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int me = PlayingJobs.signIn("Supporter");
        Store.Rec singer = PlayingJobs.user("Liked Singer");
        Store.Rec rec = PlayingJobs.recording(singer.i("id"), 5, "Song worth a like");
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class,
                PlayingActivity.Companion.newIntent(context, rec.i("id"), null, 0, 0, new java.util.ArrayList<>(), false, false, null)).setup().get();
        // The presses start only after the view model holds the loaded recording.
        assertTrue(AccountBench.await(() -> playing.getViewModel().getRecording().getValue() != null));
        Store store = CoreTestSettings.BACKEND.store;
        // A press on the header's controls layout must add a likes row whose likeable_id is this
        // take.
        AccountBench.userTap(playing.binding.header.controlsLayout);
        assertTrue(AccountBench.await(() -> store.first("likes", l -> l.i("user_id") == me && l.i("likeable_id") == rec.i("id")) != null));
        // A press on the cover image must add a follows row from the user to the take's singer.
        AccountBench.userTap(playing.binding.header.coverImage);
        assertTrue(AccountBench.await(() -> store.first("follows", f -> f.i("follower_id") == me && f.i("user_id") == singer.i("id")) != null));
        // A press on the bottom layout must add a fragment tagged "share_popup".
        AccountBench.userTap(playing.binding.header.bottomLayout);
        assertTrue(AccountBench.await(() -> playing.getSupportFragmentManager().findFragmentByTag("share_popup") != null));
    }
}
