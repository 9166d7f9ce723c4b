/*
 * Plain container of screen sizes and scale factors whose public fields DisplayUtil fills.
 * toString prints them on one line for logging.
 */
package calendar;

public class DisplayMetricsInfo {
	
	public int displayWidth;//屏幕宽度 
	public int displayHeight;//屏幕高度
	
    public float density;//屏幕缩放系数
    
    public int widthPixels;//屏幕宽度
    
    public int heightPixels; //屏幕高度

    public float scaledDensity; // 字体缩放

	@Override
	public String toString() {
		return "AbDisplayMetrics [displayWidth=" + displayWidth
				+ ", displayHeight=" + displayHeight + ", widthPixels="
				+ widthPixels + ", heightPixels=" + heightPixels + ", density="
				+ density + ", scaledDensity=" + scaledDensity + "]";
	}

}
