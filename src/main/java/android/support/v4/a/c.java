package android.support.v4.a;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Edge effect operations, implemented over the platform effect by a and as no-ops by b.
 */
interface c
{

    Object a(Context context);

    void a(Object obj, int i, int j);

    boolean a(Object obj);

    void b(Object obj);

    boolean a(Object obj, float f);

    boolean c(Object obj);

    boolean a(Object obj, Canvas canvas);
}
