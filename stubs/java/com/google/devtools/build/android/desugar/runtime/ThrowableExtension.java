// Stand-in for the desugar runtime's ThrowableExtension, which older Android builds call in place
// of Throwable's own printStackTrace and getSuppressed.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static Throwable[] getSuppressed(Throwable throwable) {
        return throwable.getSuppressed();
    }
}
