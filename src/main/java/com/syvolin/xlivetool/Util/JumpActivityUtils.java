/*
 * Starts the activity of the given class from the given context through an explicit intent.
 */
package com.syvolin.xlivetool.Util;

import android.content.Context;
import android.content.Intent;

public class JumpActivityUtils {

    public static void JumpToActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
