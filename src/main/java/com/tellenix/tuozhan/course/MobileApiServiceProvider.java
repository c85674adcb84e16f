package com.tellenix.tuozhan.course;

import com.tellenix.tuozhan.api.ApiServices;
import com.tellenix.tuozhan.api.ShellMobileApiService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class MobileApiServiceProvider extends Lambda<ShellMobileApiService> implements Function0<ShellMobileApiService> {

    /**
     * One shared instance; every invoke creates a fresh mobile service, so caching is left to
     * Lazy.
     */
    public static final MobileApiServiceProvider INSTANCE = new MobileApiServiceProvider();

    MobileApiServiceProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final ShellMobileApiService invoke() {
        return ApiServices.createMobileApiService();
    }
}
