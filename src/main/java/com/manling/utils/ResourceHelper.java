/*
 * Resolves resource names written in R-class form to numeric ids at run time, so menu code can
 * reference layouts without generated R fields.
 */
package com.manling.utils;

import android.content.Context;

public class ResourceHelper {

    // 按 "R.类型.名称" 取应用自身包里的资源id
    public static int getIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        // For "R.id.ll_kefu" the type is "id" and the name is "ll_kefu". A name with fewer than
        // three dot-separated parts throws here. getIdentifier returns 0 when nothing matches.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
