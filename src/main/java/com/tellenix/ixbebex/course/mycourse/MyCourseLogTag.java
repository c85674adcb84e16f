/*
 * Holds a private log tag equal to the one the my-course view model logs under.
 */
package com.tellenix.ixbebex.course.mycourse;

import org.jetbrains.annotations.NotNull;

public final class MyCourseLogTag {
    @NotNull
    private final static String TAG = "MyCourseViewModel";
}
