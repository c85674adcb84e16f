/*
 * Supplies the shopping-guide API service as a no-argument Kotlin function, so it can be passed to
 * a lazy initializer; each invoke returns what CourseApiProvider.createShoppingApi gives.
 */
package com.tellenix.ixbebex.course.videoguide;

import com.tellenix.ixbebex.course.api.CourseApiProvider;
import com.tellenix.ixbebex.course.api.ShoppingGuideApiService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

 final class CourseEduApiServiceProvider extends Lambda<ShoppingGuideApiService> implements Function0<ShoppingGuideApiService> {
    public static final CourseEduApiServiceProvider INSTANCE = new CourseEduApiServiceProvider();

    @NotNull
    public final ShoppingGuideApiService invoke() {
         return CourseApiProvider.INSTANCE.createShoppingApi();
    }

    CourseEduApiServiceProvider() {
        // Arity 0 matches Function0, the no-argument form.
        super(0);
    }
}
