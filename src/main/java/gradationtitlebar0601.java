/*
 * Renders a decorated title bar once, when the applet starts, and afterwards only repaints the
 * finished picture. init reads each parameter group: background and shadow, font, stroke weight,
 * numbered freepen and frame entries, four side shapes, mirror angles, message, gradation and
 * bars. Each group falls back to defaults and prints a console message on bad input. init then
 * draws the message black on white and passes it through trimingImage, Figure, embossImage, a
 * colour filter and ThreedRound. The result goes over a gradation striped with background-colour
 * bars in an off-screen buffer. paint only copies that buffer, and the two buffer fields are the
 * only state shared between the methods.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;
import java.util.StringTokenizer;

public class gradationtitlebar0601 extends Applet{
	/**
	 * Off-screen picture built once by init; paint copies it and draws nothing while it is still
	 * null.
	 */
	private Image ImageBuffer;
	/**
	 * Graphics of ImageBuffer; every layer in init is drawn through it, and paint also checks it
	 * before copying.
	 */
	private Graphics GraphBuffer;
	/**
	 * All parameter groups are read before any drawing. Centring, the resize limits and the bar
	 * limits depend on getSize() and on the chosen font's metrics, so the drawing steps need every
	 * value first. Any exception in the drawing part is caught and printed, and whatever was
	 * already drawn stays in the buffer.
	 */
	public void init(){
		//////////////////////////////////////////////////////////
		// 変数定義
		//////////////////////////////////////////////////////////
		final String strHeader = "gradationtitlebar0601 : ";
		String str_bg,str_bg_shadowcolor_pos,str_font;
		String str_bg_shadowcolor,str_bg_shadow_pos_x,str_bg_shadow_pos_y,str_pos_x,str_pos_y;
		String str_font_name,str_font_style,str_font_size;
		String str_font_triming,str_font_resize,str_font_color;
		String str_size_w,str_size_h;
		// Extra pixels placed after each character. It stays 0 unless the bold group gives a
		// positive value, and 0 makes trimingImage draw the whole string at once.
		int charSpace;
		StringTokenizer st_items,st_parts;
		Color col_bg,col_bg_shadow;
		int int_bg_shadow_pos_x,int_bg_shadow_pos_y;
		int int_pos_x,int_pos_y;
		
		//////////////////////////////////////////////////////////
		// 背景色・影・位置
		//////////////////////////////////////////////////////////
			//init
		col_bg = Color.white;
		col_bg_shadow = Color.gray;
		int_bg_shadow_pos_x = int_bg_shadow_pos_y = 0;
		int_pos_x = int_pos_y = 0;
			//get parameter
		str_bg_shadowcolor_pos = getParameter("bg,shadowcolor(color/x/y),pos(x/y)");
		if(str_bg_shadowcolor_pos != null){
				// parameter split
			st_items = new StringTokenizer(str_bg_shadowcolor_pos,",");
			// StringTokenizer skips empty tokens, so "ffffff,,0/0" counts as two items and the
			// whole group is rejected with its defaults kept.
			if(st_items.countTokens() == 3){
				str_bg = st_items.nextToken();
					// 背景色を設定する
				try{
					// The text is read as hexadecimal and the low 24 bits become red, green and
					// blue with full alpha, so "ff8000" gives 255,128,0; a leading "#" makes
					// parseInt fail and the white fallback applies.
					col_bg = new Color(Integer.parseInt(str_bg,16));
				}catch(NumberFormatException nfe){
					col_bg = Color.white;
					System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) 第１パラメータが不正です。");
				}
					// 影の設定
				str_bg_shadowcolor_pos = (String) st_items.nextToken();
				// The second comma item is reused through the same string variable and split on
				// slashes.
				st_parts = new StringTokenizer(str_bg_shadowcolor_pos,"/");
				// The slash items are colour, x, y in that order.
				if(st_parts.countTokens() == 3){
					str_bg_shadowcolor = (String) st_parts.nextToken();
					str_bg_shadow_pos_x = (String) st_parts.nextToken();
					str_bg_shadow_pos_y = (String) st_parts.nextToken();
						// 影の色
					try{
						// A shadow colour that fails to parse becomes white here, not the gray
						// default set above.
						col_bg_shadow = new Color(Integer.parseInt(str_bg_shadowcolor,16));
					}catch(NumberFormatException nfe){
						col_bg_shadow = Color.white;
						System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) 第２パラメータ１項が不正です。");
					}
						// 影位置_x
					try{
						// Offsets are plain decimal and may be negative; embossImage only compares
						// them against zero when deciding whether the frame step runs.
						int_bg_shadow_pos_x = Integer.parseInt(str_bg_shadow_pos_x);
					}catch(NumberFormatException nfe){
						int_bg_shadow_pos_x = 0;
						System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) 第２パラメータ２項が不正です。");
					}
						// 影位置_y
					try{
						int_bg_shadow_pos_y = Integer.parseInt(str_bg_shadow_pos_y);
					}catch(NumberFormatException nfe){
						int_bg_shadow_pos_y = 0;
						System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) 第２パラメータ３項が不正です。");
					}
				}else{
					System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) 第２パラメータ数が不正です。");
				}

					// 位置
				str_bg_shadowcolor_pos = (String) st_items.nextToken();
				// The third comma item gives the offset of the message from its centred position.
				st_parts = new StringTokenizer(str_bg_shadowcolor_pos,"/");
				if(st_parts.countTokens() == 2){
					str_pos_x = (String) st_parts.nextToken();
					str_pos_y = (String) st_parts.nextToken();
						// 位置_x
					try{
						// This offset is added to the centred text position when the message is
						// drawn, so "5/-3" moves the text 5 pixels right and 3 pixels up.
						int_pos_x = Integer.parseInt(str_pos_x);
					}catch(NumberFormatException nfe){
						int_pos_x = 0;
						System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) 第３パラメータ１項が不正です");
					}
						// 位置_y
					try{
						int_pos_y = Integer.parseInt(str_pos_y);
					}catch(NumberFormatException nfe){
						int_pos_y = 0;
						System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) 第３パラメータ２項が不正です");
					}
				}else{
					System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) 第３パラメータ数が不正です。");
				}
			}else{
				System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) パラメータ数が不正です。");
			}
		}else{
			System.out.println(strHeader + "bg,shadowcolor(color/x/y),pos(x/y) パラメータがありません。");
		}

		//////////////////////////////////////////////////////////
		// フォント・プロポーション
		//////////////////////////////////////////////////////////
			//init
		Font font = new Font("Serif", Font.PLAIN, 10);
		int font_style,font_size;
		int normalboldx,normalboldy,boldtype_w,boldtype_h;
		// 1 is the neutral value for bold and pen sizes, because their parsers add 1 to the input;
		// trimingImage treats values of 1 or less as no change.
		normalboldx = normalboldy = boldtype_w = boldtype_h =1;
		int int_font_triming_w,int_font_triming_h;
		// 0 trimming means no outline, and negatives are clamped to 0 further down.
		int_font_triming_w = int_font_triming_h = 0;
		int int_font_resize_x,int_font_resize_y;
		// 0 in both directions means the text image is not rescaled in trimingImage.
		int_font_resize_x = int_font_resize_y = 0;
		int font_ascent,font_height;
		Color col_font;
		col_font = Color.black;
			//get parameter
		str_font = getParameter("font,triming(w/h),resize(+w/+h),color");
		if(str_font != null){
			st_items = new StringTokenizer(str_font,",");
			// The four comma items are, in order: font name/style/size, trimming w/h, resize w/h
			// and colour. They are held in str_font, str_font_triming, str_font_resize
			// and str_font_color.
			if(st_items.countTokens() == 4){				
				// str_font is reused to hold the name/style/size item before it is split on
				// slashes.
				str_font = (String)st_items.nextToken();
				str_font_triming = (String)st_items.nextToken();
				str_font_resize = (String)st_items.nextToken();
				str_font_color = (String)st_items.nextToken();
					// フォントを設定する
				st_parts = new StringTokenizer(str_font,"/");
				if(st_parts.countTokens() == 3){
					str_font_name = (String)st_parts.nextToken();
					str_font_style = (String)st_parts.nextToken();
					str_font_size = (String)st_parts.nextToken();
						// フォントスタイルの指定
					font_style = Font.PLAIN;
					if (str_font_style.equalsIgnoreCase("PLAIN")){
						font_style = Font.PLAIN;
					}else if (str_font_style.equalsIgnoreCase("BOLD")){
						font_style = Font.BOLD;
					}else if (str_font_style.equalsIgnoreCase("ITALIC")){
						font_style = Font.ITALIC;
					}else if (str_font_style.equalsIgnoreCase("BOLDITALIC")){
						// BOLD is 1 and ITALIC is 2, so the sum 3 equals their bitwise union.
						font_style = Font.BOLD+Font.ITALIC;
					}else{
						System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第１パラメータ第２項が不正です。");
					}
						// フォントサイズの指定
					try{
						// A bad size falls back to 15, unlike the size 10 used when the whole
						// group is missing.
						font_size = Integer.parseInt(str_font_size);
					}catch(NumberFormatException nfe){
						font_size = 15;
						System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第１パラメータ第３項が不正です。");
					}
					font = new Font(str_font_name, font_style, font_size);
				}else{
					System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第１パラメータ数が不正です。");
				}
					//縁取り
				st_parts = new StringTokenizer(str_font_triming,"/");
				if(st_parts.countTokens() == 2){
					str_size_w = (String)st_parts.nextToken();
					str_size_h = (String)st_parts.nextToken();
					try{
						int_font_triming_w = Integer.parseInt(str_size_w);
						// Negative trimming values are replaced by 0 without a console message,
						// unlike unparsable ones.
						if(int_font_triming_w < 0){
							int_font_triming_w = 0;
						}
					}catch(NumberFormatException nfe){
						int_font_triming_w = 0;
						System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第２パラメータ第１項が不正です。");
					}
					try{
						int_font_triming_h = Integer.parseInt(str_size_h);
						if(int_font_triming_h < 0){
							int_font_triming_h = 0;
						}
					}catch(NumberFormatException nfe){
						int_font_triming_h = 0;
						System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第２パラメータ第２項が不正です。");
					}
				}else{
					System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第２パラメータ数が不正です。");
				}
					//リサイズ
				st_parts = new StringTokenizer(str_font_resize,"/");
				if(st_parts.countTokens() == 2){
					str_size_w = (String)st_parts.nextToken();
					str_size_h = (String)st_parts.nextToken();
					try{
						int_font_resize_x = Integer.parseInt(str_size_w);
						// This rejects a shrink larger than the applet width, which would make the
						// scaled width in trimingImage negative.
						if(int_font_resize_x < (-getSize().width)){
							int_font_resize_x = 0;
							System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第３パラメータ第１項が不正です。（アプレットの幅以下にリサイズできません）");
						}
					}catch(NumberFormatException nfe){
						int_font_resize_x = 0;
						System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第３パラメータ第１項が不正です。");
					}
					try{
						// Same limit vertically: on a 40-pixel-high applet, -40 is accepted and
						// -41 is replaced by 0.
						int_font_resize_y = Integer.parseInt(str_size_h);
						if(int_font_resize_y < (-getSize().height)){
							int_font_resize_y = 0;
							System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第３パラメータ第２項が不正です。（アプレットの高さ以下にリサイズできません）");
						}
					}catch(NumberFormatException nfe){
						int_font_resize_y = 0;
						System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第３パラメータ第２項が不正です。");
					}
				}else{
					System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第３パラメータ数が不正です。");
				}

					//フォントの色
				if(str_font_color != null){
					// Each channel is (int)(Math.random() * 255), so it lies between 0 and 254,
					// and a new colour is drawn each time init runs.
					if(str_font_color.equalsIgnoreCase("random")){
						col_font = new Color(
							(int)(Math.random() * 255), 
							(int)(Math.random() * 255), 
							(int)(Math.random() * 255)
						);
					}else{
						try{
							// Same hex reading as the background; a malformed value gives black.
							col_font = new Color(Integer.parseInt(str_font_color,16));
						}catch(NumberFormatException nfe){
							col_font = Color.black;
							System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第４パラメータが不正です。");
						}
					}
				}else{
					System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color 第４パラメータが不正です。");
				}
			}else{
				System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color パラメータ数が不正です。");
			}
		}else{
			System.out.println(strHeader + "font,triming(w/h),resize(+w/+h),color パラメータがありません。");
		}
			// The ascent and height feed the vertical centring of the message, whichever font is used.
		font_ascent = getFontMetrics(font).getAscent();
		font_height = getFontMetrics(font).getHeight();
		//////////////////////////////////////////////////////////
		// 文字のプロポーション
		//////////////////////////////////////////////////////////
			//init
		String str_mojibold,str_mojibold_y,str_between,str_boldtype_item,str_boldtype;
		// "" is what reaches Triming as the boldtype when that group is missing.
		str_boldtype = "";
		// Without the bold group, spacing stays 0 and the message is drawn as one string.
		charSpace = 0;
			//get parameter
		String str_boldlist = getParameter("normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h)");
		if(str_boldlist != null){
			st_items = new StringTokenizer(str_boldlist,",");
			if(st_items.countTokens() == 3){
				str_mojibold = st_items.nextToken();
				str_between = st_items.nextToken();
				str_boldtype_item = st_items.nextToken();
				//字の太さ
				st_parts = new StringTokenizer(str_mojibold,"/");
				if(st_parts.countTokens() == 2){
					str_mojibold = (String)st_parts.nextToken();
					str_mojibold_y = (String)st_parts.nextToken();
					//字の太さ_x
					try{
						// +1 offset: 0 gives 1 (neutral) and 2 gives 3. Only results below 0 are
						// rejected, so -1 is kept as 0 and -2 becomes 1.
						normalboldx = Integer.parseInt(str_mojibold) + 1;
						if(normalboldx < 0){
							normalboldx = 1;
							System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第２パラメータ第１項が不正です。");
						}
					}catch(NumberFormatException nfe){
						normalboldx = 1;
						System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第２パラメータ第１項が不正です。");
					}
					//字の太さ_y
					try{
						normalboldy = Integer.parseInt(str_mojibold_y) + 1;
						if(normalboldy < 0){
							normalboldy = 1;
							System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第２パラメータ第２項が不正です。");
						}
					}catch(NumberFormatException nfe){
						normalboldy = 1;
						System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第２パラメータ第２項が不正です。");
					}
				}else{
					System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第２パラメータ数が不正です。");
				}
				//文字の間
				try{
					// Negative spacing is replaced by 0, so charSpace is never negative and the
					// centring code below needs only the cases above 0 and equal to 0.
					charSpace = Integer.parseInt(str_between);
					if(charSpace < 0){
						charSpace = 0;
						System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第２パラメータ第１項が不正です。");
					}
				}catch(NumberFormatException nfe){
					charSpace = 0;
					System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第２パラメータ第１項が不正です。");
				}


				//四方の太さなど
				st_parts = new StringTokenizer(str_boldtype_item,"/");
				if(st_parts.countTokens() == 3){
					str_boldtype = (String)st_parts.nextToken();
					str_size_w = (String)st_parts.nextToken();
					str_size_h = (String)st_parts.nextToken();
					//タイプ
					if(str_boldtype.equalsIgnoreCase("round") || str_boldtype.equalsIgnoreCase("upround") || str_boldtype.equalsIgnoreCase("downround") || str_boldtype.equalsIgnoreCase("hishigata") || str_boldtype.equalsIgnoreCase("uptriangle") || str_boldtype.equalsIgnoreCase("downtriangle") || str_boldtype.equalsIgnoreCase("runaname") || str_boldtype.equalsIgnoreCase("rdnaname")){
					}else{
						System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第３パラメータ第１項が不正です。");
					}
					//間隔 x
					try{
						// The pen size uses the same +1 offset as the bold values, so 0 in the
						// parameter means neutral. It has no lower bound.
						boldtype_w = Integer.parseInt(str_size_w) + 1;
					}catch(NumberFormatException nfe){
						boldtype_w = 1;
						System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第３パラメータ第２項が不正です。");
					}
					//間隔 y
					try{
						// Like the width, any integer is kept after the +1, including negative
						// results.
						boldtype_h = Integer.parseInt(str_size_h) + 1;
					}catch(NumberFormatException nfe){
						boldtype_h = 1;
						System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第３パラメータ第３項が不正です。");
					}
					
				}else{
					System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) 第３パラメータ数が不正です。");
				}
			}else{
				System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) パラメータ数が不正です。");
			}
		}else{
			System.out.println(strHeader + "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h) パラメータがありません。");
		}

		//////////////////////////////////////////////////////////
		// 自由線リスト
		//////////////////////////////////////////////////////////
				//init
		int i_freepen_i;
		i_freepen_i = 0;
			//get parameter
		do{
			// This counts the consecutive parameters freepen1, freepen2, ... and stops at the
			// first missing one, so a gap hides later entries. With freepen1 and freepen2 present
			// and freepen3 absent, the loop exits with i_freepen_i = 3, giving a count of 2. With no
			// freepen1 the count is 0.
			i_freepen_i++;
		}while(getParameter("freepen" + i_freepen_i) != null);
		i_freepen_i = i_freepen_i - 1;
		String str_freepenlist[];
		if(i_freepen_i > 0){
			// Entries freepen1 to freepenN are stored at indexes 0 to N-1, and the counter is
			// reused as the index.
			str_freepenlist = new String[i_freepen_i];
			for(i_freepen_i=0;i_freepen_i<str_freepenlist.length;i_freepen_i++){
				str_freepenlist[i_freepen_i] = getParameter("freepen" + (i_freepen_i+1));
			}
		}else{
			// A one-element list holding "*" stands for no entries; the neutral test in
			// trimingImage looks for a single one-character entry.
			str_freepenlist = new String[1];
			str_freepenlist[0] = "*";
			System.out.println(strHeader + "freepen パラメータがありません。");
		}

		//////////////////////////////////////////////////////////
		// 枠取
		//////////////////////////////////////////////////////////
				//init
		int i_frame_max = 0;
		String str_get_frame,str_get_frame_outframe;
		String str_get_frame_leftup3dcolor,str_get_frame_rightdown3dcolor,str_get_frame_size;
		String str_get_frame_outframecolor,str_get_frame_outsize;
			// get parameter ( frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)1 )
		do{
			// Same probing as for freepen: the count stops at the first missing numbered name, so
			// entries 1 and 2 with no 3 give a count of 2 after the decrement.
			i_frame_max++;
		}while(getParameter("frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + i_frame_max) != null);
		// max number
		i_frame_max = i_frame_max - 1;
		// parameter init
		Color col_frame_leftup3dcolor[] = new Color[i_frame_max];
		Color col_frame_rightdown3dcolor[] = new Color[i_frame_max];
		int int_frame_size[] = new int[i_frame_max];
		Color col_frame_outframecolor[] = new Color[i_frame_max];
		int int_frame_outsize[] = new int[i_frame_max];
		// parameter get
		if(i_frame_max > 0){
			for(int i_for=0; i_for < i_frame_max; i_for++){
				str_get_frame = getParameter("frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + (i_for+1));
				// Every colour of this entry starts black, so a miscounted part leaves black and
				// size 0 rather than null; the colour searches later call equals on every element.
				col_frame_leftup3dcolor[i_for] = col_frame_rightdown3dcolor[i_for] = col_frame_outframecolor[i_for] = Color.black;
				// Format is leftup-rightdown-size,outcolor-outsize, for example
				// "ffffff-808080-2,000000-1" for white and gray 3D edges of size 2 and a black
				// outer frame of size 1.
				st_items = new StringTokenizer(str_get_frame,",");
				if(st_items.countTokens() == 2){
					str_get_frame = (String)st_items.nextToken();
					str_get_frame_outframe = (String)st_items.nextToken();
					st_parts = new StringTokenizer(str_get_frame,"-");
					if(st_parts.countTokens() == 3){
						str_get_frame_leftup3dcolor = (String)st_parts.nextToken();
						str_get_frame_rightdown3dcolor = (String)st_parts.nextToken();
						str_get_frame_size = (String)st_parts.nextToken();
						//leftup3dcolor
						try{
							col_frame_leftup3dcolor[i_for] = new Color(Integer.parseInt(str_get_frame_leftup3dcolor,16));
						}catch(NumberFormatException nfe){
							col_frame_leftup3dcolor[i_for] = Color.black;
							System.out.println(strHeader + "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + (i_for+1) + " 第１パラメータ 第２項が不正です。");
						}
						//rightdown3dcolor
						try{
							col_frame_rightdown3dcolor[i_for] = new Color(Integer.parseInt(str_get_frame_rightdown3dcolor,16));
						}catch(NumberFormatException nfe){
							col_frame_rightdown3dcolor[i_for] = Color.black;
							System.out.println(strHeader + "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + (i_for+1) + " 第１パラメータ 第３項が不正です。");
						}
						try{
							// Sizes are not range-checked; any integer, negative included, is
							// passed on to the frame drawing.
							int_frame_size[i_for] = Integer.parseInt(str_get_frame_size);
						}catch(NumberFormatException nfe){
							int_frame_size[i_for] = 0;
							System.out.println(strHeader + "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + (i_for+1) + " 第１パラメータ 第２項が不正です。");
						}
					}else{
						System.out.println(strHeader + "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + (i_for+1) + " 第１パラメータ 項数が不正です。");
					}
					st_parts = new StringTokenizer(str_get_frame_outframe,"-");
					if(st_parts.countTokens() == 2){
						str_get_frame_outframecolor = (String)st_parts.nextToken();
						str_get_frame_outsize = (String)st_parts.nextToken();
						//outframecolor
						try{
							col_frame_outframecolor[i_for] = new Color(Integer.parseInt(str_get_frame_outframecolor,16));
						}catch(NumberFormatException nfe){
							col_frame_outframecolor[i_for] = Color.black;
							System.out.println(strHeader + "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + (i_for+1) + " 第２パラメータ 第１項が不正です。");
						}
						try{
							int_frame_outsize[i_for] = Integer.parseInt(str_get_frame_outsize);
						}catch(NumberFormatException nfe){
							int_frame_outsize[i_for] = 0;
							System.out.println(strHeader + "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + (i_for+1) + " 第２パラメータ 第２項が不正です。");
						}
					}else{
						System.out.println(strHeader + "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + (i_for+1) + " 第２パラメータ 項数が不正です。");
					}
				}else{
					System.out.println(strHeader + "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)" + (i_for+1) + " パラメータ数が不正です。");
				}
			}
		}else{
			System.out.println(strHeader + "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size) パラメータがありません。");
		}
		
		//////////////////////////////////////////////////////////
		// 波の型 - topline / bottomline / rightline / leftline
		//////////////////////////////////////////////////////////
		int int_wave_top = 0;
		int int_wave_bottom = 0;
		int int_wave_right = 0;
		int int_wave_left = 0;
		String str_get_wave_type_top = "sin";
		String str_get_wave_type_bottom = "sin";
		String str_get_wave_type_right = "sin";
		String str_get_wave_type_left = "sin";
		String str_get_wave_top_max,str_get_wave_bottom_max,str_get_wave_right_max,str_get_wave_left_max;
			// parameter get
		String str_toplist = getParameter("topline([sin,centerstraight,straight]/maxsize)");
		if(str_toplist != null){
			st_items = new StringTokenizer(str_toplist,"/");
			if(st_items.countTokens() == 2){
				str_get_wave_type_top = (String)st_items.nextToken();
				str_get_wave_top_max = (String)st_items.nextToken();
				// The type is rewritten to a fixed lower-case spelling, so later code can compare
				// it exactly; an unknown name logs and becomes "sin".
				if(str_get_wave_type_top.equalsIgnoreCase("sin")){
					str_get_wave_type_top = "sin";
				}else if(str_get_wave_type_top.equalsIgnoreCase("centerstraight")){
					str_get_wave_type_top = "centerstraight";
				}else if(str_get_wave_type_top.equalsIgnoreCase("straight")){
					str_get_wave_type_top = "straight";
				}else{
					str_get_wave_type_top = "sin";
					System.out.println(strHeader + "topline([sin,centerstraight,straight]/maxsize) パラメータ 第１項が不正です。");
				}
				try{
					// The maximum size is any integer and is passed to Figure unchanged.
					int_wave_top = Integer.parseInt(str_get_wave_top_max);
				}catch(NumberFormatException nfe){
					int_wave_top = 0;
					System.out.println(strHeader + "topline([sin,centerstraight,straight]/maxsize) パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println(strHeader + "topline([sin,centerstraight,straight]/maxsize) パラメータ項数が不正です。");
			}
		}else{
			System.out.println(strHeader + "topline([sin,centerstraight,straight]/maxsize) パラメータがありません。");
		}
			// parameter get
		String str_bottomlist = getParameter("bottomline([sin,centerstraight,straight]/maxsize)");
		if(str_bottomlist != null){
			st_items = new StringTokenizer(str_bottomlist,"/");
			if(st_items.countTokens() == 2){
				str_get_wave_type_bottom = (String)st_items.nextToken();
				str_get_wave_bottom_max = (String)st_items.nextToken();
				if(str_get_wave_type_bottom.equalsIgnoreCase("sin")){
					str_get_wave_type_bottom = "sin";
				}else if(str_get_wave_type_bottom.equalsIgnoreCase("centerstraight")){
					str_get_wave_type_bottom = "centerstraight";
				}else if(str_get_wave_type_bottom.equalsIgnoreCase("straight")){
					str_get_wave_type_bottom = "straight";
				}else{
					str_get_wave_type_bottom = "sin";
					System.out.println(strHeader + "bottomline([sin,centerstraight,straight]/maxsize) パラメータ 第１項が不正です。");
				}
				try{
					int_wave_bottom = Integer.parseInt(str_get_wave_bottom_max);
				}catch(NumberFormatException nfe){
					int_wave_bottom = 0;
					System.out.println(strHeader + "bottomline([sin,centerstraight,straight]/maxsize) パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println(strHeader + "bottomline([sin,centerstraight,straight]/maxsize) パラメータ項数が不正です。");
			}
		}else{
			System.out.println(strHeader + "bottomline([sin,centerstraight,straight]/maxsize) パラメータがありません。");
		}
			// prameter get
		String str_rightlist = getParameter("rightline([sin,centerstraight,straight]/maxsize)");
		if(str_rightlist != null){
			st_items = new StringTokenizer(str_rightlist,"/");
			if(st_items.countTokens() == 2){
				str_get_wave_type_right = (String)st_items.nextToken();
				str_get_wave_right_max = (String)st_items.nextToken();
				if(str_get_wave_type_right.equalsIgnoreCase("sin")){
					str_get_wave_type_right = "sin";
				}else if(str_get_wave_type_right.equalsIgnoreCase("centerstraight")){
					str_get_wave_type_right = "centerstraight";
				}else if(str_get_wave_type_right.equalsIgnoreCase("straight")){
					str_get_wave_type_right = "straight";
				}else{
					str_get_wave_type_right = "sin";
					System.out.println(strHeader + "rightline([sin,centerstraight,straight]/maxsize) パラメータ 第１項が不正です。");
				}
				try{
					int_wave_right = Integer.parseInt(str_get_wave_right_max);
				}catch(NumberFormatException nfe){
					int_wave_right = 0;
					System.out.println(strHeader + "rightline([sin,centerstraight,straight]/maxsize) パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println(strHeader + "rightline([sin,centerstraight,straight]/maxsize) パラメータ項数が不正です。");
			}
		}else{
			System.out.println(strHeader + "rightline([sin,centerstraight,straight]/maxsize) パラメータがありません。");
		}
			//  parameter get
		String str_leftlist = getParameter("leftline([sin,centerstraight,straight]/maxsize)");
		if(str_leftlist != null){
			st_items = new StringTokenizer(str_leftlist,"/");
			if(st_items.countTokens() == 2){
				str_get_wave_type_left = (String)st_items.nextToken();
				str_get_wave_left_max = (String)st_items.nextToken();
				if(str_get_wave_type_left.equalsIgnoreCase("sin")){
					str_get_wave_type_left = "sin";
				}else if(str_get_wave_type_left.equalsIgnoreCase("centerstraight")){
					str_get_wave_type_left = "centerstraight";
				}else if(str_get_wave_type_left.equalsIgnoreCase("straight")){
					str_get_wave_type_left = "straight";
				}else{
					str_get_wave_type_left = "sin";
					System.out.println(strHeader + "leftline([sin,centerstraight,straight]/maxsize) パラメータ 第１項が不正です。");
				}
				try{
					int_wave_left = Integer.parseInt(str_get_wave_left_max);
				}catch(NumberFormatException nfe){
					int_wave_left = 0;
					System.out.println(strHeader + "leftline([sin,centerstraight,straight]/maxsize) パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println(strHeader + "leftline([sin,centerstraight,straight]/maxsize) パラメータ項数が不正です。");
			}
		}else{
			System.out.println(strHeader + "leftline([sin,centerstraight,straight]/maxsize) パラメータがありません。");
		}

		//////////////////////////////////////////////////////////
		// 鏡面領域 - 3droundkakudo(w/h)
		//////////////////////////////////////////////////////////
			//パラメータ作成
		double kyokakaku_x,kyokakaku_y;
		// Both angles start at 0 and stay there when the group is missing or malformed.
		kyokakaku_x = kyokakaku_y = 0.0f;
		String str_3dmirror_kakudo,str_3dmirror_kakudo2;
			//パラメータ取得
		String str_3dmirror_kakudo_wh = getParameter("3droundkakudo(w/h)");
		if(str_3dmirror_kakudo_wh != null){
				//パラメータ分割
			st_items = new StringTokenizer(str_3dmirror_kakudo_wh,"/");
			if(st_items.countTokens() == 2){
				str_3dmirror_kakudo = (String)st_items.nextToken();
				str_3dmirror_kakudo2 = (String)st_items.nextToken();
					// ２次元の鏡面の曲がり具合_x
				try{
					// Whole degrees only: "90" gives 90 / 180 * pi = 1.5708 radians, while "45.5"
					// fails parseInt and leaves 0.
					kyokakaku_x = Integer.parseInt(str_3dmirror_kakudo) / 180.0 * Math.PI;
				}catch(NumberFormatException nfe){
					kyokakaku_x = 0.0f;
					System.out.println(strHeader + "3droundkakudo(w/h) パラメータ 第１項が不正です。");
				}
					// ２次元の鏡面の曲がり具合_y
				try{
					kyokakaku_y = Integer.parseInt(str_3dmirror_kakudo2) / 180.0 * Math.PI;
				}catch(NumberFormatException nfe){
					kyokakaku_y = 0.0f;
					System.out.println(strHeader + "3droundkakudo(w/h) パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println(strHeader + "3droundkakudo(w/h) パラメータ項数が不正です。");
			}
		}else{
			System.out.println(strHeader + "3droundkakudo(w/h) パラメータがありません。");
		}
		//////////////////////////////////////////////////////////
		// 文字の種類 - message
		//////////////////////////////////////////////////////////
			//parameter init
		String str_message;
		int int_length;
		int int_mojileft,int_mojitop;
		int_mojileft = int_mojitop = 0;
			//parameter get
		str_message = getParameter("message");
		if(str_message != null){
			// With spacing, each character is measured on its own, because drawing will advance by
			// character width plus spacing rather than by the string width.
			if(charSpace > 0){
				int_length = 0;
					// parameter make
				char[] char_message = new char[str_message.length()];
				str_message.getChars(0,str_message.length(),char_message,0);
					// font 
				for(int i_moji=0;i_moji<str_message.length();i_moji++){
					int_length += getFontMetrics(font).charWidth(char_message[i_moji]) + charSpace;
				}
				// Removes the spacing counted after the last character, matching trimingImage,
				// which draws nothing after it. Example: three 10-pixel characters with spacing 2
				// give 36 - 2 = 34; on a 200-pixel applet the left edge is (200 - 34) / 2 = 83.
				int_length = int_length - charSpace;
				int_mojileft = (getSize().width - int_length) / 2;
				// The baseline is the ascent plus half the spare height: on a 40-pixel applet, a
				// font with height 16 and ascent 13 gives 13 + (40 - 16) / 2 = 25.
				int_mojitop = font_ascent + ((getSize().height - font_height) / 2);
			}else{
				// Without spacing, the whole string is measured at once, matching the single
				// drawString call in trimingImage.
				int_length = getFontMetrics(font).stringWidth(str_message);
					// parameter make
				int_mojileft = (getSize().width - int_length) / 2;
				int_mojitop = font_ascent + ((getSize().height - font_height) / 2);
			}
		}else{
			// An empty message keeps the left and top positions at 0, so only the pos offset
			// affects where nothing is drawn.
			str_message = "";
			System.out.println(strHeader + "message パラメータがありません。");
		}
		
		//////////////////////////////////////////////////////////
		// グラデーション - gradation_r_g_b
		//////////////////////////////////////////////////////////
			//パラメータ作成
		int int_gradation_r_1,int_gradation_g_1,int_gradation_b_1;
		int int_gradation_r_2,int_gradation_g_2,int_gradation_b_2;
		int int_gradation_r_3,int_gradation_g_3,int_gradation_b_3;
		String str_gradationlist,str_gradation_parts;
		String str_gradation_part_1,str_gradation_part_2,str_gradation_part_3;
		String str_gradation_xyz_1_1,str_gradation_xyz_1_2,str_gradation_xyz_1_3,str_gradation_xyz_1_4;
		String str_gradation_xyz_2_1,str_gradation_xyz_2_2,str_gradation_xyz_2_3,str_gradation_xyz_2_4;
		String str_gradation_xyz_3_1,str_gradation_xyz_3_2,str_gradation_xyz_3_3,str_gradation_xyz_3_4;
		String gradation_type;
		// Default axes are x, y and x, and every channel starts at 0, so a missing group gives
		// three black stops.
		str_gradation_xyz_1_1 = "x";
		str_gradation_xyz_2_1 = "y";
		str_gradation_xyz_3_1 = "x";
		int_gradation_r_1 = int_gradation_r_2 = int_gradation_r_3 = 0;
		int_gradation_g_1 = int_gradation_g_2 = int_gradation_g_3 = 0;
		int_gradation_b_1 = int_gradation_b_2 = int_gradation_b_3 = 0;
			// gradation type
		gradation_type = "normal";
			//parameter get
		str_gradationlist = getParameter("gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname]");
		if(str_gradationlist != null){
				//パラメータ分割
			st_items = new StringTokenizer(str_gradationlist,",");
			if(st_items.countTokens() == 2){
				str_gradation_parts = (String)st_items.nextToken();
				// The second comma item is the gradation type. It is checked below against
				// normal, naname and oval, and replaced by "normal" otherwise.
				gradation_type = (String)st_items.nextToken();
				if(str_gradation_parts != null){
						// parameter split
					st_parts = new StringTokenizer(str_gradation_parts,"/");
					if(st_parts.countTokens() == 3){
						str_gradation_part_1 = (String)st_parts.nextToken();
						str_gradation_part_2 = (String)st_parts.nextToken();
						str_gradation_part_3 = (String)st_parts.nextToken();
							// parameter1 get
						st_items = new StringTokenizer(str_gradation_part_1,"-");
						if(st_items.countTokens() == 4){
							str_gradation_xyz_1_1 = (String)st_items.nextToken();
							str_gradation_xyz_1_2 = (String)st_items.nextToken();
							str_gradation_xyz_1_3 = (String)st_items.nextToken();
							str_gradation_xyz_1_4 = (String)st_items.nextToken();

								// r
							try{
								int_gradation_r_1 = Integer.parseInt(str_gradation_xyz_1_2);
								// Out-of-range channels become 0 without a message; only
								// non-numeric text is logged.
								if(int_gradation_r_1 < 0 || 255 < int_gradation_r_1){
									int_gradation_r_1 = 0;
								}
							}catch(NumberFormatException nfe){
								int_gradation_r_1 = 0;
								System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第１パラメータ第１項－１が不正です。");
							}
								// g
							try{
								int_gradation_g_1 = Integer.parseInt(str_gradation_xyz_1_3);
								if(int_gradation_g_1 < 0 || 255 < int_gradation_g_1){
									int_gradation_g_1 = 0;
								}
							}catch(NumberFormatException nfe){
								int_gradation_g_1 = 0;
								System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第１パラメータ第１項－２が不正です。");
							}
								// b
							try{
								int_gradation_b_1 = Integer.parseInt(str_gradation_xyz_1_4);
								if(int_gradation_b_1 < 0 || 255 < int_gradation_b_1){
									int_gradation_b_1 = 0;
								}
							}catch(NumberFormatException nfe){
								int_gradation_b_1 = 0;
								System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第１パラメータ第１項－３が不正です。");
							}
						}else{
							System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第１パラメータ第１項数が不正です。");
						}
							// parameter2 get
						st_items = new StringTokenizer(str_gradation_part_2,"-");
						if(st_items.countTokens() == 4){
							str_gradation_xyz_2_1 = (String)st_items.nextToken();
							str_gradation_xyz_2_2 = (String)st_items.nextToken();
							str_gradation_xyz_2_3 = (String)st_items.nextToken();
							str_gradation_xyz_2_4 = (String)st_items.nextToken();
								// r
							try{
								int_gradation_r_2 = Integer.parseInt(str_gradation_xyz_2_2);
								if(int_gradation_r_2 < 0 || 255 < int_gradation_r_2){
									int_gradation_r_2 = 0;
								}
							}catch(NumberFormatException nfe){
								int_gradation_r_2 = 0;
								System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第１パラメータ第２項－１が不正です。");
							}
								// g
							try{
								int_gradation_g_2 = Integer.parseInt(str_gradation_xyz_2_3);
								if(int_gradation_g_2 < 0 || 255 < int_gradation_g_2){
									int_gradation_g_2 = 0;
								}
							}catch(NumberFormatException nfe){
								int_gradation_g_2 = 0;
								System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第１パラメータ第２項－２が不正です。");
							}
								// b
							try{
								int_gradation_b_2 = Integer.parseInt(str_gradation_xyz_2_4);
								if(int_gradation_b_2 < 0 || 255 < int_gradation_b_2){
									int_gradation_b_2 = 0;
								}
							}catch(NumberFormatException nfe){
								int_gradation_b_2 = 0;
								System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第１パラメータ第２項－３が不正です。");
							}
						}else{
							System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第１パラメータ第２項数が不正です。");
						}
							// parameter3 get
						st_items = new StringTokenizer(str_gradation_part_3,"-");
						if(st_items.countTokens() == 4){
							str_gradation_xyz_3_1 = (String)st_items.nextToken();
							str_gradation_xyz_3_2 = (String)st_items.nextToken();
							str_gradation_xyz_3_3 = (String)st_items.nextToken();
							str_gradation_xyz_3_4 = (String)st_items.nextToken();
								// r
							try{
								int_gradation_r_3 = Integer.parseInt(str_gradation_xyz_3_2);
								if(int_gradation_r_3 < 0 || 255 < int_gradation_r_3){
									int_gradation_r_3 = 0;
								}
							}catch(NumberFormatException nfe){
								int_gradation_r_3 = 0;
								System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第２パラメータ第３項－１が不正です。");
							}
								// g
							try{
								int_gradation_g_3 = Integer.parseInt(str_gradation_xyz_3_3);
								if(int_gradation_g_3 < 0 || 255 < int_gradation_g_3){
									int_gradation_g_3 = 0;
								}
							}catch(NumberFormatException nfe){
								int_gradation_g_3 = 0;
								System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第２パラメータ第３項－２が不正です。");
							}
								// b
							try{
								int_gradation_b_3 = Integer.parseInt(str_gradation_xyz_3_4);
								if(int_gradation_b_3 < 0 || 255 < int_gradation_b_3){
									int_gradation_b_3 = 0;
								}
							}catch(NumberFormatException nfe){
								int_gradation_b_3 = 0;
								System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第２パラメータ第３項－３が不正です。");
							}
						}else{
							System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第２パラメータ第３項数が不正です。");
						}
					}else{
						System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] 第１パラメータ数が不正です。");
					}
				}
				// Three type names are accepted here, oval included; anything else becomes
				// "normal".
				if(gradation_type.equalsIgnoreCase("normal") || gradation_type.equalsIgnoreCase("naname") || gradation_type.equalsIgnoreCase("oval")){
				}else{
					gradation_type = "normal";
					System.out.println(strHeader + "font-bold-rgbu 第２パラメータが不正です。");
				}

			}else{
				System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] パラメータ数が不正です。");
			}
		}else{
			System.out.println(strHeader + "gradationrgb([x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]/[x,y,c]-[0_255]-[0_255]-[0_255]),type[normal,naname] パラメータがありません。");
		}

		//////////////////////////////////////////////////////////
		// バー型の背景の横の幅のパラメータ
		//////////////////////////////////////////////////////////
		int int_bgcolorsize = 1;
		int int_gradationsize = 1;
		String str_bar_type = "tate";
		String str_bgcolorsize,str_gradationsize;
			//パラメータ取得
		String str_barlist = getParameter("barsize(bgcolorsize,gradationsize,type[tate,yoko,tateyoko])");
		if(str_barlist != null){
				//パラメータ分割
			st_items = new StringTokenizer(str_barlist,",");
			if(st_items.countTokens() == 3){
				str_bgcolorsize = (String)st_items.nextToken();
				str_gradationsize = (String)st_items.nextToken();
					// 背景色バーの幅
				try{
					int_bgcolorsize = Integer.parseInt(str_bgcolorsize);
					// 0 is allowed and draws no bars; a negative value or one wider than the
					// applet falls back to 1.
					if(int_bgcolorsize < 0 || getSize().width < int_bgcolorsize){
						int_bgcolorsize = 1;
					}
				}catch(NumberFormatException nfe){
					int_bgcolorsize = 1;
					System.out.println(strHeader + "barsize(bgcolorsize,gradationsize,type[tate,yoko]) 第１パラメータが不正です。");
				}
					// グラデーションバーの幅
				try{
					int_gradationsize = Integer.parseInt(str_gradationsize);
					// The lower bound here is 1, not 0, which keeps the bar loop step positive.
					if(int_gradationsize < 1 || getSize().width < int_gradationsize){
						int_gradationsize = 1;
					}
				}catch(NumberFormatException nfe){
					int_gradationsize = 1;
					System.out.println(strHeader + "barsize(bgcolorsize,gradationsize,type[tate,yoko]) 第２パラメータが不正です。");
				}

				// The type is read only after both sizes, and only when all three items are
				// present.
				str_bar_type = (String)st_items.nextToken();

				if(str_bar_type.equalsIgnoreCase("tate") || str_bar_type.equalsIgnoreCase("yoko") || str_bar_type.equalsIgnoreCase("tateyoko")){
				}else{
					str_bar_type = "tate";
					System.out.println(strHeader + "barsize(bgcolorsize,gradationsize,type[tate,yoko]) 第３パラメータが不正です。");
				}
			}else{
				System.out.println(strHeader + "barsize(bgcolorsize,gradationsize,type[tate,yoko]) パラメータ数が不正です。");
			}
		}else{
			System.out.println(strHeader + "barsize(bgcolorsize,gradationsize,type[tate,yoko]) パラメータがありません。");
		}

		/*****************************************************************/
		/** 画像作成                                                    **/
		/*****************************************************************/

		ImageBuffer = createImage(getSize().width,getSize().height);
		GraphBuffer = ImageBuffer.getGraphics();

		try{
			MediaTracker tracker = new MediaTracker(this);
			Image image_wave = createImage(getSize().width,getSize().height);
			
			// The message is drawn at its centred position plus the pos offset, so every later
			// layer already has the text in place.
			Image image_text = trimingImage(str_message,font,int_mojileft + int_pos_x,int_mojitop + int_pos_y,charSpace,int_font_resize_x,int_font_resize_y,int_font_triming_w,int_font_triming_h,normalboldx,normalboldy,str_boldtype,boldtype_w,boldtype_h,str_freepenlist);
			// The text was already drawn at the pos offset, so with no offset the image is
			// used directly. Otherwise it is copied at 0,0 onto a white-filled image of the same
			// size.
			if(int_pos_x == 0 && int_pos_y == 0){
				image_wave = image_text;
			}else{
				Graphics g = image_wave.getGraphics();
				g.setColor(Color.white);
				g.fillRect(0,0,getSize().width,getSize().height);
				g.drawImage(image_text,0,0,this);
			}
			// Figure receives the four side types and sizes. Its result replaces image_wave, which
			// both embossImage and the font-colour filter below read.
			image_wave = new Figure(this).figureImage(image_wave,str_get_wave_type_top,str_get_wave_type_bottom,str_get_wave_type_right,str_get_wave_type_left,int_wave_top,int_wave_bottom,int_wave_right,int_wave_left);
			Color c2 = Color.white;
			boolean b1 = false;
			// c2 becomes the key colour of the text layer. It starts at white and is darkened
			// twice per round until it equals no frame colour and not the shadow colour. Otherwise
			// the ToumeiIroSetFilter, which is given c2, would also treat frame or shadow pixels as
			// background. The first candidate is (124,124,124), because darker() scales each
			// channel by 0.7: 255 becomes 178, then 124.
			while(!b1){
				// Checked case by case: if white matches no frame colour and not the shadow
				// colour, the first round leaves b1 true and c2 stays white. Darkening happens
				// only on a clash, for example a frame colour of ffffff.
				b1 = true;
				for(int i3=0;i3<col_frame_outframecolor.length;i3++){
					if(col_frame_outframecolor[i3].equals(c2)){
						b1 = false;
					}else if(col_frame_leftup3dcolor[i3].equals(c2)){
						b1 = false;
					}else if(col_frame_rightdown3dcolor[i3].equals(c2)){
						b1 = false;
					}
				}
				if(col_bg_shadow.equals(c2)){
					b1 = false;
				}
				if(!b1){
					c2 = c2.darker().darker();
				}
			}
			// c2 is passed as the first colour that makeFrame receives. embossImage returns null
			// when there are no frames and no positive shadow offset, which the check below
			// handles.
			Image image_emboss = embossImage(image_wave,c2,col_bg_shadow,int_bg_shadow_pos_x,int_bg_shadow_pos_y,col_frame_outframecolor,int_frame_outsize,col_frame_leftup3dcolor,col_frame_rightdown3dcolor,int_frame_size);
			Image image_layer = createImage(getSize().width,getSize().height);
			Graphics g_layer = image_layer.getGraphics();
			// image_layer is filled with c2 so that every pixel not covered by the embossed layer
			// carries the key colour passed to the ToumeiIroSetFilter.
			g_layer.setColor(c2);
			g_layer.fillRect(0,0,getSize().width,getSize().height);
			if(image_emboss != null){
				g_layer.drawImage(image_emboss,0,0,this);
			}
			// The filter is given three RGB triples, black, the font colour and white, and is
			// applied to the shaped text image; its output is drawn over the embossed layer.
			ColorChangeToumeiIroSetFilter saikokuhenkan = new ColorChangeToumeiIroSetFilter(0,0,0,col_font.getRed(),col_font.getGreen(),col_font.getBlue(),255,255,255);
			g_layer.drawImage(createImage(new FilteredImageSource(image_wave.getSource(),saikokuhenkan)),0,0,this);
			// Angles reach ThreedRound in radians (converted where 3droundkakudo is read).
			Image image_round = new ThreedRound(this).threedRoundImage(image_layer,kyokakaku_x,kyokakaku_y);

			// The filter is keyed on c2, the fill colour chosen above.
			ToumeiIroSetFilter touruhenkan = new ToumeiIroSetFilter(c2.getRed(),c2.getGreen(),c2.getBlue());
			// The keyed version of the rounded layer is the one drawn last onto the buffer.
			Image image_round_toumei = createImage(new FilteredImageSource(image_round.getSource(),touruhenkan));
			// The three stops and the type go to GradationImage, and the result is stretched to
			// the applet size when drawn into image_back.
			Image image_gradation = new GradationImage(this).makeGradation(gradation_type,str_gradation_xyz_1_1,int_gradation_r_1,int_gradation_g_1,int_gradation_b_1,str_gradation_xyz_2_1,int_gradation_r_2,int_gradation_g_2,int_gradation_b_2,str_gradation_xyz_3_1,int_gradation_r_3,int_gradation_g_3,int_gradation_b_3);
			Image image_back = createImage(getSize().width,getSize().height);
			Graphics g = image_back.getGraphics();
			// The tracker waits on image_back under ID 1 before it is copied into the buffer. An
			// interrupt returns early, leaving GraphBuffer created but without the gradation, bars
			// or text.
			tracker.addImage(image_back,1);
			g.drawImage(image_gradation.getScaledInstance(getSize().width,getSize().height,Image.SCALE_SMOOTH),0,0,this);

			try{
				tracker.waitForID(1);
			}catch(InterruptedException e){
				return;
			}
			// Order on the buffer: gradation first, then bars in col_bg, then the processed text
			// layer, so the text always lies over the bars.
			GraphBuffer.drawImage(image_back,0,0,this);
			GraphBuffer.setColor(col_bg);
			// Bars in col_bg are painted over the gradation. They start at gradationsize and
			// repeat every bgcolorsize+gradationsize pixels. For example, sizes 2 and 3 give bars
			// at x 3-4, 8-9, 13-14, with the gradation showing at 0-2 and 5-7. A bgcolorsize of 0
			// draws no bars. gradationsize is kept >= 1 where barsize is read, so the step is always at least 1
			// and the loop ends.
			if(str_bar_type.equalsIgnoreCase("tate")){
				for(int i2=int_gradationsize;i2<getSize().width;i2+=(int_bgcolorsize+int_gradationsize)){
					// Each bar is bgcolorsize one-pixel lines side by side, and any line past the
					// edge is clipped by the Graphics.
					for(int i3=0;i3<int_bgcolorsize;i3++){
						GraphBuffer.drawLine(i2+i3,0,i2+i3,getSize().height);
					}
				}
			}else if(str_bar_type.equalsIgnoreCase("yoko")){
				// Same pattern along y, giving horizontal bars.
				for(int i2=int_gradationsize;i2<getSize().height;i2+=(int_bgcolorsize+int_gradationsize)){
					for(int i3=0;i3<int_bgcolorsize;i3++){
						GraphBuffer.drawLine(0,i2+i3,getSize().width,i2+i3);
					}
				}
			}else if(str_bar_type.equalsIgnoreCase("tateyoko")){
				// Vertical and then horizontal bars are both drawn, giving a grid of col_bg lines
				// over the gradation.
				for(int i2=int_gradationsize;i2<getSize().width;i2+=(int_bgcolorsize+int_gradationsize)){
					for(int i3=0;i3<int_bgcolorsize;i3++){
						GraphBuffer.drawLine(i2+i3,0,i2+i3,getSize().height);
					}
				}
				for(int i2=int_gradationsize;i2<getSize().height;i2+=(int_bgcolorsize+int_gradationsize)){
					for(int i3=0;i3<int_bgcolorsize;i3++){
						GraphBuffer.drawLine(0,i2+i3,getSize().width,i2+i3);
					}
				}
			}
			// Drawn last, so wherever this layer's pixels are opaque it covers the bars and the
			// gradation.
			GraphBuffer.drawImage(image_round_toumei,0,0,this);
		}
		catch( Exception e ) {
			// A failure in any drawing step only prints here; the buffer keeps the layers drawn so
			// far, and paint still shows them.
			System.out.println(strHeader + e);
		}
	}
	/** 再描画 */
	public void paint(Graphics g){
		// Nothing is drawn until init has created the buffer; after that, each repaint copies the
		// same picture.
		if(ImageBuffer != null && GraphBuffer != null){
			g.drawImage(ImageBuffer,0,0,this);
		}
	}

	/**
	 * Draws the message black on white at full applet size. It can then stretch the picture around
	 * its centre by resize_x and resize_y. It hands the result to Triming unless trimming, bold,
	 * pen size and freepen list are all neutral.
	 */
	private Image trimingImage( /* 画像文字描画部 */
		String str_message, 
		Font font, 
		int x_left, 
		int y_pos, 
		int spacing, 
		int resize_x, 
		int resize_y, 
		int triming_w,
		int triming_h,
		int bold_x,
		int bold_y,
		String boldtype,
		int boldtype_w,
		int boldtype_h,
		String freepenlist[]
	 ){
		Image image = createImage(getSize().width,getSize().height);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		// The white fill makes every pixel outside the glyphs white, so the picture holds only
		// black text on white.
		g.fillRect(0,0,getSize().width,getSize().height);
		g.setFont(font);
		g.setColor(Color.black);
		int x;
		x=0;
		// Spacing 0 draws the whole string at once. Any other value draws one character at a time,
		// advancing by its width plus spacing, the same sum init used for centring.
		if(spacing == 0){
			g.drawString(str_message,x_left,y_pos);
		}else{
			char[] char_message = new char[str_message.length()];
			str_message.getChars(0,str_message.length(),char_message,0);
			for(int i_moji=0;i_moji<str_message.length();i_moji++){
				g.drawChars(char_message,i_moji,1,x_left + x,y_pos);
				// x starts at 0, so the first character sits exactly at x_left and the spacing
				// only affects the characters after it.
				x += getFontMetrics(font).charWidth(char_message[i_moji]) + spacing;
			}
		}
		Image image2 = image;
		if(resize_x != 0 || resize_y != 0){
			// The copy is resize_x wider and resize_y taller than the applet, so a positive value
			// enlarges the text and a negative one shrinks it.
			Image image_resize = createImage(getSize().width + resize_x,getSize().height + resize_y);
			Graphics g_resize = image_resize.getGraphics();
			// The source rectangle is the whole original and the destination the whole new image,
			// so content is scaled by (width + resize_x) / width; Color.white fills any
			// transparent pixels.
			g_resize.drawImage(image2,0,0,getSize().width + resize_x,getSize().height + resize_y,0,0,getSize().width,getSize().height,Color.white,this);
			g.setColor(Color.white);
			// image2 is the same object as image. The clear must come after the copy into image_resize
			// above, or the stretched copy would be blank.
			g.fillRect(0,0,getSize().width,getSize().height);
			// Centring: width 200 and resize_x 40 give a 240-wide copy drawn at x = -20, cutting
			// 20 pixels from each side. resize_x -40 gives a 160-wide copy drawn at x = 20,
			// leaving white margins. Java division truncates, so 41 gives an offset of -20.
			g.drawImage(image_resize,-resize_x / 2,-resize_y / 2,this);
		}
			// Triming runs only if some setting differs from its neutral value. Trimming w/h must
			// be <= 0, bold and pen size <= 1 (the parsers add 1, so an input of 0 gives 1), and
			// the freepen list must be the single one-character fallback "*".
			if(triming_w <= 0 && triming_h <= 0 && bold_x <= 1 && bold_y <= 1 && boldtype_w <= 1 && boldtype_h <= 1 && freepenlist.length == 1 && freepenlist[0].length() == 1){
				image = image2;
			}else{
				// Triming receives the picture after any resize, together with every outline,
				// bold, pen and freepen setting.
				image = new Triming(this).trimingImage(image,triming_w,triming_h,bold_x,bold_y,boldtype,boldtype_w,boldtype_h,freepenlist);
			}
		return image;
	}

	/**
	 * Picks two helper colours, c1 and c, that differ from every frame colour and from the shadow
	 * colour. TwoColorChangeFilter maps the text picture's colours with them. The mapped picture
	 * goes to ThreeDFrame with the key colour, the shadow settings and the frame settings.
	 */
	private Image embossImage(Image image,Color tousoucolor,Color shadowcolor,int shadow_pos_x,int shadow_pos_y,Color col_frame_outframecolor[],int int_frame_outsize[],Color col_frame_leftup3dcolor[],Color col_frame_rightdown3dcolor[],int int_frame_size[]){
		Image image_mapped;
		boolean b1;

		// Checked case by case: c1 stays white unless white clashes with a frame or the shadow
		// colour. Each darker() step scales every channel by 0.7, so one clash moves it to
		// 178,178,178.
		Color c1 = Color.white;
				b1 = false;
				while(!b1){
					b1 = true;
					for(int i3=0;i3<col_frame_outframecolor.length;i3++){
						if(col_frame_outframecolor[i3].equals(c1)){
							b1 = false;
						}else if(col_frame_leftup3dcolor[i3].equals(c1)){
							b1 = false;
						}else if(col_frame_rightdown3dcolor[i3].equals(c1)){
							b1 = false;
						}
					}
					if(shadowcolor.equals(c1)){
						b1 = false;
					}
					if(!b1){
						c1 = c1.darker();
					}
				}
		// c starts one darker step below c1 and keeps darkening until it also differs from c1, the
		// frames and the shadow. With c1 white, no frames and the default gray shadow of
		// 128,128,128, c is 178,178,178 at once.
		Color c = c1.darker();
					b1 = false;
					while(!b1){
						b1 = true;
						for(int i3=0;i3<col_frame_outframecolor.length;i3++){
							if(col_frame_outframecolor[i3].equals(c)){
								b1 = false;
							}else if(col_frame_leftup3dcolor[i3].equals(c)){
								b1 = false;
							}else if(col_frame_rightdown3dcolor[i3].equals(c)){
								b1 = false;
							}
						}
						if(shadowcolor.equals(c)){
							b1 = false;
						}else if(c1.equals(c)){
							b1 = false;
						}
						if(!b1){
							c = c.darker();
						}
					}

		// The arguments come as two pairs of RGB triples: white together with c1, and black
		// together with c.
		TwoColorChangeFilter tousouhenkan_2 = new TwoColorChangeFilter(255,255,255,c1.getRed(),c1.getGreen(),c1.getBlue(),0,0,0,c.getRed(),c.getGreen(),c.getBlue());
		image_mapped = createImage(new FilteredImageSource(image.getSource(),tousouhenkan_2));

		Image image_frame;
		// With no frames and no positive shadow offset, makeFrame is skipped and null is returned,
		// so the text layer keeps only the key colour it is filled with.
		if(col_frame_outframecolor.length <= 0 && shadow_pos_x <= 0 && shadow_pos_y <= 0){
			image_frame = null;
		}else{
			// makeFrame receives the key colour chosen in init first, then c1 and c, then the
			// shadow colour and offsets, and then the outer and 3D frame arrays in that order.
			image_frame = new ThreeDFrame(this).makeFrame(
				image_mapped,
				tousoucolor,
				c1,
				c,
				shadowcolor,
				shadow_pos_x,
				shadow_pos_y,
				col_frame_outframecolor,
				int_frame_outsize,
				col_frame_leftup3dcolor,
				col_frame_rightdown3dcolor,
				int_frame_size
			);
		}
		return image_frame;
	}

}
