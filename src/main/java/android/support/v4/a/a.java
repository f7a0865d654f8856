package android.support.v4.a;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Implementation backed by the platform {@link EdgeEffect}.
 */
final class a
    implements c
{

    a()
    {
    }

    public final void b(Object obj)
    {
        ((EdgeEffect)obj).finish();
    }

    public final boolean a(Object obj, Canvas canvas)
    {
        return ((EdgeEffect)obj).draw(canvas);
    }

    public final Object a(Context context)
    {
        return new EdgeEffect(context);
    }

    public final boolean a(Object obj)
    {
        return ((EdgeEffect)obj).isFinished();
    }

    public final boolean a(Object obj, float f)
    {
        ((EdgeEffect)obj).onPull(f);
        // The pull always reaches the platform effect, so this always reports true.
        return true;
    }

    /**
     * Releases the pull, then reports whether the effect has already finished after that release.
     */
    public final boolean c(Object obj)
    {
        obj = (EdgeEffect)obj;
        ((EdgeEffect) (obj)).onRelease();
        return ((EdgeEffect) (obj)).isFinished();
    }

    public final void a(Object obj, int i, int j)
    {
        ((EdgeEffect)obj).setSize(i, j);
    }
}
