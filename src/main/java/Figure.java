import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * Bends the outline of the picture. Each column is squeezed between its top and bottom curves,
 * then each row between its left and right curves (sin, centerstraight or straight, scaled by the
 * size; a negative size stretches). Rows or columns left over are white.
 */
public class Figure{
	private Component comp;
	public Figure(Component comp){
		this.comp = comp;
	}
	public Image figureImage(Image image,String topType,String bottomType,String rightType,String leftType,int top,int bottom,int right,int left){
		int w = comp.getSize().width;
		int h = comp.getSize().height;
		int pix[] = new int[w * h];
		PixelGrabber pg = new PixelGrabber(image,0,0,w,h,pix,0,w);
		try{
			pg.grabPixels();
		}catch(InterruptedException e){
		}
		int pix2[] = new int[w * h];
		for(int x=0;x<w;x++){
			double t = (w > 1) ? (double)x / (w - 1) : 0;
			int map[] = squeeze(h,top * curve(topType,t),bottom * curve(bottomType,t));
			for(int y=0;y<h;y++){
				pix2[y * w + x] = (map[y] < 0) ? 0xFFFFFFFF : pix[map[y] * w + x];
			}
		}
		for(int y=0;y<h;y++){
			double t = (h > 1) ? (double)y / (h - 1) : 0;
			int map[] = squeeze(w,left * curve(leftType,t),right * curve(rightType,t));
			for(int x=0;x<w;x++){
				pix[y * w + x] = (map[x] < 0) ? 0xFFFFFFFF : pix2[y * w + map[x]];
			}
		}
		return comp.createImage(new MemoryImageSource(w,h,pix,0,w));
	}
	/** f(t), t in 0..1 */
	private static double curve(String type,double t){
		if(type.equals("straight")){
			return t;
		}else if(type.equals("centerstraight")){
			return 1 - Math.abs(2 * t - 1);
		}
		return Math.sin(Math.PI * t);
	}
	/** For each of n places, the source place when 0..n-1 is squeezed into a..n-1-b (rounded); -1 where none lands. */
	private static int[] squeeze(int n,double a,double b){
		int map[] = new int[n];
		a = Math.round(a);
		b = Math.round(b);
		double haba = n - 1 - b - a;
		for(int i=0;i<n;i++){
			if(i < a || n - 1 - b < i){
				map[i] = -1;
			}else{
				map[i] = (haba > 0) ? (int)Math.round((i - a) * (n - 1) / haba) : 0;
			}
		}
		return map;
	}
}
