package tv.lanbefen.blemodule.ablilty;

/**
 * 选择数据推送方式：0 设备原始数据，1 由应用计算的目标数据
 */
public interface ISelecteable {

	public void setSelect(int select);

}
