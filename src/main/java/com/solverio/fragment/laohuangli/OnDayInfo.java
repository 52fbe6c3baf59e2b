/*
 * Implemented by cells that draw their content from a DayInfo.
 */
package com.solverio.fragment.laohuangli;

import solar_term.DayInfo;

public interface OnDayInfo {
    /**
     * 绘制内容
     *
     * @param dayInfo
     */
    void render(DayInfo dayInfo);
}
