/*
 * Scans the pack directories listed by the coordinator's PackStorage and keeps those whose pack
 * path has an assets directory. Each kept name is then mapped to a version value read from disk.
 * The map is handed to the ProbeContinuation from the coordinator's service provider. The returned
 * task gets success and failure callbacks that run on the executor obtained from the coordinator's
 * LazyValue.
 */
package app.util;

import app.internal.InternalLogger;
import app.internal.LazyValue;
import app.tasks.TaskSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Finds the installed packs that have an assets directory, looks up the latest
 * version of each and submits the result.
 */
public final class InstalledPacksScanner implements Runnable {

  public final PackScanCoordinator scanTask;

  public InstalledPacksScanner(PackScanCoordinator scanTask) {
    this.scanTask = scanTask;
  }

  @Override
  public final void run() {
    PackScanCoordinator scanner = this.scanTask;
    LazyValue mainThreadRunner = scanner.executor;
    ProbeContinuation probe = (ProbeContinuation) scanner.serviceProvider.get();
    PackStorage manifestHelper = scanner.storage;

    HashMap results = new HashMap();
    InternalLogger entryRunner = PackStorage.logger;
    HashMap indexedEntries = new HashMap();
    try {
        // An IOException ends the loop at that point; entries indexed before it are kept and are
        // still reported.
        for (File entry : (ArrayList<File>) manifestHelper.listPackDirectories()) {
            String path1 = manifestHelper.getPackPath(entry.getName());
            PackLocation validEntry = null;
            // A null path skips the directory without any log entry.
            if (path1 != null) {
                File newEntry = new File(path1, "assets");
                if (!newEntry.isDirectory()) {
                    entryRunner.logError("Failed to find assets directory: %s", newEntry);
                } else {
                    String canonicalPath = newEntry.getCanonicalPath();
                    validEntry = new PackLocation(0, path1, canonicalPath);
                }
            }
            if (validEntry != null) {
                indexedEntries.put(entry.getName(), validEntry);
            }
        }
    } catch (IOException e) {
        entryRunner.logError("Could not process directory while scanning installed packs: %s", e);
    }
    for (String packName : (Set<String>) indexedEntries.keySet()) {
        // Two lookups are made. The latest version under packs/<name> picks a subdirectory,
        // narrowed to int for its name, and the latest version inside that subdirectory becomes
        // the reported value; a first result of 3 reads packs/<name>/3.
        long dir = PackStorage.findLatestVersion(new File(manifestHelper.getPacksDirectory(), packName));
        File packRoot = new File(manifestHelper.getPacksDirectory(), packName);
        File subDir = new File(packRoot, String.valueOf((int) dir));
        results.put(packName, PackStorage.findLatestVersion(subDir));
    }
    TaskSource check = probe.submitPackVersions(results);
    check.addSuccessListener((Executor) mainThreadRunner.get(), new InstalledPacksCallback(manifestHelper));
    check.addFailureListener((Executor) mainThreadRunner.get(), new InstalledPacksErrorCallback());
  }
}
