import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * Shapes the letters of a black-on-white text image: normalbold block, boldtype pen, freepen pen,
 * then the hollow outline (triming). The result is black ink on white, of the same size.
 */
public class Triming{
	private Component comp;
	private int w,h;
	public Triming(Component comp){
		this.comp = comp;
	}
	public Image trimingImage(Image image,int out_w,int out_h,int bold_x,int bold_y,String boldtype,int type_w,int type_h,String freepen[]){
		w = comp.getSize().width;
		h = comp.getSize().height;
		int pix[] = new int[w * h];
		PixelGrabber pg = new PixelGrabber(image,0,0,w,h,pix,0,w);
		try{
			pg.grabPixels();
		}catch(InterruptedException e){
		}
		boolean ink[] = new boolean[w * h];
		for(int i=0;i<ink.length;i++){
			ink[i] = (pix[i] & 0x00FFFFFF) != 0x00FFFFFF;
		}
			// normalbold : the bold_x x bold_y block to the right and below
		if(bold_x > 0 && bold_y > 0){
			boolean block[] = new boolean[bold_x * bold_y];
			java.util.Arrays.fill(block,true);
			ink = stamp(ink,block,bold_x,bold_y,0,0);
		}
			// boldtype : a pen of type_w x type_h centred on each ink pixel
		if(type_w > 0 && type_h > 0){
			boolean pen[] = new boolean[type_w * type_h];
			for(int j=0;j<type_h;j++){
				for(int i=0;i<type_w;i++){
					double X = (i + 0.5) * 2 / type_w - 1;
					double Y = (j + 0.5) * 2 / type_h - 1;
					boolean round = X * X + Y * Y <= 1;
					pen[j * type_w + i] = (boldtype.equalsIgnoreCase("round") && round)
						|| (boldtype.equalsIgnoreCase("upround") && round && Y <= 0)
						|| (boldtype.equalsIgnoreCase("downround") && round && Y >= 0)
						|| (boldtype.equalsIgnoreCase("hishigata") && Math.abs(X) + Math.abs(Y) <= 1)
						|| (boldtype.equalsIgnoreCase("uptriangle") && Math.abs(X) <= (Y + 1) / 2)
						|| (boldtype.equalsIgnoreCase("downtriangle") && Math.abs(X) <= (1 - Y) / 2);
				}
			}
				// runaname : bottom-left to top-right, rdnaname : top-left to bottom-right
			int n = Math.max(type_w,type_h);
			for(int k=0;k<n;k++){
				int i = (n > 1) ? Math.round((float)k * (type_w - 1) / (n - 1)) : 0;
				int j = (n > 1) ? Math.round((float)k * (type_h - 1) / (n - 1)) : 0;
				if(boldtype.equalsIgnoreCase("rdnaname")){
					pen[j * type_w + i] = true;
				}else if(boldtype.equalsIgnoreCase("runaname")){
					pen[(type_h - 1 - j) * type_w + i] = true;
				}
			}
			ink = stamp(ink,pen,type_w,type_h,type_w / 2,type_h / 2);
		}
			// freepen : one line a row, one character a column, '*' a dot
		int fw = 0;
		for(int i=0;i<freepen.length;i++){
			fw = Math.max(fw,freepen[i].length());
		}
		boolean fpen[] = new boolean[fw * freepen.length];
		for(int y=0;y<freepen.length;y++){
			for(int x=0;x<freepen[y].length();x++){
				fpen[y * fw + x] = freepen[y].charAt(x) == '*';
			}
		}
		ink = stamp(ink,fpen,fw,freepen.length,fw / 2,freepen.length / 2);
			// triming : an ink pixel stays only with a white pixel within out_w columns or out_h rows
		if(out_w > 0 || out_h > 0){
			boolean fuchi[] = new boolean[w * h];
			for(int y=0;y<h;y++){
				for(int x=0;x<w;x++){
					if(ink[y * w + x]){
						for(int d=-out_w;d<=out_w && !fuchi[y * w + x];d++){
							fuchi[y * w + x] = 0 <= x + d && x + d < w && !ink[y * w + x + d];
						}
						for(int d=-out_h;d<=out_h && !fuchi[y * w + x];d++){
							fuchi[y * w + x] = 0 <= y + d && y + d < h && !ink[(y + d) * w + x];
						}
					}
				}
			}
			ink = fuchi;
		}
		for(int i=0;i<pix.length;i++){
			pix[i] = ink[i] ? 0xFF000000 : 0xFFFFFFFF;
		}
		return comp.createImage(new MemoryImageSource(w,h,pix,0,w));
	}
	/** Stamps the pen on each ink pixel, the pen's (px,py) on the pixel; the old ink stays. */
	private boolean[] stamp(boolean ink[],boolean pen[],int pw,int ph,int px,int py){
		boolean ink2[] = ink.clone();
		for(int y=0;y<h;y++){
			for(int x=0;x<w;x++){
				if(ink[y * w + x]){
					for(int j=0;j<ph;j++){
						for(int i=0;i<pw;i++){
							int x2 = x + i - px;
							int y2 = y + j - py;
							if(pen[j * pw + i] && 0 <= x2 && x2 < w && 0 <= y2 && y2 < h){
								ink2[y2 * w + x2] = true;
							}
						}
					}
				}
			}
		}
		return ink2;
	}
}
