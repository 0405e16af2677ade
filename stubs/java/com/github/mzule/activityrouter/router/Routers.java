// Stand-in for com.github.mzule.activityrouter:activityrouter (not served): the members this app calls.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the Activity mapped to a URL. The app fills the table with {@link #map}: a format is the
 * URL's host and path ("colleges", "course/:id"); a ":name" segment matches any value and is passed
 * to the Activity as a String extra, as are the URL's query parameters, and the whole URL is passed
 * as {@link #KEY_RAW_URL}. The scheme is not compared.
 */
public class Routers {
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";

    private static final List<Mapping> mappings = new ArrayList<>();

    private static class Mapping {
        final String[] segments;
        final Class<? extends Activity> activity;

        Mapping(String format, Class<? extends Activity> activity) {
            this.segments = split(format);
            this.activity = activity;
        }

        Intent match(Context context, Uri uri) {
            List<String> parts = new ArrayList<>();
            if (!TextUtils.isEmpty(uri.getHost())) parts.add(uri.getHost());
            parts.addAll(uri.getPathSegments());
            if (parts.size() != segments.length) return null;
            Intent intent = new Intent(context, activity);
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith(":")) {
                    intent.putExtra(segments[i].substring(1), parts.get(i));
                } else if (!segments[i].equals(parts.get(i))) {
                    return null;
                }
            }
            return intent;
        }
    }

    private static String[] split(String format) {
        String path = format;
        int scheme = path.indexOf("://");
        if (scheme >= 0) path = path.substring(scheme + 3);
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts.toArray(new String[0]);
    }

    /** Maps a URL format to the Activity it opens; later maps of the same format come after earlier ones. */
    public static synchronized void map(String format, Class<? extends Activity> activity) {
        mappings.add(new Mapping(format, activity));
    }

    public static boolean open(Context context, String url) {
        return open(context, Uri.parse(url), null);
    }

    public static boolean open(Context context, String url, RouterCallback callback) {
        return open(context, Uri.parse(url), callback);
    }

    public static boolean open(Context context, Uri uri) {
        return open(context, uri, null);
    }

    public static boolean open(Context context, Uri uri, RouterCallback callback) {
        if (callback != null && callback.beforeOpen(context, uri)) {
            return false;
        }
        Intent intent = resolve(context, uri);
        if (intent == null) {
            if (callback != null) callback.notFound(context, uri);
            return false;
        }
        try {
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (callback != null) callback.afterOpen(context, uri);
            return true;
        } catch (Throwable e) {
            if (callback != null) callback.error(context, uri, e);
            return false;
        }
    }

    /** The Intent that {@link #open} would start for the URL, or null when no format matches it. */
    public static synchronized Intent resolve(Context context, Uri uri) {
        for (Mapping mapping : mappings) {
            Intent intent = mapping.match(context, uri);
            if (intent == null) continue;
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
            intent.putExtra(KEY_RAW_URL, uri.toString());
            return intent;
        }
        return null;
    }
}
