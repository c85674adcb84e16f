/*
 * Holds one private string constant for use as a log tag.
 */
package com.tellenix.tuozhan.course;

import org.jetbrains.annotations.NotNull;

public final class CourseViewModelLogTags {

    @NotNull
    private static final String TAG = "CourseViewModel";
}
