package com.tellenix.ixbebex.course.api;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1,0,3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\b\u0010\tJ\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\r\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\n"}, d2 = {"Lcom/tellenix/ixbebex/course/e/a;", "", "Lcom/tellenix/ixbebex/course/e/b;", "a", "()Lcom/tellenix/ixbebex/course/e/b;", "Lcom/tellenix/ixbebex/course/e/c;", "b", "()Lcom/tellenix/ixbebex/course/e/c;", "<init>", "()V", "ixbebex_course_release"}, k = 1, mv = {1, 5, 1})
public final class CourseApiProvider {
    @NotNull
    public static final com.tellenix.ixbebex.course.api.CourseApiProvider INSTANCE = new com.tellenix.ixbebex.course.api.CourseApiProvider();
    
    private CourseApiProvider() {
        super();
    }
    
    @NotNull
    public final com.tellenix.ixbebex.course.api.ShoppingGuideApiService createShoppingApi() {
        return com.tellenix.net.api.RetrofitFactory.newRetrofitBuilder().baseUrl("https://www.course-edu.example").build().create(com.tellenix.ixbebex.course.api.ShoppingGuideApiService.class);
    }
    
    @NotNull
    public final com.tellenix.ixbebex.course.api.MyCourseApiService createMyCourseApi() {
        return com.tellenix.net.api.RetrofitFactory.newRetrofitBuilder().baseUrl("https://mobile.course-edu.example").build().create(com.tellenix.ixbebex.course.api.MyCourseApiService.class);
    }
}
