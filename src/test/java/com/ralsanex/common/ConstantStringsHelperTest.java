/*
 * Checks that a ConstantStringsHelper built with a prefix returns a registered constant's prefixed
 * name, concise string and descriptive string, and fixed fallback strings for an unregistered
 * value.
 */
package com.ralsanex.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstantStringsHelperTest {

  @Test
  public void registeredAndUnknownConstants() {
    ConstantStringsHelper helper = new ConstantStringsHelper("State.");
    // addConstant returns the value it registers.
    assertEquals(17, helper.addConstant(17, "STATE_ILLINOIS", "IL", "State of Illinois"));
    assertEquals("State.STATE_ILLINOIS", helper.constantName(17));
    assertEquals("IL", helper.conciseString(17));
    assertEquals("State of Illinois", helper.descriptiveString(17));
    assertEquals("State.UNKNOWN_CONSTANT", helper.constantName(18));
    assertEquals("UnknownConstant", helper.conciseString(18));
    assertEquals("Unknown constant", helper.descriptiveString(18));
  }
}
