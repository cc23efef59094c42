package com.ralsanex.dbtools.v2_2;

/**
 * Generates unique tags made of a prefix character and a running number.
 */
class TagGenerator { 
  private static final char DEFAULT_TAG_PREFIX = 't';
  private long nextTagValue_;
  private char tagPrefix_ = DEFAULT_TAG_PREFIX;

  TagGenerator()
  {
 
  }

  TagGenerator(char prefix, long value)
  {
    tagPrefix_ = prefix;
    // Counting starts at the given value; the no-argument constructor starts at 0 with prefix 't',
    // giving "t0", "t1", and so on.
    nextTagValue_ = value;
  }
      
  /**
   * Synchronized so that concurrent callers never receive the same number; the long would wrap
   * only after 2^63 tags.
   */
  final synchronized String getTag()
  {
    StringBuffer result = new StringBuffer(3);
    result.append(tagPrefix_).append(nextTagValue_++);
    return result.toString();
  }  
}
