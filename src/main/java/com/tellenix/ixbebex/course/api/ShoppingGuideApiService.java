package com.tellenix.ixbebex.course.api;

import io.reactivex.Observable;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1,0,3}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J)\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u0004\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t"}, d2 = {"Lcom/tellenix/ixbebex/course/e/b;", "", "", "priceId", "username", "Lio/reactivex/z;", "Lcom/tellenix/bean/CourseShoppingGuideBean;", "a", "(Ljava/lang/String;Ljava/lang/String;)Lio/reactivex/z;", "ixbebex_course_release"}, k = 1, mv = {1, 5, 1})
public abstract interface ShoppingGuideApiService {
    @retrofit2.http.GET(value = "/xtk/prices/{priceId}.do?sdk=cc")
    @NotNull
    public abstract Observable<com.tellenix.bean.CourseShoppingGuideBean> getShoppingGuide(@retrofit2.http.Path(value = "priceId")
    @NotNull
    java.lang.String priceId, @retrofit2.http.Query(value = "username")
    @NotNull
    java.lang.String username);
}
