package com.tellenix.bokecc_live_new.activity;

/**
 * The viewer and subject that the room's requests to the app's server carry.
 */
public class LiveParams {
    final long userId;
    final String username;
    final String productType;

    private LiveParams(LiveParamsBuilder builder) {
        userId = builder.userId;
        username = builder.username;
        productType = builder.productType;
    }

    /**
     * Reads the values that the route injected into the activity.
     */
    static LiveParamsBuilder create(LiveActivity activity) {
        LiveParamsBuilder builder = new LiveParamsBuilder();
        builder.userId = activity.userId;
        builder.username = activity.username;
        builder.productType = activity.productType;
        return builder;
    }

    public static class LiveParamsBuilder {
        long userId;
        String username;
        String productType;

        LiveParams build() {
            return new LiveParams(this);
        }
    }
}
