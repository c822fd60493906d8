/*
 * Builds an HTTP GET on deviceinfo/{id} with no body, parsing the response as a DeviceInfo.
 */
package com.garlenia.hemisphere.deviceinfo;

import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.garlenia.hemisphere.deviceinfo.model.DeviceInfo;

/**
 * Loads a DeviceInfo by ID.
 */
public class GetRequest extends DeviceInfoRequest<DeviceInfo> {
    final DeviceInfoResource client;

    protected GetRequest(DeviceInfoResource client, String id) {
        super(client, "GET", "deviceinfo/{id}", null, DeviceInfo.class);
        this.client = client;
        // A null id throws at construction; the @Key field fills the {id} part of the path.
        this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    public GetRequest withParameter(String name, Object value) {
        return (GetRequest) super.setParameterValue(name, value);
    }

    @Override
    public DeviceInfoRequest<DeviceInfo> setParameterValue(String name, Object value) {
        // Routes every parameter set, including the base set method, through withParameter, so the
        // result stays typed as GetRequest.
        return withParameter(name, value);
    }

    @Key
    private String id;

}
