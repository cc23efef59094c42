package com.ralsanex.chart.awt.richtext.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.ImageLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.StringTokenizer;
import java.util.Vector;

public class HTMLStyleParser {
  public HTMLStyleParser() {}
  /**
   * The component is used to load images and is repainted as they arrive. An empty string produces
   * no tokens and so yields empty plain text.
   */
  public static TextBlock parse(String string,Component component) {
    Vector tokens = new Vector();
    long startTime = System.currentTimeMillis();
    HTMLStyleTokenizer tokenizer = new HTMLStyleTokenizer(string);
    long endTime = System.currentTimeMillis();
    while (tokenizer.hasMoreElements()) {
      tokens.addElement(tokenizer.nextToken());
    }
    int start = 0, end = tokens.size();
    startTime = System.currentTimeMillis();
    TextBlock block = parse1(tokens,start,end,component);
    endTime = System.currentTimeMillis();
    return block;
  }
  /**
   * Covers tokens from start, inclusive, to end, exclusive. Each step must consume at least one
   * token, and if neither rule advances, parsing fails.
   */
  private static TextBlock parse1(Vector tokens,int start,int end,Component component) {
    Vector results = new Vector();
    while (start < end) {
      int newstart = rule1(tokens,start,results);
      if (newstart > start) {
        start = newstart;
        continue;
      }
      newstart = rule2(tokens,start,end,results,component);
      if (newstart > start) {
        start = newstart;
        continue;
      }
      throw new IllegalArgumentException("HTMLStyleParser: parse failure");
    }
    // When there are several results, the null break markers split them into lines. For example,
    // [A, null, B, C] gives the break index 1 plus the end marker 4, so line one is A alone and
    // line two is an HConcatenation of B and C.
    if (results.size() > 1) {
      // The array has one slot more than the results so the end-of-list marker always fits, even
      // when every result is a break.
      int newlines[] = new int[results.size()+1];
      int count = 0;
      for (int i=0; i<results.size(); i++) {
	if (results.elementAt(i) == null) 
	  newlines[count++] = i;
      }
      if (count == 0) {
        /*
	 * At this point, we need an HConcatenation which renders the
	 * results with a common base line.
	 */
        HConcatenation hcat = new HConcatenation();
	for (int i=0; i<results.size(); i++) 
	  hcat.addBlock((TextBlock) results.elementAt(i));
	return hcat;
      } else {
	newlines[count++] = results.size();
	VConcatenation vcat = new VConcatenation();
	int first = 0;
	for (int i=0; i<count; i++) {
	  int items = newlines[i]-first;
	  // Two adjacent breaks leave an empty line, which is filled with empty text so that it still
	  // takes up one font height.
	  if (items == 0) 
	    vcat.addBlock(new PlainText(""));
	  else if (items == 1) 
	    vcat.addBlock((TextBlock) results.elementAt(first));
	  else {
	    /*
	     * At this point, we need an HConcatenation which renders the
	     * results with a common base line.
	     */
	    HConcatenation hcat = new HConcatenation();
	    for (int j=first; j<newlines[i]; j++) 
	      hcat.addBlock((TextBlock) results.elementAt(j));
	    vcat.addBlock(hcat);
	  }
	  first = newlines[i]+1;
	}
	return vcat;
      }
    }
    // A single result is returned as it is, while a lone line break or no tokens at all gives
    // empty text.
    if (results.size() == 0 || results.elementAt(0) == null)
      return new PlainText("");
    return (TextBlock) results.elementAt(0);
  }
  /**
   * Returns start unchanged when the token is a tag, which tells parse1 to try rule2 instead.
   */
  private static int rule1(Vector tokens,int start,Vector results) {
    String token0 = (String) tokens.elementAt(start);
    // The tokenizer never yields an empty token, so charAt(0) is always in range.
    if (token0.charAt(0) != '<') {
      results.addElement(new PlainText(token0));
      return start+1;
    }
    return start;
  }
  /**
   * Tags are compared in lower case, so <B> and <b> behave alike.
   */
  private static int rule2(Vector tokens,int start,int end,Vector results,Component component) {
    String token0 = ((String) tokens.elementAt(start)).toLowerCase();
    // A null entry is the line-break marker that parse1 reads.
    if (token0.equals("<br>")) {
      results.addElement(null);
      return start+1;
    }
    if (token0.length() > 4 && token0.substring(0,4).equals("<img")) {
      // Arguments are read from the original token, so image names keep their case; an image
      // that fails to load adds nothing but still consumes the tag.
      String rawToken = (String) tokens.elementAt(start);
      // Strips the five characters of "<img " and the final '>' before splitting the attributes.
      Vector argVector = parseArgs(rawToken.substring(5,rawToken.length()-1));
      for (int i=0; i<argVector.size(); i++) {
	String arg = (String) argVector.elementAt(i);
        // The first src attribute found settles the tag, which is then consumed.
        if (arg.substring(0,4).toLowerCase().equals("src=")) {
	  Image image = load(arg.substring(4),component);
	  if (image != null) {
	    // Each image gets its own observer, which repaints the component as image data arrives.
	    ImageObserver observer = new RedrawObserver(component);
	    results.addElement(new ImageBlock(image,observer));
          }
	  return start+1;
        }
      }
    }
    // The tag name runs from just after '<' to the first space or to the closing '>'. For example,
    // "<font size=3>" gives font and "<b>" gives b.
    int endName = token0.indexOf(' ');
    String tagName;
    if (endName == -1)
      tagName = token0.substring(1,token0.length()-1).toLowerCase();
    else
      tagName = token0.substring(1,endName).toLowerCase();
    String endToken = "</" + tagName + ">";
    int endIndex = -1;
    int nesting = 0;
    // Opening tags of the same name met before the close raise the nesting count. So in
    // <b>a<b>c</b></b>, the outer <b> pairs with the last </b>.
    for (int i=start+1; i<end; i++) {
      String tokenI = ((String) tokens.elementAt(i)).toLowerCase();
      if (tokenI.equals("<"+tagName+">") || tokenI.startsWith("<"+tagName+" ")) 
        nesting++;
      if (tokenI.equals(endToken)) {
        if (nesting == 0) {
          endIndex = i;
	  break;
        } else
          nesting--;
      }
    }
    if (endIndex == -1)
      throw new IllegalArgumentException("unmatched token "+token0);
    // Only the tokens strictly between the tag pair are parsed into the content block.
    TextBlock block = parse1(tokens,start+1,endIndex,component);
    // <r> uses the non-combining constructor, so PLAIN replaces the inherited style and clears
    // bold or italic from an enclosing tag. Tags not listed here still have their content parsed,
    // and it is added unchanged.
    if (token0.equals("<i>")) 
      results.addElement(new FontBlock(block,Font.ITALIC));
    else if (token0.equals("<b>")) 
      results.addElement(new FontBlock(block,Font.BOLD));
    else if (token0.equals("<r>"))
      results.addElement(new FontBlock(block,Font.PLAIN,false));
    else if (token0.equals("<underline>")) 
      results.addElement(new UnderlineBlock(block));
    else if (token0.equals("<center>")) {
      // A centred block always sits on its own line. A break goes before it unless one is already
      // there or nothing precedes it, and another break always follows it.
      if (results.size() != 0 && results.elementAt(results.size()-1) != null)
        results.addElement(null);
      results.addElement(new AlignedBlock(block,BlockContext.CENTER));
      results.addElement(null);
    } else if (endName != -1 && token0.substring(0,endName).equals("<font")) {
      // Attributes are split on whitespace and applied in order, each one wrapping the block built
      // so far. So size=12 color=red gives a ColorBlock around a FontBlock.
      Vector argVector = parseArgs(token0.substring(endName+1,token0.length()-1));
      for (int i=0; i<argVector.size(); i++) {
	String arg = (String) argVector.elementAt(i);
        if (arg.length() > 5 && arg.substring(0,5).equals("size=")) {
	  String numericString = arg.substring(5,arg.length());
	  try {
	    int size = Integer.parseInt(numericString);
	    // PLAIN with combining keeps the inherited style, because any style OR 0 is unchanged.
	    // Only the size is replaced.
	    block = new FontBlock(block,Font.PLAIN,size);
	  } catch (NumberFormatException e) {
	    throw new IllegalArgumentException("Bad size spec: " + arg);
	  }
        } else if (arg.length() > 6 && arg.substring(0,6).equals("color=")) {
	  String colorString = arg.substring(6,arg.length());
	  Color color = lookup(colorString);
	  if (color == null)
	    throw new IllegalArgumentException("Bad color spec: \""+arg+"\"");
	  block = ie4Fix(new ColorBlock(block,color));
        } else {
	  // Unrecognised attributes are reported on standard output and skipped.
	  System.out.println("font argument ignored: "+arg);
        }
      }
      results.addElement(block);
    } else  
      results.addElement(block);
    return endIndex+1;
  }
  private static TextBlock ie4Fix(TextBlock block) { 
    return block;
  }
  /**
   * Names match case-insensitively. Any other name returns null, which the font tag treats as an
   * error.
   */
  private static Color lookup(String colorString) { 
    if (colorString.equalsIgnoreCase("black")) 
      return Color.black;
    if (colorString.equalsIgnoreCase("blue")) 
      return Color.blue;
    if (colorString.equalsIgnoreCase("cyan")) 
      return Color.cyan;
    if (colorString.equalsIgnoreCase("darkGray")) 
      return Color.darkGray;
    if (colorString.equalsIgnoreCase("gray")) 
      return Color.gray;
    if (colorString.equalsIgnoreCase("green")) 
      return Color.green;
    if (colorString.equalsIgnoreCase("lightGray")) 
      return Color.lightGray;
    if (colorString.equalsIgnoreCase("magenta")) 
      return Color.magenta;
    if (colorString.equalsIgnoreCase("orange")) 
      return Color.orange;
    if (colorString.equalsIgnoreCase("pink")) 
      return Color.pink;
    if (colorString.equalsIgnoreCase("red")) 
      return Color.red;
    if (colorString.equalsIgnoreCase("white")) 
      return Color.white;
    if (colorString.equalsIgnoreCase("yellow")) 
      return Color.yellow;
    return null;
  }
  /**
   * Splits on StringTokenizer's default whitespace delimiters. An empty or all-blank string yields
   * an empty list.
   */
  private static Vector parseArgs(String argString) {
    StringTokenizer tokenizer = new StringTokenizer(argString);
    Vector args = new Vector();
    while (tokenizer.hasMoreTokens()) 
      args.addElement(tokenizer.nextToken());
    return args;
  }

  public static Image load(String imageFileName,Component component) {
    return ImageLoader.load(imageFileName,component,true);
  }
}
