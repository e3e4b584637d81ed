/*
 * Opens applet pages through Pages.paint, reads the painted 300 x 50 or 30 x 20 images, and checks
 * each job by pixel colours and by the bounding box and count from Pages.box. Most cases start
 * from titleBar, whose black gradation and zero-width bars leave a black background, so yellow
 * letters, frames and shadows stand out. The last two tests check that bad or missing parameters
 * are reported on System.out and the rest is still drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.stream.Stream;
import org.junit.Test;

/** Each job of the applet through a page, as a browser opens it; then its error paths. */
public class JobsTest{
	/**
	 * Held without alpha, so it compares with rgb() and Pages.box, which both mask to the low 24
	 * bits.
	 */
	static final int YELLOW = 0xFFFF00;

	/** A page of 300 x 50: "I" in bold yellow on a plain gradation without bars, and more parameters. */
	static BufferedImage titleBar(String message,String font,String... more) throws Exception{
		// The extra pairs come first, and AppletViewer keeps only the first param of a name, so
		// any name given in more overrides the matching base value.
		String base[] = {"message",message,Pages.FONT,font,Pages.BAR,"0,1,tate",Pages.GRAD,"x-0-0-0/y-0-0-0/c-0-0-0,normal"};
		return Pages.paint(300,50,Stream.concat(Arrays.stream(more),Arrays.stream(base)).toArray(String[]::new));
	}
	static BufferedImage bigI(String... more) throws Exception{
		return titleBar("I","SansSerif/BOLD/40,0/0,0/0,FFFF00",more);
	}
	static int rgb(BufferedImage image,int x,int y){
		// Drops the alpha byte so results compare with 0xRRGGBB constants.
		return image.getRGB(x,y) & 0xFFFFFF;
	}

	@Test
	public void startShowsGradationBarsAndMessage() throws Exception{
		BufferedImage image = Pages.paint(300,50,"message","Hello",Pages.FONT,"SansSerif/BOLD/30,0/0,0/0,FFFF00",
			Pages.BG,"0000FF,808080/0/0,0/0",Pages.BAR,"2,4,tate",Pages.GRAD,"x-255-0-0/y-0-0-0/y-0-0-0,normal");
		assertEquals(0x000000,rgb(image,0,0));
		// The red x part is 255 times u = 296/299, about 252.4, and GradationImage cuts that to
		// 252, which is 0xFC.
		assertEquals(0xFC0000,rgb(image,296,0));
		assertEquals(0x0000FF,rgb(image,4,0));
		assertEquals(0x0000FF,rgb(image,299,49));
		int text[] = Pages.box(image,YELLOW);
		// The count is above 100 and the centre of the yellow box lies within 4 of the page centre
		// (150, 25).
		assertTrue(text[4] > 100);
		assertEquals(150,(text[0] + text[2]) / 2.0,4);
		assertEquals(25,(text[1] + text[3]) / 2.0,4);
	}

	@Test
	public void barsGoAcrossForYokoAndBothWaysForTateyoko() throws Exception{
		BufferedImage yoko = Pages.paint(30,20,"message"," ",Pages.BG,"0000FF,808080/0/0,0/0",Pages.BAR,"1,2,yoko");
		assertEquals(0x0000FF,rgb(yoko,0,2));
		assertNotEquals(0x0000FF,rgb(yoko,2,0));
		BufferedImage tateyoko = Pages.paint(30,20,"message"," ",Pages.BG,"0000FF,808080/0/0,0/0",Pages.BAR,"1,2,tateyoko");
		assertEquals(0x0000FF,rgb(tateyoko,0,2));
		assertEquals(0x0000FF,rgb(tateyoko,2,0));
		// The corner cell lies in neither the first column nor the first row, so it is not bar
		// colour.
		assertNotEquals(0x0000FF,rgb(tateyoko,1,1));
	}

