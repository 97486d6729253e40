/*
 * Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib, not served by any registry). It only
 * gives the game frame that the engine's GL view would fill: no renderer, no native library load.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    protected ResizeLayout mFrameLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new ResizeLayout(this);
        setContentView(mFrameLayout);
    }
}
