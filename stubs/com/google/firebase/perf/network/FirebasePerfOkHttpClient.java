// Stand-in for Firebase Performance's OkHttp wrapper (a monitoring service, not rebuilt; the registry doesn't serve
// it): the call is executed as it is.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
