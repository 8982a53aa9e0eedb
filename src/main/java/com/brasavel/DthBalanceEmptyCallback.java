/*
 * No-op Closure for the dialog library; it keeps its DthBalanceListener, but exec does nothing.
 */
package com.brasavel;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

class DthBalanceEmptyCallback implements Closure {
    final DthBalanceListener owner;
    DthBalanceEmptyCallback(DthBalanceListener listener) {
        owner = listener;
    }

    @Override
    public void exec() {
    }
}
