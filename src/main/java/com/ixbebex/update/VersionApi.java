/*
 * Retrofit description of the version-list request, sent without caching and returned as an
 * Observable.
 */
package com.ixbebex.update;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

public interface VersionApi {
    String BASE_URL = "https://update.example";


    @GET("mobileUser/versionList.do?")
    @Headers("Cache-Control:no-store")
    Observable<List<VersionBean>> getVersionList(@Query("productType") String product);
}
