/*
 * Carries the input string, the match offset that nodes advance and the end limit.
 */
package com.ralsanex.blend.regexp.v2_0;

class State {
    String s;
    int offset;
    int limit;

    State(String s, int offset) {
	this.s = s;
	this.offset = offset;
	this.limit = s.length();
    }

    /**
     * Reading past the end throws, which OBRegExp.match catches to stop matching.
     */
    char getChar() {
	return s.charAt(offset);
    }

    char getChar(int offset) {
	return s.charAt(offset);
    }

}
