// Stand-in for the Android Market API library's response callback under its ProGuard name f (the
// library is not served): the session calls a with each response group's context and response.
package com.gc.android.market.api;

import com.gc.android.market.api.model.Market$ResponseContext;

public interface f {
    void a(Market$ResponseContext context, Object response);
}
