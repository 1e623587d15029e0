/*
 * Callback reporting whether an operation succeeded, with an accompanying message.
 */
package com.syvolin.xlivetool.AD;

public interface OnBasicListener {
    void result(boolean state, String msg);
}
