/*
 * Contract for panels redrawn from a palette flag and a branch.
 */
package com.solverio.cell.shengxiaochongsha;

public interface OnShengXiao {

    void onData(boolean isRed, String zhi);
}
