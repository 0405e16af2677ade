/*
 * Sends HTTP requests that carry the user's access token through OkHttp and passes the results to
 * an HttpCallBack. A lazily created singleton holds a Gson instance and a client. Each request
 * method adds the token as the Authorization header and logs the URL with the token masked. It
 * then enqueues the call on a newly built client with 20-second timeouts, so callbacks run on
 * OkHttp worker threads rather than the UI thread. A 200 response has its body read and, for GET
 * and POST, its JSON "data" field unpacked into a list, a single object or the raw text. Any other
 * status goes to onFailure with that code, transport errors go to onFailure with -1, and the
 * nested trust manager and hostname verifier defer to the platform defaults.
 */
package com.app.chuanghehui.social.net;

import android.annotation.SuppressLint;

import com.app.chuanghehui.commom.utils.UserController;
import com.google.gson.Gson;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpClientManager {

    /**
     * Created on the first getmInstance call and reused afterwards; the request methods reach
     * initOkHttpClient through it.
     */
    private static OkHttpClientManager mInstance;
    /**
     * Built once in the constructor; the request methods below build a separate client for each
     * call instead of using this one.
     */
    public final OkHttpClient client;
    /**
     * Shared by getObject and the POST parsers to turn JSON text into objects.
     */
    private Gson gson;

    public static class TrustAllHostnameVerifier implements HostnameVerifier {

        public boolean verify(String hostname, SSLSession session) {
            // Passes the decision to the platform's default verifier, so a host name is accepted
            // only when the default check accepts it.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

    }

    /**
     * Wraps the first X509TrustManager produced by the default TrustManagerFactory initialised
     * with a null KeyStore, which on Android means the system trust store.
     */
    private static class TrustAllManager implements X509TrustManager {

        private final X509TrustManager delegate;

        private TrustAllManager() {
            X509TrustManager found = null;
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        found = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                // With no delegate, every client and server check below throws
                // CertificateException, so no TLS handshake through this manager can succeed.
                found = null;
            }
            this.delegate = found;
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            delegate.checkClientTrusted(chain, authType);
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            delegate.checkServerTrusted(chain, authType);
        }

        public X509Certificate[] getAcceptedIssuers() {
            // An empty array rather than null when no delegate exists, so callers can iterate the
            // result without a null check.
            return delegate == null ? new X509Certificate[0] : delegate.getAcceptedIssuers();
        }
    }

    /**
     * onFailure receives the HTTP status code, or -1 for transport or parse errors; onResponse
     * receives a String, a List or a parsed object depending on the method and the response shape.
     */
    public interface HttpCallBack<A> {

        void onFailure(int code);

        void onResponse(A response);

    }

    public static OkHttpClientManager getmInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }

        return mInstance;
    }

    private OkHttpClientManager() {
        this.client = this.initOkHttpClient();
        this.gson = new Gson();
    }

    /**
     * Returns null instead of throwing when Gson cannot parse the text, so lists built from it in
     * getNet may contain null entries.
     */
    private <T> T getObject(String json, Type type) {
        T t;
        try {
            t = this.gson.fromJson(json, type);
        } catch (Exception e) {
            t = null;
            e.printStackTrace();
        }
        return t;
    }

    @SuppressLint({"TrulyRandom"})
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSFactory = null;
        try {
            // If any step throws, the exception is swallowed and the method returns null, so
            // callers must check the factory before use.
            SSLContext sc = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered; server certificates
            // are judged by TrustAllManager, which uses the system trust store.
            sc.init(null,  new TrustManager[]{new TrustAllManager()}, new SecureRandom());
            sSFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return sSFactory;
    }

    private OkHttpClient initOkHttpClient() {
        // Only the read and connect timeouts are set; write and call timeouts stay at OkHttp's
        // defaults.
        return new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).connectTimeout(20, TimeUnit.SECONDS).build();
    }

    public void callNetDelete(final String url, final HttpCallBack mCallback) {
        // An empty form body is attached because the DELETE is sent with a body rather than as a
        // bare delete().
        FormBody requestBody = new FormBody.Builder().build();
        final Request rBuilder = new Request.Builder().url(url).addHeader("Authorization", UserController.INSTANCE.getUserInfo().getAccessToken()).delete(requestBody).build();
        Logger.d("start request url====" + url, new Object[0]);
        // The token itself is never logged; only a masked marker is written.
        Logger.d("Authorization====***", new Object[0]);
        // Each call builds a new client through initOkHttpClient rather than reusing the client
        // field, so the 20-second timeouts apply per request.
        OkHttpClientManager.getmInstance().initOkHttpClient().newCall(rBuilder).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                mCallback.onFailure(-1);
            }

            public void onResponse(Call call, Response response){
                // Only status 200 counts as success; a 201 or 204, for example, is reported
                // through onFailure with that code.
                if (response.code() == 200) {
                    try {
                        String jsonValue;
                        if(response.body() != null) {
                            jsonValue = response.body().string();
                        }else{
                            jsonValue = null;
                        }
                        // The raw body text, or null when there is no body, is passed to
                        // onResponse; if reading the body throws IOException it is only printed
                        // and neither callback is called.
                        mCallback.onResponse(jsonValue);
                        Logger.d("response====" + jsonValue, new Object[0]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    mCallback.onFailure(response.code());
                    Logger.d("onFailure====" + response.toString(), new Object[0]);
                }
            }
        });
    }

    /**
     * Decodes each "data" element with the given Type, so the caller chooses the element class; a
     * single-object response is decoded with the same Type.
     */
    public <T> void getNet(String url, final Type type, final HttpCallBack mCallback) {
        Request rBuilder = new Request.Builder().url(url).addHeader("Authorization", UserController.INSTANCE.getUserInfo().getAccessToken()).build();
        Logger.d("start request url====" + url, new Object[0]);
        Logger.d("Authorization====***", new Object[0]);
        OkHttpClientManager.getmInstance().initOkHttpClient().newCall(rBuilder).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                mCallback.onFailure(-1);
            }

            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    List<T> list = new ArrayList();
                    try {
                        String jsonValue;
                        if(response.body() != null) {
                            jsonValue = response.body().string();
                        }else{
                            jsonValue = null;
                        }
                        // The body must be a JSON object; a top-level array or non-JSON text
                        // throws JSONException and is reported as onFailure(-1).
                        JSONObject jSONObject = new JSONObject(jsonValue);
                        // Top-level array case: {"data":[{..},{..}]} yields a List of two
                        // elements, each decoded separately through getObject.
                        Object jArray = jSONObject.optJSONArray("data");
                        if (jArray != null) {
                            list.clear();
                            for (int i = 0; i < ((JSONArray) jArray).length(); i++) {
                                list.add(OkHttpClientManager.this.getObject(((JSONArray) jArray).get(i).toString(), type));
                            }
                            mCallback.onResponse(list);
                        } else {
                            // When "data" is neither an array nor an object, for example a string,
                            // a number or absent, the callback gets an empty string.
                            JSONObject jO = jSONObject.optJSONObject("data");
                            if (jO == null) {
                                mCallback.onResponse("");
                                return;
                            }
                            // Nested case: {"data":{"data":[..]}} unwraps the inner array, as used
                            // by paged responses wrapped in an outer object.
                            JSONArray jArray2 = jO.optJSONArray("data");
                            if (jArray2 != null) {
                                list.clear();
                                for (int i2 = 0; i2 < jArray2.length(); i2++) {
                                    list.add(OkHttpClientManager.this.getObject(jArray2.get(i2).toString(), type));
                                }
                                mCallback.onResponse(list);
                                Logger.d("response=====" + jO.toString(), new Object[0]);
                            } else if (jO != null) {
                                // An object without an inner "data" array is decoded as one value
                                // of the given Type.
                                Object t = OkHttpClientManager.this.getObject(jO.toString(), type);
                                mCallback.onResponse(t);
                                Logger.d("response=====" + jO.toString(), new Object[0]);
                            } else {
                                mCallback.onResponse("");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mCallback.onFailure(-1);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        mCallback.onFailure(-1);
                    }
                } else {
                    mCallback.onFailure(response.code());
                    Logger.d("onFailure====" + response.toString(), new Object[0]);
                }
            }
        });
    }

    /**
     * An IdentityHashMap lets two keys with the same text but different String instances coexist,
     * so the same field name can be sent as several form parts.
     */
    public void postMultiNet(String url, IdentityHashMap<String, String> params, final HttpCallBack mCallback) {
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                // Each value is sent as a plain text part; no file parts are added here.
                requestBodyBuilder.addFormDataPart(key, params.get(key));
            }
        }
        Request rBuilder = new Request.Builder().url(url).addHeader("Authorization", UserController.INSTANCE.getUserInfo().getAccessToken()).post(requestBodyBuilder.build()).build();
        Logger.d("start request url====" + url, new Object[0]);
        Logger.d("Authorization====***", new Object[0]);
        // The whole parameter map is logged, unlike the token.
        Logger.d("params====" + params, new Object[0]);
        OkHttpClientManager.getmInstance().initOkHttpClient().newCall(rBuilder).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                mCallback.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    List<Object> list = new ArrayList();
                    // A missing body makes requireNonNull throw NullPointerException; an
                    // IOException while reading leaves this method and goes back to OkHttp without
                    // calling either callback.
                    String str = Objects.requireNonNull(response.body()).string();
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        Object jArray = jSONObject.optJSONArray("data");
                        if (jArray != null) {
                            list.clear();
                            for (int i = 0; i < ((JSONArray) jArray).length(); i++) {
                                // Decoding to Object.class makes Gson produce generic values: maps
                                // for objects, lists for arrays, Double for numbers and String for
                                // text.
                                list.add(gson.fromJson(((JSONArray) jArray).get(i).toString(), Object.class));
                            }
                            mCallback.onResponse(list);
                            Logger.d("response=====" + str, new Object[0]);
                        } else {
                            JSONObject jO = jSONObject.optJSONObject("data");
                            if (jO != null) {
                                Object t = gson.fromJson(jO.toString(), Object.class);
                                mCallback.onResponse(t);
                                Logger.d("response====" + jO.toString(), new Object[0]);
                            } else {
                                // When "data" is neither an array nor an object, the whole raw
                                // body string is returned instead of an empty string as in getNet.
                                mCallback.onResponse(str);
                                Logger.d("response====" + str, new Object[0]);
                            }
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        mCallback.onFailure(-1);
                    }
                } else {
                    mCallback.onFailure(response.code());
                    Logger.d("onFailure====" + response.toString(), new Object[0]);
                }
            }
        });
    }

    /**
     * Sends the parameters as a URL-encoded form; response handling matches postMultiNet.
     */
    public void postNet(String url, Map<String, String> params, final HttpCallBack mCallback) {
        FormBody.Builder formBody = new FormBody.Builder();
        if (params != null) {
            for (String key : params.keySet()) {
                // A key whose value is null makes requireNonNull throw NullPointerException before
                // any request is built.
                formBody.add(key, Objects.requireNonNull(params.get(key)));
            }
        }
        Request rBuilder = new Request.Builder().url(url).addHeader("Authorization", UserController.INSTANCE.getUserInfo().getAccessToken()).post(formBody.build()).build();
        Logger.d("start request url====" + url, new Object[0]);
        Logger.d("Authorization====***", new Object[0]);
        Logger.d("params====" + params, new Object[0]);
        OkHttpClientManager.getmInstance().initOkHttpClient().newCall(rBuilder).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                mCallback.onFailure(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    List<Object> list = new ArrayList();
                    String str = Objects.requireNonNull(response.body()).string();
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        Object jArray = jSONObject.optJSONArray("data");
                        if (jArray != null) {
                            list.clear();
                            for (int i = 0; i < ((JSONArray) jArray).length(); i++) {
                                list.add(gson.fromJson(((JSONArray) jArray).get(i).toString(), Object.class));
                            }
                            mCallback.onResponse(list);
                            Logger.d("response=====" + str, new Object[0]);
                        } else {
                            JSONObject jO = jSONObject.optJSONObject("data");
                            if (jO != null) {
                                Object t = gson.fromJson(jO.toString(), Object.class);
                                mCallback.onResponse(t);
                                Logger.d("response====" + jO.toString(), new Object[0]);
                            } else {
                                mCallback.onResponse(str);
                                Logger.d("response====" + str, new Object[0]);
                            }
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        mCallback.onFailure(-1);
                    }
                } else {
                    mCallback.onFailure(response.code());
                    Logger.d("onFailure====" + response.toString(), new Object[0]);
                }
            }
        });
    }

    /**
     * Returns a new client with every OkHttp default, separate from the singleton's client and
     * without the 20-second timeouts set in initOkHttpClient.
     */
    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Use the platform's default certificate and host name checks
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            return builder.build();
        } catch (Exception e) {
            // Any exception from building is rethrown unchecked, so callers get a client or an
            // exception, never null.
            throw new RuntimeException(e);
        }
    }
}
