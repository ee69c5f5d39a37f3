/*
 * Setter contract through which callers feed percent, fill colour and text rows to both battery
 * views.
 */
package com.quavidex.uc80pro.widget;

public interface ChargeViewUpdateInterface {
    void setPercent(float p);

    void setColor(int color);

    void setText(String[] s);
}
