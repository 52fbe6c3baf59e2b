package solar_term;

import com.enums.ShengXiao;

public class GanZhiAnimal
{
    /**
     * Branch index to animal: 0 gives 鼠 and 11 gives 猪.
     */
    public static String ToAnimal(int i)
    {
        return ShengXiao.getShenXiao(GanZhi.Zhi[i]);
    }
}
