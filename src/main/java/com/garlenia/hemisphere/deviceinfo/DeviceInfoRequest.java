package com.garlenia.hemisphere.deviceinfo;

import com.google.api.client.util.Key;

/**
 * Base class for all deviceinfo requests.
 */
public abstract class DeviceInfoRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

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
    public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient getAbstractGoogleClient() {
        return getClient();
    }

    @Override
    public DeviceInfoRequest<T> setDisableGZipContent(boolean value) {
        return withDisableGZipContent(value);
    }

    public DeviceInfoRequest<T> withDisableGZipContent(boolean value) {
        return (DeviceInfoRequest<T>) super.setDisableGZipContent(value);
    }

    /**
     * Calls the base class directly with super.set, because set(String, Object) below forwards here.
     * Going through set again would recurse.
     */
    public DeviceInfoRequest<T> setParameterValue(String parameterName, Object value) {
        return (DeviceInfoRequest<T>) super.set(parameterName, value);
    }

    // Standard query parameters; each field name is the parameter name.
    @Key
    private String alt;

    @Key
    private String fields;

    @Key
    private String key;

    @Key("oauth_token")
    private String oauthToken;

    @Key
    private Boolean prettyPrint;

    @Key
    private String quotaUser;

    @Key
    private String userIp;

    @Override
    public DeviceInfoRequest<T> set(String parameterName,
                                  Object value) {
        // Routes the base-class entry point through setParameterValue, so subclass overrides see
        // every parameter set.
        return setParameterValue(parameterName, value);
    }

    public final DeviceInfoResource getClient() {
        // The cast holds because the constructor accepts only a DeviceInfoResource as client.
        return (DeviceInfoResource) super.getAbstractGoogleClient();
    }

}
