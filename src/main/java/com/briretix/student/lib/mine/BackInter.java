package com.briretix.student.lib.mine;

/**
 * Told when a screen's back area is tapped.
 */
public interface BackInter {
    void back();
}
