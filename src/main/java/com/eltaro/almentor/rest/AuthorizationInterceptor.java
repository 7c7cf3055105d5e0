/*
 * Passes each request down the OkHttp chain and, when the answer is 401 or 403 for any URL other
 * than the token URL, refreshes the stored tokens and replays the request with a new Authorization
 * header. Several requests can fail at once, so they share a lock, the isTokenUpdated flag and a
 * counter. The first thread to get the lock does the refresh and sets the flag. Threads that get
 * the lock later see the flag and only replay. leaveRefreshGroup clears the flag once every member
 * of the group is done. With no refresh token, or when the refresh fails, the user is logged out
 * and the original response is returned.
 */
package com.eltaro.almentor.rest;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.model.TokenResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import timber.log.Timber;

public class AuthorizationInterceptor implements Interceptor {

    /**
     * Filled by App.component().inject at the start of every intercept call, so it is set before
     * any refresh logic reads it.
     */
    @Inject
    AuthController authController;
    /**
     * True once a refresh for the current group of failed requests has succeeded. It is read only
     * after the lock has been tried.
     */
    private boolean isTokenUpdated;
    private int counter;
    /**
     * Makes concurrent 401/403 handlers take turns, so only one of them calls generateFreshToken
     * per group.
     */
    private final ReentrantLock lock = new ReentrantLock();

    @NotNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Runs on every intercepted call, not once, so authController is re-injected each time.
        App.component().inject(this);
        Response mainResponse = chain.proceed(chain.request());

        if (mainResponse.code() != HttpURLConnection.HTTP_OK) {
            timber.log.Timber.e("before mainResponse %s", mainResponse);
        }
        // Compared with the failed request's URL so that a 401/403 from the token endpoint itself
        // does not start another refresh.
        HttpUrl tokenUrl = HttpUrl.get("https://api.course-portal.example/api/oauth/token");

        // Both 401 and 403 are treated as an expired access token.
        if ((mainResponse.code() == HttpURLConnection.HTTP_UNAUTHORIZED || mainResponse.code() == HttpURLConnection.HTTP_FORBIDDEN) && !mainResponse.request().url().equals(tokenUrl)) {

            //No refresh token means user never logged in, so requesting new accessToken is useless
            if (authController.getRefreshToken() == null) {
                authController.logout();
                return mainResponse;
            }

            // counter counts requests that entered the refresh path and have not yet been
            // replayed. makeNewRequest, or a refused or failed refresh, lowers it and clears
            // isTokenUpdated at zero, so a later group of failures refreshes again. Example: three
            // concurrent 401s raise it to 3, one thread refreshes, and after the third replay it is
            // back to 0 and the flag is false.
            synchronized (this) {
                counter++;
            }
            timber.log.Timber.e("before counter %s", counter);
            try {
                // The boolean from tryLock is not kept. After a 30 second timeout or an interrupt,
                // the thread goes on without the lock, which is why every unlock below first
                // checks isHeldByCurrentThread.
                lock.tryLock(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                timber.log.Timber.e(e);

            }

            timber.log.Timber.e("after counter %s", counter);
            timber.log.Timber.e("isTokenUpdated %s", isTokenUpdated);

            // Only the thread that finds the flag false refreshes. Threads queued behind it take
            // the else branch and reuse its tokens.
            if (!isTokenUpdated) {
                Response loginResponse = generateFreshToken();
                timber.log.Timber.e("loginResponse %s", loginResponse);
                if (loginResponse.isSuccessful()) {
                    try {
                        // The body can be read only once. getString and getLong throw when a field
                        // is missing, which lands in the catch below as a failed refresh.
                        String jsonData = Objects.requireNonNull(loginResponse.body()).string();
                        JSONObject tokenJson = new JSONObject(jsonData);

                        TokenResponse tokenResponse = new TokenResponse();
                        tokenResponse.setAccessToken(tokenJson.getString("access_token"));
                        tokenResponse.setRefreshToken(tokenJson.getString("refresh_token"));
                        tokenResponse.setTokenType(tokenJson.getString("token_type"));
                        tokenResponse.setScope(tokenJson.getString("scope"));
                        tokenResponse.setExpiresIn(tokenJson.getLong("expires_in"));
                        // Stores the new tokens. makeNewRequest reads them back through
                        // getAuthorization.
                        authController.setTokenResponse(tokenResponse);
                        //Setting flag for refresh token was success
                        isTokenUpdated = true;

                        // The lock is released before the replay so that waiting threads can
                        // replay in parallel instead of waiting for this network call.
                        if (lock.isHeldByCurrentThread()) {
                            lock.unlock();
                        }
                        //Making new request with new accessToken. OkHttp replays only once the
                        // failed response is closed.
                        mainResponse.close();
                        return makeNewRequest(chain);

                    } catch (Exception e) {
                        e.printStackTrace();
                        timber.log.Timber.e(e);
                        // A refresh that fails here leaves the group without logging out and hands
                        // back the original 401/403.
                        leaveRefreshGroup();
                        if (lock.isHeldByCurrentThread()) {
                            lock.unlock();
                        }
                        timber.log.Timber.e("mainResponse %s", mainResponse);
                        return mainResponse;
                    }
                }
                // A non-2xx refresh reaches this point. The lock is freed, the refresh body is
                // closed, the thread leaves the group and the user is logged out.
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
                loginResponse.close();
                leaveRefreshGroup();
                authController.logout();
                timber.log.Timber.e("mainResponse %s", mainResponse);
                return mainResponse;
            } else {
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
                mainResponse.close();
                return makeNewRequest(chain);
            }
        }
        if (mainResponse.code() != HttpURLConnection.HTTP_OK) {
            timber.log.Timber.e("mainResponse %s", mainResponse);
        }
        return mainResponse;
    }

