/*
 * Mirrors the assets filter folder into the app's files folder and builds the shared filter list
 * from the asset names. getFilterDir is synchronized, so copying and list filling happen one
 * caller at a time, and the public static list is the state the callers share.
 */
package filter;

import android.content.Context;
import android.content.res.AssetManager;

import model.FilterItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera filters: "none" first, then every description the app ships under assets/filters. getFilterDir copies
 * the shipped descriptions to the app's files (only those not there yet), fills the list once, and returns the folder.
 */
public final class FilterRepository {
    public static final String ASSET_DIR = "filters";
    public static final List<FilterItem> filters = new ArrayList<>();

    private FilterRepository() {
    }

    public static synchronized String getFilterDir(Context context) {
        File dir = new File(context.getFilesDir(), ASSET_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        AssetManager assets = context.getAssets();
        String[] names;
        try {
            names = assets.list(ASSET_DIR);
        } catch (IOException e) {
            names = null;
        }
        if (names == null) {
            names = new String[0];
        }
        for (String name : names) {
            File target = new File(dir, name);
            // An existing file is never overwritten, even when the asset's content differs.
            if (target.exists()) {
                continue;
            }
            try (InputStream in = assets.open(ASSET_DIR + "/" + name); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A failed copy removes the partial file, so the next call copies it again instead
                // of skipping it as present.
                target.delete();
            }
        }
        // Entries come from the asset names, not from the copies, so a name whose copy failed is
        // still listed; with no assets the list holds only "none".
        if (filters.isEmpty()) {
            filters.add(new FilterItem("none"));
            for (String name : names) {
                filters.add(new FilterItem(name));
            }
        }
        return dir.getAbsolutePath();
    }
}
