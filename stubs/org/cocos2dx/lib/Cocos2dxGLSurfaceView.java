// Stand-in for the Cocos2d-x engine's game view: no renderer; queued events run at once, as the
// GL thread would run them.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    @Override
    public void queueEvent(Runnable event) {
        // Runs the event on the caller's thread in this stub; GLSurfaceView runs it later on its
        // GL thread.
        event.run();
    }
}
