package com.zenvitec.buzzad.benefit.feed.optinpop;

import android.content.Context;
import android.content.Intent;

/**
 * Lets the hub turn Pop on without depending on the pop module: the pop module implements it.
 */
public interface OptInAndShowCommand {
    Intent getOptInPopActivityIntent(Context context);

    boolean isEnabled();
}
