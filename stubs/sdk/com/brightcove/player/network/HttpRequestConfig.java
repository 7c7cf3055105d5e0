// Stand-in for the Brightcove player SDK (not served by any registry): licence request settings
// (none here).
package com.brightcove.player.network;

/**
 * The request settings a licence request takes. The stand-in makes no requests, so it holds
 * nothing.
 */
public class HttpRequestConfig {

    private HttpRequestConfig() {
    }

    public static class Builder {

        public HttpRequestConfig build() {
            return new HttpRequestConfig();
        }
    }
}
