// Stand-in for the MobLink SDK (not served): only the members this app uses.
package com.mob.moblink;

import java.util.HashMap;

/** A restored link scene: where it came from, the in-app path and its parameters. */
public class Scene {
    public String source;
    public String path;
    public HashMap<String, Object> params;

    @Override
    public String toString() {
        return "Scene{source=" + source + ", path=" + path + ", params=" + params + "}";
    }
}
