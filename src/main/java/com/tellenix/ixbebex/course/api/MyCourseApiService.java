package com.tellenix.ixbebex.course.api;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1,0,3}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J)\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u0004\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t"}, d2 = {"Lcom/tellenix/ixbebex/course/e/c;", "", "", "productType", "username", "Lrx/Observable;", "Lcom/tellenix/bean/mycourse/MyCourseBean;", "b", "(Ljava/lang/String;Ljava/lang/String;)Lrx/Observable;", "ixbebex_course_release"}, k = 1, mv = {1, 5, 1})
public abstract interface MyCourseApiService {
    @retrofit2.http.FormUrlEncoded()
    @retrofit2.http.POST(value = "/course/showClass.do")
    @NotNull
    public abstract rx.Observable<com.tellenix.bean.mycourse.MyCourseBean> getMyCourses(@retrofit2.http.Field(value = "productType")
    @NotNull
    java.lang.String productType, @retrofit2.http.Field(value = "username")
    @NotNull
    java.lang.String username);
}
