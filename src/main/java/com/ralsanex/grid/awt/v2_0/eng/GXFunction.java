package com.ralsanex.grid.awt.v2_0.eng;

/**
 *      The basic function / formula interface.
 */
interface GXFunction
{
/**
 *      Execute the function -- optional GXDataSheet object
 */
    Yytoken eval(GXDataSheet sheet, Yytoken[] args);
}
