import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.image.BufferedImage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of the parts the applet hands its images to, on an applet of 41 x 21 from a page. */
public class RulesTest{
	static Applet applet;
	static final int W = 41,H = 21;

	@BeforeClass
	public static void open() throws Exception{
		applet = Pages.open(W,H,"message"," ");
	}
	@AfterClass
	public static void close(){
		((Window)applet.getParent()).dispose();
	}
	/** A white image with black ink where dots lists x,y pairs, or all black with no pairs. */
	static Image ink(int... dots){
		Image image = applet.createImage(W,H);
		Graphics g = image.getGraphics();
		g.setColor(dots.length == 0 ? Color.black : Color.white);
		g.fillRect(0,0,W,H);
		g.setColor(Color.black);
		for(int i=0;i<dots.length;i+=2){
			g.fillRect(dots[i],dots[i + 1],1,1);
		}
		return image;
	}

	@Test
	public void gradationWeightsFollowAxisAndType() throws Exception{
		// red on x, green on y, blue on c: each channel shows its part's weight
		int normal[] = Pages.pixels(new GradationImage(applet).makeGradation("normal","x",255,0,0,"Y",0,255,0,"c",0,0,255),W,H);
		assertEquals(0x000000,normal[0]);
		assertEquals(0xFFFF00,normal[W * H - 1]);
		assertEquals(0x7F7FFF,normal[10 * W + 20]);
		assertEquals(0x3F7F7F,normal[10 * W + 10]);
		int naname[] = Pages.pixels(new GradationImage(applet).makeGradation("naname","x",255,0,0,"y",0,255,0,"c",0,0,255),W,H);
		assertEquals(0x007F00,naname[0]);
		assertEquals(0x7FFF00,naname[W - 1]);
		assertEquals(0x7F7FFF,naname[10 * W + 20]);
		assertEquals(0x9F9FBF,naname[10 * W + 30]);
		int oval[] = Pages.pixels(new GradationImage(applet).makeGradation("oval","x",255,0,0,"y",0,255,0,"c",0,0,255),W,H);
		assertEquals(0x7F7FFF,oval[10 * W + 20]);
		assertEquals(0xBFBF4A,oval[15 * W + 30]);
		assertEquals(0xFF7F00,oval[10 * W + 40]);
		// the sum is held at 255, and another axis letter adds nothing
		int held[] = Pages.pixels(new GradationImage(applet).makeGradation("normal","c",200,0,0,"c",200,0,0,"z",0,255,0),W,H);
		assertEquals(0xFF0000,held[10 * W + 20]);
		assertEquals(0x000000,held[0]);
	}

	@Test
	public void pensStampTheirShapes() throws Exception{
		// a 9 x 9 pen on one dot at (20,10): its box is 16..24 x 6..14
		String shape[] = {"round","upround","downround","hishigata","uptriangle","downtriangle","runaname","rdnaname"};
		int inked[][] = {{20,6},{20,6},{20,14},{16,10},{16,14},{16,6},{16,14},{16,6}};
		int empty[][] = {{16,6},{20,14},{20,6},{16,6},{16,6},{16,14},{16,6},{16,14}};
		for(int i=0;i<shape.length;i++){
			int pix[] = Pages.pixels(new Triming(applet).trimingImage(ink(20,10),0,0,1,1,shape[i],9,9,new String[]{"*"}),W,H);
			assertEquals(shape[i],0x000000,pix[inked[i][1] * W + inked[i][0]]);
			assertEquals(shape[i],0xFFFFFF,pix[empty[i][1] * W + empty[i][0]]);
			assertEquals(shape[i],0x000000,pix[10 * W + 20]);
		}
		// freepen rows are stamped centred; a 1 x 1 pen changes nothing
		int pen[] = Pages.pixels(new Triming(applet).trimingImage(ink(20,10),0,0,1,1,"round",1,1,new String[]{"*..","...","..*"}),W,H);
		assertEquals(0x000000,pen[9 * W + 19]);
		assertEquals(0x000000,pen[11 * W + 21]);
		assertEquals(0xFFFFFF,pen[9 * W + 21]);
		assertArrayEquals(Pages.pixels(ink(3,4,5,6),W,H),Pages.pixels(new Triming(applet).trimingImage(ink(3,4,5,6),0,0,1,1,"round",1,1,new String[]{"*"}),W,H));
	}

