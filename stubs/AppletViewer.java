/*
 * STAND-IN: a plain stand-in for a browser's applet host, because no applet viewer runs on Java 17
 * (the JDK's appletviewer is gone and IcedTea-Web does not start). It is not part of the applet.
 *
 * java AppletViewer page.html : reads the page's first <applet> tag (code, width, height) and its
 * <param name value> tags, shows the applet in a Frame at that size, then calls init() and start()
 * as a browser does. Closing the window calls stop() and destroy() and exits.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class AppletViewer{
	public static void main(String[] args) throws Exception{
		final Applet applet = open(new File(args[0]));
		((Frame)applet.getParent()).addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
	}

	/** Opens the page as main does and returns the started applet, shown in its Frame. */
	public static Applet open(File page) throws Exception{
		final Map<String,String> tag = new HashMap<String,String>();
		final Map<String,String> params = new HashMap<String,String>();
		try(Reader in = new InputStreamReader(new FileInputStream(page),"UTF-8")){
			new ParserDelegator().parse(in,new HTMLEditorKit.ParserCallback(){
				public void handleStartTag(HTML.Tag t,MutableAttributeSet a,int pos){
					if(t == HTML.Tag.APPLET && tag.isEmpty()){
						tag.put("code",(String)a.getAttribute(HTML.Attribute.CODE));
						tag.put("width",(String)a.getAttribute(HTML.Attribute.WIDTH));
						tag.put("height",(String)a.getAttribute(HTML.Attribute.HEIGHT));
					}
				}
				public void handleSimpleTag(HTML.Tag t,MutableAttributeSet a,int pos){
					Object name = a.getAttribute(HTML.Attribute.NAME);
					if(t == HTML.Tag.PARAM && name != null && !params.containsKey(name.toString().toLowerCase())){
						Object value = a.getAttribute(HTML.Attribute.VALUE);
						params.put(name.toString().toLowerCase(),value == null ? "" : value.toString());
					}
				}
			},true);
		}
		if(tag.get("code") == null){
			throw new IllegalArgumentException(page + ": no <applet code=...> tag");
		}
		final Applet applet = (Applet)Class.forName(tag.get("code").replaceFirst("\\.class$","")).getDeclaredConstructor().newInstance();
		final URL base = page.getAbsoluteFile().getParentFile().toURI().toURL();
		final Frame frame = new Frame(page.getName());
		applet.setStub(new AppletStub(){
			public boolean isActive(){ return true; }
			public URL getDocumentBase(){ return base; }
			public URL getCodeBase(){ return base; }
			public String getParameter(String name){ return params.get(name.toLowerCase()); }
			public AppletContext getAppletContext(){ return null; }
			public void appletResize(int width,int height){
				applet.setPreferredSize(new Dimension(width,height));
				frame.pack();
			}
		});
		frame.add(applet);
		applet.resize(Integer.parseInt(tag.get("width")),Integer.parseInt(tag.get("height")));
		applet.init();
		applet.start();
		frame.setVisible(true);
		return applet;
	}
}
