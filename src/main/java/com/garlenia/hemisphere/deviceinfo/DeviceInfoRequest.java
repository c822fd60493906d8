package com.garlenia.hemisphere.deviceinfo;

import com.google.datamap.ae;

/**
 * Base class for all deviceinfo requests.
 */
public abstract class DeviceInfoRequest<T> extends com.google.b.a.b.d.a.c<T> {

    /**
     * @param client the deviceinfo client.
     * @param method HTTP Method.
     * @param uriTemplate Request template.
     * @param content Http content or {@code null}.
     * @param responseClass Response class to parse into.
     */
    public DeviceInfoRequest(DeviceInfoResource client, String method, String uriTemplate,
                             Object content, Class<T> responseClass) {
        // content is null for requests without a body, as GetRequest and DeleteRequest pass.
        super(client, method, uriTemplate, content, responseClass);
    }

    @Override
    public com.google.b.a.b.d.a.a_2 f() {
        return getClient();
    }

    @Override
    public DeviceInfoRequest<T> b(boolean value) {
        return setOption(value);
    }

    public DeviceInfoRequest<T> setOption(boolean value) {
        return (DeviceInfoRequest<T>) super.b(value);
    }

    /**
     * Calls the base class directly with super.b, because b(String, Object) below forwards here.
     * Going through b again would recurse.
     */
    public DeviceInfoRequest<T> setParameterValue(String parameterName, Object value) {
        return (DeviceInfoRequest<T>) super.b(parameterName, value);
    }

    // Standard query parameters; each field name is the parameter name.
    @ae
    private String alt;

    @ae
    private String fields;

    @ae
    private String key;

    @ae(a = "oauth_token")
    private String oauthToken;

    @ae
    private Boolean prettyPrint;

    @ae
    private String quotaUser;

    @ae
    private String userIp;

    @Override
    public DeviceInfoRequest<T> b(String parameterName,
                                  Object value) {
        // Routes the base-class entry point through setParameterValue, so subclass overrides see
        // every parameter set.
        return setParameterValue(parameterName, value);
    }

    public final DeviceInfoResource getClient() {
        // The cast holds because the constructor accepts only a DeviceInfoResource as client.
        return (DeviceInfoResource) super.f();
    }

}
