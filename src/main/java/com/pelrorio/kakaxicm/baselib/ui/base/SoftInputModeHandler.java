/*
 * Declares one no-argument method returning an int soft input mode.
 */
package com.pelrorio.kakaxicm.baselib.ui.base;

public interface SoftInputModeHandler {
    int softInputMode();
}
