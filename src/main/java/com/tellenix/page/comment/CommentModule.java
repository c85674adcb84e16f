/*
 * Dagger module that builds the comment API as a Retrofit service on the mobile host, building a
 * new Retrofit on every call.
 */
package com.tellenix.page.comment;

import com.tellenix.net.api.RetrofitFactory;
import com.tellenix.net.api.Urls;

import dagger.Module;
import dagger.Provides;

@Module
class CommentModule {
    @Provides
    CommentApi provideCommentApi() {
        return RetrofitFactory.newRetrofitBuilder().baseUrl(Urls.MOBILE_HOST).build().create(CommentApi.class);
    }
}
