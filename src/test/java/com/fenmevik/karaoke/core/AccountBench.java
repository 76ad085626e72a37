package com.fenmevik.karaoke.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Test bench of the account jobs: people act on the backend stand-in over HTTP; the app user is signed in through the app's prefs. */
public final class AccountBench {
    private AccountBench() {
    }

    /** Calls the backend stand-in's REST API as the holder of token (null: anonymous); form is key, value, key, value... */
    public static JsonObject call(String method, String path, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int k = 0; k + 1 < form.length; k += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(form[k], "UTF-8")).append('=').append(URLEncoder.encode(form[k + 1], "UTF-8"));
        }
        String url = CoreTestSettings.apply() + path.replaceFirst("^/?v1/", "");
        if (method.equals("GET") && body.length() > 0) url += "?" + body;
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Accept", "application/json");
        if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
        if (!method.equals("GET")) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = http.getResponseCode();
        try (InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            JsonObject reply = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            reply.addProperty("http_code", code);
            return reply;
        }
    }

    /** Signs a person up (or in) through the stand-in's Google login; the user object with its access_token. */
    public static JsonObject person(String googleId, String name) throws Exception {
        return call("POST", "v1/auth/google/login", null, "gg_user_id", googleId, "full_name", name, "token", googleId)
                .getAsJsonObject("results");
    }

    /** Saves the person as the app's signed-in user, as the login screen leaves it (user JSON, the token in the secure and plain stores). */
    public static void signIn(Context context, JsonObject user) {
        context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("current_user", user.toString())
                .putString("access_token", user.get("access_token").getAsString()).commit();
        prefs.SecurePreferences.putString("access_token", user.get("access_token").getAsString()); // as the login screen stores it
    }

    /**
     * A fresh install for each test: the app keeps its secure store and saved-account list in static fields that outlive
     * one test's application in this JVM, so they are emptied as a new install would find them.
     */
    public static void freshDevice() {
        if (prefs.SecurePreferences.preferences != null) prefs.SecurePreferences.preferences.edit().clear().commit();
        com.fenmevik.karaoke.data.common.AccountStore.cachedAccounts = null;
    }

    /** Runs the main looper (and the app's background network work) until the condition holds or about 15 s pass. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int k = 0; k < 150; k++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /**
     * A user's tap: more than a second after the last one (the app's click listeners drop quicker taps), then the main looper
     * runs. The control must be one a user can find and reach ({@link #unreachable}); a miss fails the test with its id and layout.
     */
    public static void userTap(android.view.View view) {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1100));
        String miss = unreachable(view);
        if (miss != null) throw new AssertionError("a user can't tap " + describe(view) + " in " + layoutOf(view) + ": " + miss);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A click on view wherever it stands, unchecked: a mistake step's tap on a control the app hides (the runs use it too). */
    public static void tap(android.view.View view) {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1100));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Why a user could not see or reach view, or null: it and its parents are shown, it has a size, some of it lies inside
     * every parent (or a parent scrolls to it), a touch at the centre of its seen part goes to it or to a view inside it, and
     * it shows a word, a picture or a switch.
     */
    static String unreachable(View view) {
        View root = view.getRootView();
        if (root.getParent() == null && !root.isLaidOut()) { // not in a window yet: laid out as its window would be
            android.util.DisplayMetrics display = view.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, display.widthPixels, display.heightPixels);
        }
        for (View v = view; v != null; v = parentOf(v)) {
            if (v.getVisibility() != View.VISIBLE) return describe(v) + (v.getVisibility() == View.GONE ? " is gone" : " is invisible");
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return "it has no size (" + view.getWidth() + "x" + view.getHeight() + ")";
        android.graphics.Rect part = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        boolean scrolled = false;
        for (View v = view, parent = parentOf(v); parent != null; v = parent, parent = parentOf(parent)) {
            part.offset(v.getLeft() - parent.getScrollX(), v.getTop() - parent.getScrollY());
            scrolled |= scrolls(parent);
            if (!part.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return scrolled ? null : "it lies outside " + describe(parent) + " and nothing scrolls to it";
            }
        }
        if (part.width() < 4 || part.height() < 4) return scrolled ? null : "it is cut to " + part.width() + "x" + part.height();
        View touched = touched(root, part.exactCenterX(), part.exactCenterY());
        if (touched != null && !inside(touched, view)) return "it lies under " + describe(touched);
        return showsSomething(view) ? null : "it shows no word or picture";
    }

    private static View parentOf(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    private static boolean scrolls(View view) {
        return view instanceof RecyclerView || view instanceof android.widget.ScrollView || view instanceof android.widget.HorizontalScrollView
                || view instanceof androidx.core.widget.NestedScrollView || view instanceof android.widget.AdapterView
                || view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
    }

    /** The clickable view that a touch at (x, y) in view's coordinates reaches: the topmost child first (by Z, then drawing order). */
    private static View touched(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int k = 0; k < group.getChildCount(); k++) children.add(group.getChildAt(k));
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ())); // stable: equal Z keeps drawing order, the last on top
            for (int k = 0; k < children.size(); k++) {
                View child = children.get(children.size() - 1 - k);
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) continue;
                View hit = touched(child, cx, cy);
                if (hit != null) return hit;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean inside(View view, View ancestor) {
        for (View v = view; v != null; v = parentOf(v)) if (v == ancestor) return true;
        return false;
    }

    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0 || view.getHeight() <= 0) return false;
        if (view instanceof android.widget.CompoundButton) return true;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText() != null && text.getText().toString().trim().length() > 0 && Color.alpha(text.getCurrentTextColor()) > 0) return true;
        }
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) if (showsSomething(((ViewGroup) view).getChildAt(k))) return true;
        }
        return false;
    }

    static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
    }

    private static java.util.Map<String, String> bindingLayouts;

    /** The layout file that view belongs to: its nearest binding's, as DataBinderMapperImpl creates that binding for it, else its screen. */
    static String layoutOf(View view) {
        if (bindingLayouts == null) {
            bindingLayouts = new java.util.HashMap<>();
            try {
                String mapper = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/java/com/fenmevik/karaoke/DataBinderMapperImpl.java")), StandardCharsets.UTF_8);
                java.util.regex.Matcher pair = java.util.regex.Pattern.compile("\"(layout/\\w+)_0\"\\.equals\\(tag\\)\\)\\s*\\{\\s*return new ([\\w.]+)\\(").matcher(mapper);
                while (pair.find()) bindingLayouts.put(pair.group(2).replaceAll(".*\\.", ""), pair.group(1) + ".xml");
            } catch (java.io.IOException e) {
                // no source tree: the binding's class names it
            }
        }
        for (View v = view; v != null; v = parentOf(v)) {
            androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.getBinding(v);
            if (binding != null) return bindingLayouts.getOrDefault(binding.getClass().getSimpleName(), binding.getClass().getSimpleName());
        }
        return view.getContext().getClass().getSimpleName();
    }

    /** The texts the user can see under root (shown TextViews). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) collect(group.getChildAt(k), out);
        }
    }

    public static boolean shows(View root, String text) {
        for (String t : texts(root)) if (t.contains(text)) return true;
        return false;
    }

    /** The shown row of the list whose texts contain text, scrolling through the list; null when none. */
    public static View rowWith(RecyclerView list, String text) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < Math.max(count, 1); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            for (int k = 0; k < list.getChildCount(); k++) {
                if (shows(list.getChildAt(k), text)) return list.getChildAt(k);
            }
        }
        return null;
    }

    /** The first view of the given class under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int k = 0; k < group.getChildCount(); k++) {
                T found = find(group.getChildAt(k), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first fragment of [type] among fragments and their children. */
    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentManager fragments, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
