/*
 * Turns a script request result into a session start: code 1 with a non-empty response posts 0,
 * any other code posts 1, and code 1 with a null or empty response posts nothing.
 */
package cylalix;

import request.ScriptRequest;

public final class OmResultCallback {
  public final OmCommon omCommon;

  public OmResultCallback(OmCommon omCommon) {
    this.omCommon = omCommon;
  }

  public final void onResult(int what, ScriptRequest result) {
    if (what == 1) {
      final Object object = result.response;
      if (object != null && !"".equals(String.valueOf(object))) {
        omCommon.sendMessage(0);
      }
    } else {
      omCommon.sendMessage(1);
    }
  }
}
