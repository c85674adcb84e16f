package com.tellenix.tuozhan.course;

import com.tellenix.tuozhan.api.ApiServices;
import com.tellenix.tuozhan.api.ShellEduApiService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Factory for the edu service, passed to LazyKt.lazy; each invoke builds a new service.
 */
final class EduMobileApiServiceProvider extends Lambda<ShellEduApiService> implements Function0<ShellEduApiService> {

    public static final EduMobileApiServiceProvider INSTANCE = new EduMobileApiServiceProvider();

    EduMobileApiServiceProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final ShellEduApiService invoke() {
        return ApiServices.createEduApiService();
    }
}
