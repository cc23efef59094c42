package com.ralsanex.chart.awt.richtext.v2_2;

import java.util.Enumeration;

public class HTMLStyleTokenizer implements Enumeration {
  String string_;
  int index_;
  public HTMLStyleTokenizer(String string) { string_ = string; }
  public boolean hasMoreElements() { return index_ < string_.length(); }
  public Object nextElement() { return nextToken(); }
  public String nextToken() {
    if (!hasMoreElements())
      return null;
    int start = index_;
    int end;
    if (string_.charAt(index_) != '<') {
      end = string_.indexOf('<',index_);
      if (end == -1) 
        end = string_.length();
    } else {
      // A '<' with no later '>' is an error rather than being read as text.
      end = string_.indexOf('>',index_);
      if (end == -1)
	throw new IllegalArgumentException("HTMLStyleTokenizer: Unmatched '<'");
      end++;
    }
    index_ = end;
    return string_.substring(start,end);
  }
}
