/*
 * Gives scrolling views one edge-effect API on every platform level. The constructor asks the
 * shared implementation for an opaque effect object, and every method passes that object back to
 * it with the call's arguments. The implementation is fixed when the class loads, so callers never
 * check the API level themselves.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;

public final class EdgeEffectCompat
{

    /**
     * Chosen once in the static block and shared by all instances; each instance's edgeEffect is
     * null with the no-op implementation.
     */
    private static EdgeEffectImpl IMPL;
    private Object edgeEffect;

    public EdgeEffectCompat(Context context)
    {
        // The object stays opaque here; only the implementation that made it casts it back.
        edgeEffect = IMPL.newEdgeEffect(context);
    }

    public final boolean draw(Canvas canvas)
    {
        // Returns whatever the implementation reports; the no-op implementation always answers
        // false.
        return IMPL.draw(edgeEffect, canvas);
    }

    public final void finish()
    {
        IMPL.finish(edgeEffect);
    }

    public final boolean isFinished()
    {
        return IMPL.isFinished(edgeEffect);
    }

    public final boolean onPull(float deltaDistance)
    {
        return IMPL.onPull(edgeEffect, deltaDistance);
    }

    public final boolean onRelease()
    {
        return IMPL.onRelease(edgeEffect);
    }

    public final void setSize(int width, int height)
    {
        IMPL.setSize(edgeEffect, width, height);
    }

    // The platform edge effect is only used from API level 14 on.
    static 
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            IMPL = new EdgeEffectIcsImpl();
        } else
        {
            IMPL = new BaseEdgeEffectImpl();
        }
    }
}
