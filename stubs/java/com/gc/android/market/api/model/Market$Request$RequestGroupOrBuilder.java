// Stand-in for the Android Market API library's interface Market$Request$RequestGroupOrBuilder (the library is
// not served): what the message Market$Request$RequestGroup and its builder both answer.
package com.gc.android.market.api.model;

import com.google.protobuf.MessageOrBuilder;

public interface Market$Request$RequestGroupOrBuilder extends MessageOrBuilder {
}
