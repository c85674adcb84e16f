/*
 * Lets CourseViewModel create its course-price service lazily. The stateless INSTANCE is handed to
 * LazyKt.lazy, and invoke, run on first access, takes the service from the Retrofit holder bound
 * to AppComponent's context. The 0 passed to Lambda is the function's arity.
 */
package com.tellenix.tuozhan.course;

import com.tellenix.contract.AppComponent;
import com.tellenix.shell_basic.RetrofitServiceHolder;
import com.tellenix.shell_basic.api.CoursePriceApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the course-price service (watch progress), passed to LazyKt.lazy.
 */
final class EduMobileApiServiceProvider extends Lambda<CoursePriceApi> implements Function0<CoursePriceApi> {

    public static final EduMobileApiServiceProvider INSTANCE = new EduMobileApiServiceProvider();

    EduMobileApiServiceProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final CoursePriceApi invoke() {
        return RetrofitServiceHolder.getInstance(AppComponent.getInstance().getContext()).getCoursePriceApi();
    }
}
