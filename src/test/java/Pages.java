import java.applet.Applet;
import java.awt.Image;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;

/** Test helper: opens applet pages through AppletViewer, as its main does, and reads the pixels. */
class Pages{
	static final String BG = "bg,shadowcolor(color/x/y),pos(x/y)";
	static final String FONT = "font,triming(w/h),resize(+w/+h),color";
	static final String BOLD = "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h)";
	static final String FRAME = "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)";
	static final String TOP = "topline([sin,centerstraight,straight]/maxsize)";
	static final String ROUND = "3droundkakudo(w/h)";
	static final String GRAD = "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname]";
	static final String BAR = "barsize(bgcolorsize,gradationsize,type[tate,yoko,tateyoko])";

	/** Opens a w x h page with the given parameter names and values; returns the started applet. */
	static Applet open(int w,int h,String... nameValue) throws Exception{
		StringBuilder sb = new StringBuilder("<applet code=\"gradationtitlebar0601\" width=\"" + w + "\" height=\"" + h + "\">\n");
		for(int i=0;i<nameValue.length;i+=2){
			sb.append("<param name=\"" + nameValue[i] + "\" value=\"" + nameValue[i + 1] + "\">\n");
		}
		File page = File.createTempFile("page",".html");
		page.deleteOnExit();
		Files.writeString(page.toPath(),sb + "</applet>\n");
		return AppletViewer.open(page);
	}

	/** What the applet of such a page paints; its window is closed. */
	static BufferedImage paint(int w,int h,String... nameValue) throws Exception{
		Applet applet = open(w,h,nameValue);
		BufferedImage painted = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
		applet.paint(painted.getGraphics());
		((Window)applet.getParent()).dispose();
		return painted;
	}

	/** The pixels of an image, each 0xRRGGBB. */
	static int[] pixels(Image image,int w,int h) throws Exception{
		int pix[] = new int[w * h];
		new PixelGrabber(image,0,0,w,h,pix,0,w).grabPixels();
		for(int i=0;i<pix.length;i++){
			pix[i] &= 0xFFFFFF;
		}
		return pix;
	}

	/** {left, top, right, bottom, count} of the pixels of one colour. */
	static int[] box(BufferedImage image,int rgb){
		int box[] = {Integer.MAX_VALUE,Integer.MAX_VALUE,-1,-1,0};
		for(int y=0;y<image.getHeight();y++){
			for(int x=0;x<image.getWidth();x++){
				if((image.getRGB(x,y) & 0xFFFFFF) == rgb){
					box[0] = Math.min(box[0],x);
					box[1] = Math.min(box[1],y);
					box[2] = Math.max(box[2],x);
					box[3] = Math.max(box[3],y);
					box[4]++;
				}
			}
		}
		return box;
	}
}
