// Stand-in for the Android Market API library's MarketSession (the library is not served). It keeps
// the request context (auth token, operator, device, Android id, locale), sends Market$Request
// messages serialized by protobuf-java to MarketServer and parses the Market$Response it answers.
// append queues a lookup that flush sends and delivers, execute runs one group, and getBatch gives
// the batch that executeBatch runs.
package com.gc.android.market.api;

import com.gc.android.market.api.model.Market$AppsRequest;
import com.gc.android.market.api.model.Market$Request;
import com.gc.android.market.api.model.Market$Request$RequestGroup;
import com.gc.android.market.api.model.Market$RequestContext;
import com.gc.android.market.api.model.Market$ResponseContext;
import com.gc.android.market.api.model.Market$Response;
import com.gc.android.market.api.model.Market$Response$ResponseGroup;
import com.gc.android.market.api.model.RequestBuilder;
import com.gc.android.market.api.model.RequestContextBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MarketSession {
    /** Receives the response to a queued request, with the context the market sent with it. */
    public interface Callback {
        void onResult(Market$ResponseContext context, Object response);
    }

    private final RequestContextBuilder context = Market$RequestContext.newBuilder();
    private final List<Market$AppsRequest> queued = new ArrayList<Market$AppsRequest>();
    private final List<Callback> callbacks = new ArrayList<Callback>();
    private final RequestBuilder batch = Market$Request.newBuilder();

    public MarketSession(boolean secure) {
        set("isSecure", secure);
    }

    private void set(String field, Object value) {
        context.setField(context.getDescriptorForType().findFieldByName(field), value);
    }

    public void setAuthSubToken(String authToken) {
        set("authSubToken", authToken);
    }

    public void setOperator(String operatorAlpha, String operatorNumeric) {
        set("operatorAlpha", operatorAlpha);
        set("operatorNumeric", operatorNumeric);
    }

    public RequestContextBuilder getContext() {
        return context;
    }

    public void setLocale(Locale locale) {
        set("userLanguage", locale.getLanguage());
        set("userCountry", locale.getCountry());
    }

    public void append(Market$AppsRequest request, Callback callback) {
        queued.add(request);
        callbacks.add(callback);
    }

    /** Sends the queued lookups in one request and hands each response to its callback. */
    public void flush() {
        RequestBuilder request = Market$Request.newBuilder();
        for (Market$AppsRequest apps : queued) {
            request.addRequestGroup(Market$Request$RequestGroup.newBuilder().setAppsRequest(apps).build());
        }
        List<Callback> waiting = new ArrayList<Callback>(callbacks);
        queued.clear();
        callbacks.clear();
        List groups = execute(request).getResponseGroupList();
        for (int i = 0; i < groups.size(); i++) {
            Market$Response$ResponseGroup group = (Market$Response$ResponseGroup) groups.get(i);
            waiting.get(i).onResult(group.getContext(), group.getAppsResponse());
        }
    }

    public Market$Response$ResponseGroup execute(Market$Request$RequestGroup group) {
        return (Market$Response$ResponseGroup) execute(Market$Request.newBuilder().addRequestGroup(group)).getResponseGroupList().get(0);
    }

    public RequestBuilder getBatch() {
        return batch;
    }

    public Market$Response executeBatch() {
        return execute(batch);
    }

    private Market$Response execute(RequestBuilder request) {
        request.setContext((Market$RequestContext) context.build());
        try {
            return Market$Response.parseFrom(MarketServer.execute(request.build().toByteArray()));
        } catch (IOException e) {
            throw new IllegalStateException("Market request failed", e);
        }
    }
}
