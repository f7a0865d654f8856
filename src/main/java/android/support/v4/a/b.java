package android.support.v4.a;

import android.content.Context;
import android.graphics.Canvas;

/**
 * No-op implementation used when the platform edge effect is unavailable.
 */
final class b
    implements c
{

    b()
    {
    }

    public final Object a(Context context)
    {
        // No effect object exists here; every method ignores obj, so the null is never used.
        return null;
    }

    public final void a(Object obj, int i, int j)
    {
    }

    public final boolean a(Object obj)
    {
        // Always reports finished, since nothing can be drawn.
        return true;
    }

    public final void b(Object obj)
    {
    }

    public final boolean a(Object obj, float f)
    {
        return false;
    }

    public final boolean c(Object obj)
    {
        return false;
    }

    public final boolean a(Object obj, Canvas canvas)
    {
        return false;
    }
}
