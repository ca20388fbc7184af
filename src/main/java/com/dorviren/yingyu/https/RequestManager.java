/*
 * Builds each request's URL from Urls.BASE_URL plus a path and query parameters, then runs it
 * through one shared get(). get() queues the call, parses the body as the given Result type and
 * passes the outcome to the caller's listener through a main-thread Handler. The four public
 * methods differ only in the path, the parameters and which listener methods receive the outcome.
 * One instance is shared, so every request reuses the same client, parser and handler.
 */
package com.dorviren.yingyu.https;

import android.os.Handler;
import android.os.Looper;

import com.dorviren.yingyu.entity.CompositionDetail;
import com.dorviren.yingyu.entity.CompositionKind;
import com.dorviren.yingyu.entity.CompostionList;
import com.dorviren.yingyu.entity.News;
import com.dorviren.yingyu.entity.Result;
import com.dorviren.yingyu.https.listener.OnCompositionDetailListener;
import com.dorviren.yingyu.https.listener.OnCompositionKindListener;
import com.dorviren.yingyu.https.listener.OnCompositionListListener;
import com.dorviren.yingyu.https.listener.OnNewsListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the server through OkHttp and parses its replies with Gson. Every callback arrives later
 * on the main thread: a reply with code 1 as success, a reply with code 0 as a failure with code 0,
 * and a failed connection or a bad reply as a failure with a non-zero code.
 */
public class RequestManager {
    private static RequestManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * Posts to the main looper, so listener methods may touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so two threads asking at the same time get the same instance.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void compositionKind(OnCompositionKindListener listener) {
        get(url(Urls.COMPOSITION_KINDS), CompositionKind.class,
                listener::onCompositionKindSuccess, listener::onCompositionKindFail);
    }

    /**
     * refresh is not sent to the server; it is passed back unchanged to either listener method, so
     * the caller can tell which request answered.
     */
    public void compositionList(int page, int gradeId, int wordId, int typeId, int levelId, int refresh, OnCompositionListListener listener) {
        HttpUrl url = url(Urls.COMPOSITION_LIST).newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("gradeId", String.valueOf(gradeId))
                .addQueryParameter("wordId", String.valueOf(wordId))
                .addQueryParameter("typeId", String.valueOf(typeId))
                .addQueryParameter("levelId", String.valueOf(levelId))
                .build();
        get(url, CompostionList.class, list -> listener.onCompositionListSuccess(refresh, list),
                (code, msg) -> listener.onCompositionListFail(code, msg, refresh));
    }

    public void compositionDetail(int id, OnCompositionDetailListener listener) {
        HttpUrl url = url(Urls.COMPOSITION_DETAIL).newBuilder().addQueryParameter("id", String.valueOf(id)).build();
        get(url, CompositionDetail.class, listener::onCompositionDetailSuccess, listener::onCompositionDetailFail);
    }

    public void news(String type, OnNewsListener listener) {
        HttpUrl url = url(Urls.NEWS).newBuilder().addQueryParameter("type", type).build();
        get(url, News.class, listener::onNewsSuccess, listener::onNewsFail);
    }

    /**
     * resolve() treats the path as relative to the base: a base path /api/ with news gives
     * /api/news, but a base path /api gives /news, so BASE_URL needs its trailing slash.
     */
    private HttpUrl url(String path) {
        return HttpUrl.get(Urls.BASE_URL).resolve(path);
    }

    private <T extends Result<?>> void get(HttpUrl url, Class<T> type, Consumer<T> success, BiConsumer<Integer, String> fail) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed connection reports -1 with the exception's message.
                handler.post(() -> fail.accept(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays null if the body cannot be read or parsed.
                T result = null;
                try {
                    // string() reads the whole body into memory before parsing.
                    result = gson.fromJson(response.body().string(), type);
                } catch (Exception e) {
                    // An unreadable reply is reported below like a failed request.
                } finally {
                    // Closed in finally, so the connection is released even when reading or
                    // parsing throws.
                    response.close();
                }
                // Copied into a final local so the lambda can capture it.
                T reply = result;
                handler.post(() -> {
                    if (reply == null) {
                        // A null reply with HTTP 200 means the body did not parse and reports -2;
                        // any other status reports that status, for example 404, with the status
                        // message.
                        fail.accept(response.code() == 200 ? -2 : response.code(), response.message());
                    } else if (reply.getCode() == 1) {
                        success.accept(reply);
                    } else {
                        // Any code other than 1, not only 0, ends here and is reported as 0 with
                        // the server's message.
                        fail.accept(0, reply.getMsg());
                    }
                });
            }
        });
    }
}
