import java.awt.image.RGBImageFilter;

/**
 * Changes colour 1 into colour 2 and colour 3 into colour 4. The low 24 bits are compared; every
 * other pixel is left as it is.
 */
public class TwoColorChangeFilter extends RGBImageFilter{
	private int iro1,iro2,iro3,iro4;
	public TwoColorChangeFilter(int r1,int g1,int b1,int r2,int g2,int b2,int r3,int g3,int b3,int r4,int g4,int b4){
		iro1 = (r1 << 16) | (g1 << 8) | b1;
		iro2 = 0xFF000000 | (r2 << 16) | (g2 << 8) | b2;
		iro3 = (r3 << 16) | (g3 << 8) | b3;
		iro4 = 0xFF000000 | (r4 << 16) | (g4 << 8) | b4;
		canFilterIndexColorModel = true;
	}
	public int filterRGB(int x,int y,int rgb){
		if((rgb & 0x00FFFFFF) == iro1){
			return iro2;
		}else if((rgb & 0x00FFFFFF) == iro3){
			return iro4;
		}
		return rgb;
	}
}
