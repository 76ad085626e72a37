package com.squareup.picasso;

import android.net.NetworkInfo;
import android.os.Handler;

import connection.RealCall;

import http.CacheControl;
import app.player.youtube.HttpClient;
import http.HttpRequest;
import http.Response;
import http.ResponseBody;

/**
 * Loads http and https URIs through the HTTP client and maps the network policy onto a
 * Cache-Control header.
 */
public final class NetworkRequestHandler extends RequestHandler {

    static final String SCHEME_HTTP = "http";
    static final String SCHEME_HTTPS = "https";

    /**
     * Returned by getRetryCount. shouldRetry below decides whether a retry happens at all.
     */
    private static final int RETRY_COUNT = 2;
    public final Downloader client;
    public final Stats stats;

    public NetworkRequestHandler(Downloader client, Stats stats) {
        this.client = client;
        this.stats = stats;
    }

    @Override public boolean canHandleRequest(Request data) {
        // HTTP 또는 HTTPS 프로토콜로 시작하는 uri 인지 체크한다.
        String scheme = data.uri.getScheme();
        return (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme));
    }

    @Override public int getRetryCount() {
        return RETRY_COUNT;
    }

    // 네트워크 정보가 없거나 연결된 상태이면 재시도한다.
    @Override public boolean shouldRetry(NetworkInfo info) {
        // An unknown network state (null) is treated as worth retrying.
        return info == null || info.isConnected();
    }

    @Override public Result load(Request data, int networkPolicy) throws ContentLengthException, ResponseException {
        // 네트워크 정책에 따라 Cache-Control 을 정한다.
        CacheControl cacheControl = null;
        // A policy of 0 sends no Cache-Control header, so the client's default caching applies.
        if (networkPolicy != 0) {
            // Offline-only takes precedence over the separate read and write flags.
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE; // 캐시만 사용한다.
            } else {
                // 캐시정보의 사용 여부를 제어하기 위한 CacheControl 을 설정한다.
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache = true; // 디스크 캐시를 읽지 않는다.
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore = true; // 디스크 캐시에 쓰지 않는다.
                }
                cacheControl = builder.build(); // CacheControl 을 build 한다.
            }
        }

        // Request 값을 생성한다.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url(data.uri.toString());
        if (cacheControl != null) {
            String cacheControlRaw = cacheControl.toString();
            // An empty directive string removes any Cache-Control header instead of sending an
            // empty one.
            if (cacheControlRaw.length() == 0) {
                builder.headers.removeAll("Cache-Control");
            } else {
                builder.header("Cache-Control", cacheControlRaw);
            }
        }
        HttpRequest request = builder.build();

        // 서버로부터 데이터를 가져온다.
        HttpClient httpClient = (HttpClient) ((OkHttp3Downloader) client).client;
        Response response = new RealCall(httpClient, request, false).execute();
        ResponseBody body = response.body;

        // 응답이 성공적이지 않은 경우 에러를 던진다(thrown).
        if (!response.isSuccessful()) {
            // The body is closed before throwing, so the failed response does not keep its
            // resources open.
            body.close();
            throw new ResponseException(response.code);
        }

        // 캐시 응답이 없으면 네트워크에서 받은 응답이다.
        LoadedFrom loadedFrom = response.cacheResponse == null ? LoadedFrom.NETWORK : LoadedFrom.DISK;

        // 디스크에서 받은 응답의 길이가 0이면 에러를 던진다(thrown).
        if (loadedFrom == LoadedFrom.DISK && body.contentLength() == 0) {
            // Only cached responses are rejected for zero length. A zero-length network response
            // passes through.
            body.close();
            throw new ContentLengthException("Received response with 0 content-length header.");
        }
        // A network response with a non-positive length, such as an unknown length, is not
        // reported to stats.
        if (loadedFrom == LoadedFrom.NETWORK && body.contentLength() > 0) {
            // 다운로드된 바이트 수를 통계 핸들러에 알린다.
            long contentLength = body.contentLength();
            Handler handler = stats.handler;
            // The downloaded byte count is sent as the message object.
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(contentLength)));
        }
        return new Result(body.source(), loadedFrom);
    }
}