    /**
     * Uses a fresh OkHttpClient with no interceptors, so the refresh call never re-enters this
     * class. The caller must close the returned response.
     */
    private Response generateFreshToken() throws IOException {
        OkHttpClient client = new OkHttpClient();
        // The body is built by string formatting. A refresh token abc gives {"refreshToken":
        // "abc"}.
        String json = String.format("{\"refreshToken\": \"%s\"}", authController.getRefreshToken());
        String url = "https://api.course-portal.example/api/oauth/token/refresh";
        // The setting almentor.backend (see README) points the refresh at the backend replacement.
        if (System.getProperty("almentor.backend") != null) {
            url = System.getProperty("almentor.backend") + "/api/oauth/token/refresh";
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        timber.log.Timber.e("request %s", request);
        timber.log.Timber.e("new Gson().toJson(request) %s", new Gson().toJson(request));
        return client.newCall(request).execute();
    }


    /**
     * Copies the original request's headers, method and body, swaps only Authorization for the
     * stored value, and sends it down the same chain.
     */
    private Response makeNewRequest(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request newRequestWithAccessToken = originalRequest.newBuilder()
                .headers(originalRequest.headers())
                .removeHeader("Authorization")
                .addHeader("Authorization", authController.getAuthorization())
                .method(originalRequest.method(), originalRequest.body())
                .build();
        Response response = chain.proceed(newRequestWithAccessToken);
        timber.log.Timber.e("mainResponse %s", response);
        //Reset counter and update flag value for next functionality
        leaveRefreshGroup();
        timber.log.Timber.e("counter %s", counter);

        // A second 401/403 after a fresh token means the new token was refused too, so the user is
        // logged out. The response is still returned to the caller.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
            authController.logout();
        }

        return response;
    }

    /**
     * Synchronized on the same monitor as the increment in intercept, so increments and decrements
     * from different threads do not interleave.
     */
    private synchronized void leaveRefreshGroup() {
        counter--;
        if (counter == 0) {
            isTokenUpdated = false;
        }
    }
}
