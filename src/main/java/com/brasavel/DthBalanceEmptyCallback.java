package com.brasavel;

/**
 * This callback intentionally does nothing.
 */
class DthBalanceEmptyCallback implements b.c.a.a.a.a_2 {
    final DthBalanceListener owner;
    DthBalanceEmptyCallback(DthBalanceListener listener) {
        owner = listener;
    }

    @Override
    public void a() {
    }
}