	@Test
	public void messageIsSpacedAndMoved() throws Exception{
		int plain[] = Pages.box(titleBar("III","SansSerif/BOLD/40,0/0,0/0,FFFF00"),YELLOW);
		int spaced[] = Pages.box(titleBar("III","SansSerif/BOLD/40,0/0,0/0,FFFF00",Pages.BOLD,"0/0,10,round/0/0"),YELLOW);
		// Between 10 on three letters adds two gaps: 2 x 10 = 20 more width.
		assertEquals(plain[2] - plain[0] + 20,spaced[2] - spaced[0],1);
		int moved[] = Pages.box(titleBar("III","SansSerif/BOLD/40,0/0,0/0,FFFF00",Pages.BG,"FFFFFF,808080/0/0,40/5"),YELLOW);
		assertEquals(plain[0] + 40,moved[0]);
		assertEquals(plain[1] + 5,moved[1]);
	}

	@Test
	public void resizeStretchesTheText() throws Exception{
		int plain[] = Pages.box(titleBar("III","SansSerif/BOLD/40,0/0,0/0,FFFF00"),YELLOW);
		int wide[] = Pages.box(titleBar("III","SansSerif/BOLD/40,0/0,300/0,FFFF00"),YELLOW);
		// Resize +300 is expected to double the width within 3 pixels and leave the height alone.
		assertEquals(2.0 * (plain[2] - plain[0]),wide[2] - wide[0],3);
		assertEquals(plain[3] - plain[1],wide[3] - wide[1]);
	}

	@Test
	public void lettersAreBoldenedAndHollowed() throws Exception{
		BufferedImage plain = bigI();
		int p[] = Pages.box(plain,YELLOW);
		// Normalbold 2 must add more yellow pixels than two extra columns of the letter's height.
		assertTrue(Pages.box(bigI(Pages.BOLD,"2/0,0,round/0/0"),YELLOW)[4] > p[4] + 2 * (p[3] - p[1]));
		BufferedImage hollow = titleBar("I","SansSerif/BOLD/40,1/1,0/0,FFFF00");
		int x = (p[0] + p[2]) / 2, y = (p[1] + p[3]) / 2;
		assertEquals(YELLOW,rgb(plain,x,y));
		// Triming 1/1 keeps only the edge, so the middle shows the black background while the left
		// edge stays yellow.
		assertEquals(0x000000,rgb(hollow,x,y));
		assertEquals(YELLOW,rgb(hollow,p[0],y));
	}

	@Test
	public void oneFrameHasA3DRimAndAnOuterFrame() throws Exception{
		BufferedImage image = bigI(Pages.FRAME + 1,"FF0000-00FF00-1,0000FF-2");
		int p[] = Pages.box(image,YELLOW);
		int y = (p[1] + p[3]) / 2;
		// Left of the letter: leftup red for the rim of size 1, then 2 blue outer pixels, then
		// background at -4; the right side gets rightdown green.
		assertEquals(0xFF0000,rgb(image,p[0] - 1,y));
		assertEquals(0x0000FF,rgb(image,p[0] - 3,y));
		assertEquals(0x000000,rgb(image,p[0] - 4,y));
		assertEquals(0x00FF00,rgb(image,p[2] + 1,y));
		assertEquals(0x0000FF,rgb(image,p[2] + 3,y));
	}

	@Test
	public void shadowFallsBelowRight() throws Exception{
		BufferedImage image = bigI(Pages.BG,"FFFFFF,808080/3/3,0/0");
		int p[] = Pages.box(image,YELLOW);
		int s[] = Pages.box(image,0x808080);
		// Shadow 3/3 moves the grey box's right and bottom edges 3 past the yellow box.
		assertEquals(p[2] + 3,s[2]);
		assertEquals(p[3] + 3,s[3]);
		assertEquals(0x000000,rgb(image,p[0] - 1,p[1] + 1));
		assertEquals(0x000000,rgb(image,p[0] + 1,p[1] - 1));
		// no frames and no shadow offset: the gradation still shows, whatever the shadow colour
		assertEquals(0x000000,rgb(bigI(Pages.BG,"FFFFFF,FFFFFF/0/0,0/0"),0,0));
	}

