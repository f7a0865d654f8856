/*
 * Stands in for the edge effect when EdgeEffectCompat's static choice falls below API level 14: it
 * creates no object and every call does nothing.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;

/**
 * No-op implementation used when the platform edge effect is unavailable.
 */
final class BaseEdgeEffectImpl
    implements EdgeEffectImpl
{

    BaseEdgeEffectImpl()
    {
    }

    public final Object newEdgeEffect(Context context)
    {
        // No effect object exists here; every method ignores obj, so the null is never used.
        return null;
    }

    public final void setSize(Object obj, int width, int height)
    {
    }

    public final boolean isFinished(Object obj)
    {
        // Always reports finished, since nothing can be drawn.
        return true;
    }

    public final void finish(Object obj)
    {
    }

    public final boolean onPull(Object obj, float deltaDistance)
    {
        // False, since no pull is ever recorded here.
        return false;
    }

    public final boolean onRelease(Object obj)
    {
        return false;
    }

    public final boolean draw(Object obj, Canvas canvas)
    {
        // False, since nothing is ever drawn and no further frames are needed.
        return false;
    }
}
