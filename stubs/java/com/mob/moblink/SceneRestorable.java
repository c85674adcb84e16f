// Stand-in for the MobLink SDK (not served): only the members this app uses.
package com.mob.moblink;

/** Implemented by an Activity that accepts the scene data of an opened link. */
public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