	@Test
	public void framesNestAndSizeZeroDrawsNothing() throws Exception{
		BufferedImage two = JobsTest.bigI(Pages.FRAME + 1,"FF0000-00FF00-1,0000FF-1",Pages.FRAME + 2,"FF00FF-00FFFF-1,FFFFFF-1");
		int p[] = Pages.box(two,JobsTest.YELLOW);
		int y = (p[1] + p[3]) / 2;
		assertEquals(0xFF0000,JobsTest.rgb(two,p[0] - 1,y));
		assertEquals(0x0000FF,JobsTest.rgb(two,p[0] - 2,y));
		assertEquals(0xFF00FF,JobsTest.rgb(two,p[0] - 3,y));
		assertEquals(0xFFFFFF,JobsTest.rgb(two,p[0] - 4,y));
		assertEquals(0x00FFFF,JobsTest.rgb(two,p[2] + 3,y));
		BufferedImage none = JobsTest.bigI(Pages.FRAME + 1,"FF0000-00FF00-0,0000FF-0");
		assertEquals(0,Pages.box(none,0xFF0000)[4] + Pages.box(none,0x00FF00)[4] + Pages.box(none,0x0000FF)[4]);
		assertEquals(p[4],Pages.box(none,JobsTest.YELLOW)[4]);
	}

	@Test
	public void waveCurvesSqueezeTheOutline() throws Exception{
		// the first ink row of columns t = 0, 0.25, 0.5, 1 is the curve's value times 8
		String type[] = {"sin","centerstraight","straight"};
		int top[][] = {{0,6,8,0},{0,4,8,0},{0,2,4,8}};
		for(int i=0;i<type.length;i++){
			int pix[] = Pages.pixels(new Figure(applet).figureImage(ink(),type[i],"sin","sin","sin",8,0,0,0),W,H);
			int x[] = {0,10,20,40};
			for(int k=0;k<x.length;k++){
				int y = 0;
				while(pix[y * W + x[k]] != 0x000000){
					y++;
				}
				assertEquals(type[i] + " at x " + x[k],top[i][k],y);
			}
		}
		// the left line works on rows, the bottom and right lines from the other side
		int pix[] = Pages.pixels(new Figure(applet).figureImage(ink(),"sin","straight","straight","sin",0,4,2,4),W,H);
		assertEquals(0xFFFFFF,pix[10 * W + 3]);
		assertEquals(0x000000,pix[10 * W + 4]);
		assertEquals(0x000000,pix[10 * W + 39]);
		assertEquals(0xFFFFFF,pix[10 * W + 40]);
		assertEquals(0xFFFFFF,pix[(H - 1) * W + W - 1]);
		assertEquals(0x000000,pix[0]);
		Image dots = ink(3,4,20,10,40,20);
		assertArrayEquals(Pages.pixels(dots,W,H),Pages.pixels(new Figure(applet).figureImage(dots,"sin","sin","sin","sin",0,0,0,0),W,H));
	}

	@Test
	public void roundMirrorMapsOntoACylinder() throws Exception{
		// a dot is seen where the bent picture shows its column: 120 degrees across shows
		// column 10 at about column 8 from the middle outward, ends and middle stay
		Image dots = ink(0,0,10,10,20,10,40,20);
		int across[] = Pages.pixels(new ThreedRound(applet).threedRoundImage(dots,Math.toRadians(120),0),W,H);
		assertEquals(0x000000,across[0]);
		assertEquals(0x000000,across[10 * W + 20]);
		assertEquals(0x000000,across[20 * W + 40]);
		assertFalse(across[10 * W + 10] == 0x000000);
		assertEquals(0x000000,across[10 * W + 8]);
		int down[] = Pages.pixels(new ThreedRound(applet).threedRoundImage(ink(10,5),0,Math.toRadians(120)),W,H);
		assertEquals(0x000000,down[4 * W + 10]);
		assertArrayEquals(Pages.pixels(dots,W,H),Pages.pixels(new ThreedRound(applet).threedRoundImage(dots,0,0),W,H));
	}
}