	@Test
	public void toplineSinkensTheMiddle() throws Exception{
		String font = "SansSerif/BOLD/40,0/0,0/0,FFFF00";
		BufferedImage flat = titleBar("IIIIIIIIIIIIIIIIIIIIIIIII",font);
		BufferedImage wave = titleBar("IIIIIIIIIIIIIIIIIIIIIIIII",font,Pages.TOP,"sin/15");
		int f[] = Pages.box(flat,YELLOW);
		// Sin is near zero at the ends, so the first columns keep their top row within 2.
		assertEquals(f[1],Pages.box(wave.getSubimage(0,0,f[0] + 6,50),YELLOW)[1],2);
		// The middle columns must sink at least 8 rows for maxsize 15.
		assertTrue(Pages.box(wave.getSubimage(140,0,20,50),YELLOW)[1] >= f[1] + 8);
	}

	@Test
	public void roundMirrorWidensTheMiddleAndKeepsTheGradation() throws Exception{
		String font = "SansSerif/BOLD/40,0/0,0/0,FFFF00";
		int flat[] = Pages.box(titleBar("II",font),YELLOW);
		BufferedImage round = titleBar("II",font,Pages.ROUND,"120/0",Pages.GRAD,"x-0-0-0/y-0-0-0/c-0-0-0,normal");
		int r[] = Pages.box(round,YELLOW);
		// A 120-degree bend across must widen the text by more than 3 pixels and keep its top row.
		assertTrue(r[2] - r[0] > flat[2] - flat[0] + 3);
		assertEquals(flat[1],r[1]);
		assertEquals(0x000000,rgb(round,0,0));
	}

	@Test
	public void badParametersAreReportedAndTheRestDrawn() throws Exception{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured and restored in finally so a failing call cannot leave System.out
		// redirected.
		System.setOut(new PrintStream(printed,true,"UTF-8"));
		BufferedImage image;
		try{
			// ZZZZZZ is not a colour, and the first frame part has one item too few.
			image = titleBar("I","SansSerif/BOLD/40,0/0,0/0,ZZZZZZ",Pages.FRAME + 1,"FFFFFF-000000,FF0000-1",Pages.GRAD,"x-0-0-255/y-0-0-255/c-0-0-0,naname");
		}finally{
			System.setOut(out);
		}
		String said = printed.toString("UTF-8");
		assertTrue(said,said.contains("font,triming(w/h),resize(+w/+h),color 第４パラメータが不正です。"));
		assertTrue(said,said.contains("outframecolor-size)1 第１パラメータ 項数が不正です。"));
		// The letters are expected in black instead, still more than 100 pixels.
		int p[] = Pages.box(image,0x000000);
		assertTrue(p[4] > 100);
		assertEquals(0xFF0000,rgb(image,p[0] - 1,(p[1] + p[3]) / 2));
		// With naname, the top-right corner has full blue weight.
		assertEquals(0x0000FF,rgb(image,299,0));
	}

	@Test
	public void outOfRangeValuesFallBackToDefaults() throws Exception{
		// a gradation value above 255 becomes 0
		assertEquals(0x000000,rgb(bigI(Pages.GRAD,"x-300-0-0/y-0-0-0/c-0-0-0,normal"),299,0));
		// a resize below the applet height is dropped, and the text still drawn
		assertEquals(Pages.box(bigI(),YELLOW)[4],Pages.box(titleBar("I","SansSerif/BOLD/40,0/0,0/-60,FFFF00"),YELLOW)[4]);
		// without a font item the default font is still centred
		int d[] = Pages.box(Pages.paint(300,50,"message","III"),0x000000);
		// With no font item, the vertical centre of the text still lies within 3 of 25.
		assertEquals(25,(d[1] + d[3]) / 2.0,3);
		// without a message the gradation is still drawn
		assertEquals(0x0000FF,rgb(Pages.paint(30,20,Pages.BAR,"0,1,tate",Pages.GRAD,"x-0-0-255/y-0-0-0/c-0-0-0,normal"),29,0));
	}
}
