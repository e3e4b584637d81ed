import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * Draws the frames and the drop shadow around the letters. In the image the letters are textColor
 * on bgColor. Frame 1 is the innermost: a 3D rim of size[i] (leftUpColor[i] where the letters lie to
 * the right or below, rightDownColor[i] elsewhere), then an outer frame of outSize[i] in outColor[i].
 * The shadow of letters and frames lies at (shadow_x, shadow_y). Every other pixel is back.
 */
public class ThreeDFrame{
	private Component comp;
	private int w,h;
	public ThreeDFrame(Component comp){
		this.comp = comp;
	}
	public Image makeFrame(Image image,Color back,Color bgColor,Color textColor,Color shadowColor,int shadow_x,int shadow_y,Color outColor[],int outSize[],Color leftUpColor[],Color rightDownColor[],int size[]){
		w = comp.getSize().width;
		h = comp.getSize().height;
		int pix[] = new int[w * h];
		PixelGrabber pg = new PixelGrabber(image,0,0,w,h,pix,0,w);
		try{
			pg.grabPixels();
		}catch(InterruptedException e){
		}
		boolean moji[] = new boolean[w * h];
		int out[] = new int[w * h];
		for(int i=0;i<pix.length;i++){
			moji[i] = (pix[i] & 0x00FFFFFF) == (textColor.getRGB() & 0x00FFFFFF);
			out[i] = back.getRGB();
		}
		for(int i=0;i<size.length;i++){
			for(int k=0;k<size[i];k++){
				moji = grow(moji,out,leftUpColor[i].getRGB(),rightDownColor[i].getRGB());
			}
			for(int k=0;k<outSize[i];k++){
				moji = grow(moji,out,outColor[i].getRGB(),outColor[i].getRGB());
			}
		}
		if(shadow_x != 0 || shadow_y != 0){
			for(int y=0;y<h;y++){
				for(int x=0;x<w;x++){
					if(!moji[y * w + x] && inside(moji,x - shadow_x,y - shadow_y)){
						out[y * w + x] = shadowColor.getRGB();
					}
				}
			}
		}
		return comp.createImage(new MemoryImageSource(w,h,out,0,w));
	}
	/**
	 * Grows the pixel set by one ring (8 neighbours). A new pixel with the set on its right, lower
	 * or lower-right side takes leftUp, any other takes rightDown.
	 */
	private boolean[] grow(boolean moji[],int out[],int leftUp,int rightDown){
		boolean moji2[] = moji.clone();
		for(int y=0;y<h;y++){
			for(int x=0;x<w;x++){
				if(!moji[y * w + x]){
					if(inside(moji,x + 1,y) || inside(moji,x,y + 1) || inside(moji,x + 1,y + 1)){
						out[y * w + x] = leftUp;
						moji2[y * w + x] = true;
					}else if(inside(moji,x - 1,y - 1) || inside(moji,x,y - 1) || inside(moji,x + 1,y - 1) || inside(moji,x - 1,y) || inside(moji,x - 1,y + 1)){
						out[y * w + x] = rightDown;
						moji2[y * w + x] = true;
					}
				}
			}
		}
		return moji2;
	}
	private boolean inside(boolean moji[],int x,int y){
		return 0 <= x && x < w && 0 <= y && y < h && moji[y * w + x];
	}
}
