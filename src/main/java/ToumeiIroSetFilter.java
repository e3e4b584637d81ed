import java.awt.image.RGBImageFilter;

/**
 * Makes every pixel of one colour fully transparent. The low 24 bits are compared; every other
 * pixel is left as it is.
 */
public class ToumeiIroSetFilter extends RGBImageFilter{
	private int toumei;
	public ToumeiIroSetFilter(int r,int g,int b){
		toumei = (r << 16) | (g << 8) | b;
		canFilterIndexColorModel = true;
	}
	public int filterRGB(int x,int y,int rgb){
		if((rgb & 0x00FFFFFF) == toumei){
			return rgb & 0x00FFFFFF;
		}
		return rgb;
	}
}
