package android.support.v4.a;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;

public final class d
{

    /**
     * Chosen once in the static block and shared by all instances; each instance's a is null with
     * the no-op implementation.
     */
    private static c b;
    private Object a;

    public d(Context context)
    {
        a = b.a(context);
    }

    public final boolean a(Canvas canvas)
    {
        return b.a(a, canvas);
    }

    public final void b()
    {
        b.b(a);
    }

    public final boolean a()
    {
        return b.a(a);
    }

    public final boolean a(float f)
    {
        return b.a(a, f);
    }

    public final boolean c()
    {
        return b.c(a);
    }

    public final void a(int i, int j)
    {
        b.a(a, i, j);
    }

    // The platform edge effect is only used from API level 14 on.
    static 
    {
        if (Build.VERSION.SDK_INT >= 14)
        {
            b = new a();
        } else
        {
            b = new b();
        }
    }
}
