/*
 * Callback contract that hands back a success flag with an accompanying message.
 */
package com.syvolin.xlivetool.inteface;

public interface OnBasicListener {
    void result(boolean success, String message);
}
