/*
 * Uncaught-exception handler that prints the trace and runs BaseActivity.handleCrash with the
 * stored context. It then passes the exception to the default handler captured when this object
 * was built, so normal crash handling still runs.
 */
package com.brasavel.crash;

import android.content.Context;

import com.brasavel.BaseActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context context = null;
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    BaseActivity baseActivity;
    String _Tag;
    
    public CrashHandler(Context context) {
        this.context = context;
        // Must be read before this object is installed as the default, or it would refer to itself
        // and recurse.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        baseActivity = new BaseActivity();
        
    } // constructor
    
    /**
     * This constructor also keeps the given tag; handleCrash runs on a handler built this way too.
     */
    public CrashHandler(Context context,String Tag) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        baseActivity = new BaseActivity();
        _Tag = Tag;
        
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        baseActivity.handleCrash(context);
        defaultHandler.uncaughtException(thread, ex);
    }
} // class
