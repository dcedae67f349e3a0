// Stand-in for the host app's http library (not served): the request that a presenter builds.
package a.b.c.d.e.http;

import java.util.HashMap;

public class BXRequest {
    /** The action name; requests are cancelled by it. */
    public String tag = "";
    /** Handed back to the callbacks as reqObj. */
    public Object obj;
    public int reqFlag;
    /** The form fields that are posted. */
    public HashMap<String, String> paramMap = new HashMap<>();
}
