import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * The picture as seen on a cylinder bent through angle_x across and angle_y down (radians; 0 leaves
 * that direction as it is). The middle is widened and the ends narrowed.
 */
public class ThreedRound{
	private Component comp;
	public ThreedRound(Component comp){
		this.comp = comp;
	}
	public Image threedRoundImage(Image image,double angle_x,double angle_y){
		int w = comp.getSize().width;
		int h = comp.getSize().height;
		int pix[] = new int[w * h];
		PixelGrabber pg = new PixelGrabber(image,0,0,w,h,pix,0,w);
		try{
			pg.grabPixels();
		}catch(InterruptedException e){
		}
		int mapx[] = round(w,angle_x);
		int mapy[] = round(h,angle_y);
		int pix2[] = new int[w * h];
		for(int y=0;y<h;y++){
			for(int x=0;x<w;x++){
				pix2[y * w + x] = pix[mapy[y] * w + mapx[x]];
			}
		}
		return comp.createImage(new MemoryImageSource(w,h,pix2,0,w));
	}
	/** For each of n places, the source place: (U+1)(n-1)/2 with U = asin(X sin(a/2))/(a/2). */
	private static int[] round(int n,double a){
		int map[] = new int[n];
		for(int i=0;i<n;i++){
			map[i] = i;
			if(a != 0 && n > 1){
				double X = (2.0 * i - (n - 1)) / (n - 1);
				double U = Math.asin(X * Math.sin(a / 2)) / (a / 2);
				map[i] = (int)Math.round((U + 1) * (n - 1) / 2);
			}
		}
		return map;
	}
}
