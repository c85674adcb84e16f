/*
 * Gives CourseViewModel its live service on demand: LazyKt.lazy calls invoke on first use, which
 * asks the Retrofit holder for AppComponent's context's LiveApi. The class holds no state, and
 * super(0) declares a zero-argument function.
 */
package com.tellenix.tuozhan.course;

import com.tellenix.contract.AppComponent;
import com.tellenix.shell_basic.RetrofitServiceHolder;
import com.tellenix.shell_basic.api.LiveApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class MobileApiServiceProvider extends Lambda<LiveApi> implements Function0<LiveApi> {

    /**
     * One shared instance; invoke supplies the live service (the week's timetable).
     */
    public static final MobileApiServiceProvider INSTANCE = new MobileApiServiceProvider();

    MobileApiServiceProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final LiveApi invoke() {
        return RetrofitServiceHolder.getInstance(AppComponent.getInstance().getContext()).getLiveApi();
    }
}
