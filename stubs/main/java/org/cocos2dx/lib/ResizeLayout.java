/*
 * Stand-in for the cocos2d-x engine's frame layout (org.cocos2dx.lib, not served by any registry).
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class ResizeLayout extends FrameLayout {

    public ResizeLayout(Context context) {
        super(context);
    }
}
