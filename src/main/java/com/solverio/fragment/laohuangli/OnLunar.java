/*
 * Callback interface with one method that hands an implementer a Lunar value.
 */
package com.solverio.fragment.laohuangli;

import luozhuangChineseEra.Lunar;

public interface OnLunar {
    void showLunar(Lunar lunar);
}
