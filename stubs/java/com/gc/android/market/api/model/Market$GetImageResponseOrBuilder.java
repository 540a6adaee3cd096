// Stand-in for the Android Market API library's interface Market$GetImageResponseOrBuilder (the library is
// not served): what the message Market$GetImageResponse and its builder both answer.
package com.gc.android.market.api.model;

import com.google.protobuf.MessageOrBuilder;

public interface Market$GetImageResponseOrBuilder extends MessageOrBuilder {
}
