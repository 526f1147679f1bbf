/*
 * Keeps one started RequestQueue per process, with no cache, shared by every instance. Requests
 * carry a tag so a group can be cancelled together, and synchronousRequest turns a request into a
 * blocking call through a RequestFuture.
 */
package com.lorvinia.rubicko;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.RequestFuture;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

public class VolleyWrappers {
    private static RequestQueue sharedQueue;
    private static Context queueContext;

    private final RequestQueue requestQueue;

    public VolleyWrappers(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (VolleyWrappers.class) {
            // The queue is built once for the application context. If a different context appears,
            // the old queue is stopped, ending its dispatcher threads, before a new one replaces
            // it. The class lock keeps two constructors from building two queues.
            if (queueContext != appContext) {
                if (sharedQueue != null) {
                    sharedQueue.stop();
                }
                queueContext = appContext;
                sharedQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
                sharedQueue.start();
            }
            requestQueue = sharedQueue;
        }
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }

    public void cancelPendingRequests(String tag) {
        requestQueue.cancelAll(tag);
    }

    // Blocks until the answer is delivered (on the main thread): never call it from the main thread.
    public JSONObject synchronousRequest(String url, String tag) throws Exception {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, null, future, future), tag);
        // Waits at most 15 seconds, then throws TimeoutException; a failed request surfaces as an
        // ExecutionException.
        return future.get(15, TimeUnit.SECONDS);
    }
}
