/*
 * Each method takes the opaque object that newEdgeEffect returned, so EdgeEffectCompat can hold it
 * as Object without naming the platform class.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Edge effect operations, implemented over the platform effect by EdgeEffectIcsImpl and as no-ops
 * by BaseEdgeEffectImpl.
 */
interface EdgeEffectImpl
{

    Object newEdgeEffect(Context context);

    void setSize(Object obj, int width, int height);

    boolean isFinished(Object obj);

    void finish(Object obj);

    boolean onPull(Object obj, float deltaDistance);

    boolean onRelease(Object obj);

    boolean draw(Object obj, Canvas canvas);
}
