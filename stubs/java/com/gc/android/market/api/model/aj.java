// Stand-in for the Android Market API library's Market$Request builder under its ProGuard name aj
// (the library is not served), as the session hands it out for a batch of request groups; a is the
// library's name for adding a request group from its builder.
package com.gc.android.market.api.model;

public final class aj extends RequestBuilder {
    public aj() {
    }

    public aj a(RequestGroupBuilder group) {
        addRequestGroup(group.build());
        return this;
    }
}
