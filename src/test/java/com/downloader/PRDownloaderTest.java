package com.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The download stand-in: a file is written in full, a missing one reports a server error, and a cancelled one leaves nothing behind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PRDownloaderTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private HttpServer server;
    private final byte[] body = new byte[300_000];
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void start() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/media/song.m4a", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.createContext("/media/slow.m4a", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, 0, 1000);
                out.flush();
                release.await(5, TimeUnit.SECONDS);
                out.write(body, 1000, body.length - 1000);
            } catch (Exception ignored) {
            }
        });
        server.createContext("/media/none.m4a", exchange -> { exchange.sendResponseHeaders(404, -1); exchange.close(); });
        server.start();
    }

    @After
    public void stop() { release.countDown(); server.stop(0); }

    private String url(String path) { return "http://127.0.0.1:" + server.getAddress().getPort() + path; }

    /** Runs the main looper until the latch opens, so the callbacks posted there arrive. */
    private static void await(CountDownLatch latch) throws InterruptedException {
        for (int i = 0; i < 500 && latch.getCount() > 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            latch.await(10, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void downloadsTheRecordingToTheFile() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Error> failed = new AtomicReference<>();
        PRDownloader.download(url("/media/song.m4a"), dir.getRoot().getPath() + "/songs", "song.m4a").build()
                .start(new OnDownloadListener() {
                    @Override public void onDownloadComplete() { done.countDown(); }
                    @Override public void onError(Error error) { failed.set(error); done.countDown(); }
                });
        await(done);
        assertEquals(0, done.getCount());
        assertEquals(null, failed.get());
        assertArrayEquals(body, java.nio.file.Files.readAllBytes(new File(dir.getRoot(), "songs/song.m4a").toPath()));
    }

    @Test
    public void aMissingFileIsAServerErrorAndLeavesNoFile() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Error> failed = new AtomicReference<>();
        PRDownloader.download(url("/media/none.m4a"), dir.getRoot().getPath(), "none.m4a").build()
                .start(new OnDownloadListener() {
                    @Override public void onDownloadComplete() { done.countDown(); }
                    @Override public void onError(Error error) { failed.set(error); done.countDown(); }
                });
        await(done);
        assertNotNull(failed.get());
        assertTrue(failed.get().isServerError());
        assertFalse(new File(dir.getRoot(), "none.m4a").exists());
    }

    @Test
    public void aCancelledDownloadDeletesItsPartialFileAndCallsNothingBack() throws Exception {
        CountDownLatch called = new CountDownLatch(1);
        File target = new File(dir.getRoot(), "slow.m4a");
        int id = PRDownloader.download(url("/media/slow.m4a"), dir.getRoot().getPath(), "slow.m4a").build()
                .start(new OnDownloadListener() {
                    @Override public void onDownloadComplete() { called.countDown(); }
                    @Override public void onError(Error error) { called.countDown(); }
                });
        for (int i = 0; i < 200 && !target.exists(); i++) Thread.sleep(10);
        PRDownloader.cancel(id);
        release.countDown();
        for (int i = 0; i < 200 && target.exists(); i++) Thread.sleep(10);
        await(called);
        assertFalse(target.exists());
        assertEquals(1, called.getCount());
    }
}
