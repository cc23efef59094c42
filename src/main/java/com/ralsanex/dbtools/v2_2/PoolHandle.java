package com.ralsanex.dbtools.v2_2;

/**

<table border cellpadding="5" cellspacing="0" width="100%">
<tr>
<th class="colFirst" align=left><b><font size="+2"><a name="SECTION01000000000000000000">
PoolHandle</a></font></b></th>
</tr>
</table>
Associates with the object obtained from the pool.&nbsp;

*/

public interface PoolHandle {
}
