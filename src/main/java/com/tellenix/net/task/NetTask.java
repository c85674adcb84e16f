/*
 * Base for a network request whose execute() returns a T, with an enabled flag that starts false.
 */
package com.tellenix.net.task;

public abstract  class  NetTask<T> {
    /**
     * 任务是否可用
     */
    private boolean enabled;

     public abstract T execute();

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Returns this, so setting the flag can be chained.
     */
    public NetTask setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }


}
