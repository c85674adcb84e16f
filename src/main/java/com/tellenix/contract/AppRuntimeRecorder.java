package com.tellenix.contract;

/**
 * 应用运行期间的记录，由{@link AppComponent}持有
 */
public final class AppRuntimeRecorder {
}
