/*
 * Supplies the my-course API service on demand. The single shared INSTANCE is a zero-argument
 * function that MyCourseViewModel passes to a Kotlin lazy delegate, so the service is only created
 * on first use.
 */
package com.tellenix.ixbebex.course.mycourse;

import com.tellenix.ixbebex.course.api.CourseApiProvider;
import com.tellenix.ixbebex.course.api.MyCourseApiService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * 延迟创建我的课程接口服务
 */
final class CourseServiceSingleton extends Lambda<MyCourseApiService> implements Function0<MyCourseApiService> {
    public static final CourseServiceSingleton INSTANCE = new CourseServiceSingleton();

    CourseServiceSingleton() {
        super(0);
    }

    @Override
    @NotNull
    public final MyCourseApiService invoke() {
        return CourseApiProvider.INSTANCE.createMyCourseApi();
    }
}
