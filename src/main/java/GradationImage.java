import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

/**
 * Makes the gradation background, an image of the applet's size. Each of the three parts adds its
 * colour times a weight from 0 to 1, set by its axis letter (x, y or c) and the type (normal,
 * naname or oval). Each channel is the sum, held within 0..255.
 */
public class GradationImage{
	private Component comp;
	public GradationImage(Component comp){
		this.comp = comp;
	}
	public Image makeGradation(String type,String xyz1,double r1,double g1,double b1,String xyz2,double r2,double g2,double b2,String xyz3,double r3,double g3,double b3){
		int w = comp.getSize().width;
		int h = comp.getSize().height;
		int pix[] = new int[w * h];
		for(int y=0;y<h;y++){
			for(int x=0;x<w;x++){
				double u = (w > 1) ? (double)x / (w - 1) : 0;
				double v = (h > 1) ? (double)y / (h - 1) : 0;
				double k1 = weight(type,xyz1,u,v);
				double k2 = weight(type,xyz2,u,v);
				double k3 = weight(type,xyz3,u,v);
				pix[y * w + x] = 0xFF000000
					| (kagen(r1 * k1 + r2 * k2 + r3 * k3) << 16)
					| (kagen(g1 * k1 + g2 * k2 + g3 * k3) << 8)
					| kagen(b1 * k1 + b2 * k2 + b3 * k3);
			}
		}
		return comp.createImage(new MemoryImageSource(w,h,pix,0,w));
	}
	/** The weight of one part at u = x/(w-1), v = y/(h-1); another axis letter adds nothing. */
	private static double weight(String type,String xyz,double u,double v){
		double cu = Math.abs(2 * u - 1);
		double cv = Math.abs(2 * v - 1);
		if(xyz.equalsIgnoreCase("x")){
			return type.equalsIgnoreCase("naname") ? (u + v) / 2 : u;
		}else if(xyz.equalsIgnoreCase("y")){
			return type.equalsIgnoreCase("naname") ? (u + 1 - v) / 2 : v;
		}else if(xyz.equalsIgnoreCase("c")){
			if(type.equalsIgnoreCase("naname")){
				return 1 - (cu + cv) / 2;
			}else if(type.equalsIgnoreCase("oval")){
				return 1 - Math.min(1,Math.sqrt(cu * cu + cv * cv));
			}
			return 1 - Math.max(cu,cv);
		}
		return 0;
	}
	private static int kagen(double c){
		return (int)Math.max(0,Math.min(255,c));
	}
}
