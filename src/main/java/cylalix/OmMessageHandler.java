/*
 * Dispatches the codes posted by OmCommon.sendMessage on the handler's Looper. Codes 0 and 1 both
 * call sessionListener.startSession, codes 2 to 5 only call getClass on mediaEvents, and other
 * codes are ignored. The owner is held weakly, so messages that arrive after it is collected do
 * nothing, and any exception, such as from a null listener, is swallowed.
 */
package cylalix;

import android.os.Handler;
import android.os.Message;

import logging.Logger;

import java.lang.ref.WeakReference;

public final class OmMessageHandler extends Handler {
  public final WeakReference owner;

  public OmMessageHandler(OmCommon omCommon) {
    this.owner = (new WeakReference<>(omCommon));
  }

  @Override
  public final void handleMessage(Message message) {
    OmCommon omCommon = (OmCommon) this.owner.get();
    if (omCommon != null) {
      try {
        switch (message.what) {
          case 0:
            omCommon.sessionListener.startSession();
            break;
          case 1:
            omCommon.sessionListener.startSession();
            break;
          case 2:
            omCommon.mediaEvents.getClass();
            break;
          case 3:
            omCommon.mediaEvents.getClass();
            break;
          case 4:
            omCommon.mediaEvents.getClass();
            break;
          case 5:
            omCommon.mediaEvents.getClass();
        }
      } catch (Exception ex) {
        if (Logger.debug) ex.printStackTrace();
      }
    }
  }
}
