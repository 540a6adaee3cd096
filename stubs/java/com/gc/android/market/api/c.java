// Stand-in for the Android Market API library's MarketSession under its ProGuard name c (the
// library is not served). It keeps the request context (auth token, operator, device, Android id,
// locale), sends Market$Request messages serialized by protobuf-java to MarketServer and parses the
// Market$Response it answers. a(String) sets the token, a(String, String) the SIM operator, a() gives
// the context builder, a(Locale) the locale, a(AppsRequest, f) queues a lookup that f() sends and
// delivers, a(RequestGroup) runs one group, b() gives the batch that c() runs.
package com.gc.android.market.api;

import com.gc.android.market.api.model.Market$AppsRequest;
import com.gc.android.market.api.model.Market$Request;
import com.gc.android.market.api.model.Market$Request$RequestGroup;
import com.gc.android.market.api.model.Market$RequestContext;
import com.gc.android.market.api.model.Market$Response;
import com.gc.android.market.api.model.Market$Response$ResponseGroup;
import com.gc.android.market.api.model.RequestBuilder;
import com.gc.android.market.api.model.aj;
import com.gc.android.market.api.model.am;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class c {
    private final am context = Market$RequestContext.newBuilder();
    private final List<Market$AppsRequest> queued = new ArrayList<Market$AppsRequest>();
    private final List<f> callbacks = new ArrayList<f>();
    private final aj batch = new aj();

    public c(boolean secure) {
        set("isSecure", secure);
    }

    private void set(String field, Object value) {
        context.setField(context.getDescriptorForType().findFieldByName(field), value);
    }

    public void a(String authToken) {
        set("authSubToken", authToken);
    }

    public void a(String operatorAlpha, String operatorNumeric) {
        set("operatorAlpha", operatorAlpha);
        set("operatorNumeric", operatorNumeric);
    }

    public am a() {
        return context;
    }

    public void a(Locale locale) {
        set("userLanguage", locale.getLanguage());
        set("userCountry", locale.getCountry());
    }

    public void a(Market$AppsRequest request, f callback) {
        queued.add(request);
        callbacks.add(callback);
    }

    /** Sends the queued lookups in one request and hands each response to its callback. */
    public void f() {
        RequestBuilder request = Market$Request.newBuilder();
        for (Market$AppsRequest apps : queued) {
            request.addRequestGroup(Market$Request$RequestGroup.newBuilder().a(apps).e());
        }
        List<f> waiting = new ArrayList<f>(callbacks);
        queued.clear();
        callbacks.clear();
        List groups = execute(request).f();
        for (int i = 0; i < groups.size(); i++) {
            Market$Response$ResponseGroup group = (Market$Response$ResponseGroup) groups.get(i);
            waiting.get(i).a(group.getContext(), group.i());
        }
    }

    public Market$Response$ResponseGroup a(Market$Request$RequestGroup group) {
        return (Market$Response$ResponseGroup) execute(Market$Request.newBuilder().addRequestGroup(group)).f().get(0);
    }

    public aj b() {
        return batch;
    }

    public Market$Response c() {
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
