/*
 * Carries out the EdgeEffectImpl calls on android.widget.EdgeEffect. The newEdgeEffect method
 * makes the object, and every other method casts its obj argument back to EdgeEffect and forwards
 * to it. An object that did not come from newEdgeEffect fails the cast with ClassCastException.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Implementation backed by the platform {@link EdgeEffect}.
 */
final class EdgeEffectIcsImpl
    implements EdgeEffectImpl
{

    EdgeEffectIcsImpl()
    {
    }

    public final void finish(Object obj)
    {
        ((EdgeEffect)obj).finish();
    }

    public final boolean draw(Object obj, Canvas canvas)
    {
        // The platform result says whether the effect wants more frames, so the caller keeps
        // redrawing while it is true.
        return ((EdgeEffect)obj).draw(canvas);
    }

    public final Object newEdgeEffect(Context context)
    {
        return new EdgeEffect(context);
    }

    public final boolean isFinished(Object obj)
    {
        // True once the glow has faded out or was never started.
        return ((EdgeEffect)obj).isFinished();
    }

    public final boolean onPull(Object obj, float deltaDistance)
    {
        ((EdgeEffect)obj).onPull(deltaDistance);
        // The pull always reaches the platform effect, so this always reports true.
        return true;
    }

    /**
     * Releases the pull, then reports whether the effect has already finished after that release.
     */
    public final boolean onRelease(Object obj)
    {
        ((EdgeEffect)obj).onRelease();
        return ((EdgeEffect)obj).isFinished();
    }

    public final void setSize(Object obj, int width, int height)
    {
        ((EdgeEffect)obj).setSize(width, height);
    }
}
