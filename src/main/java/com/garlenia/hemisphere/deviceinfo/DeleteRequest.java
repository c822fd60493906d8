/*
 * Builds an HTTP DELETE on deviceinfo/{id} with no body, parsing the response as a DeviceInfo.
 */
package com.garlenia.hemisphere.deviceinfo;

import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.garlenia.hemisphere.deviceinfo.model.DeviceInfo;

/**
 * Deletes a DeviceInfo by ID.
 */
public class DeleteRequest extends DeviceInfoRequest<DeviceInfo> {
    final DeviceInfoResource client;

    protected DeleteRequest(DeviceInfoResource client, String id) {
        super(client, "DELETE", "deviceinfo/{id}", null, DeviceInfo.class);
        this.client = client;
        // A null id throws at construction; the @Key field fills the {id} part of the path.
        this.id = Preconditions.checkNotNull(id, "Required parameter id must be specified.");
    }

    public DeleteRequest withParameter(String name, Object value) {
        // Calls the base setParameterValue directly, which avoids looping back through the
        // override below, and narrows the return type to DeleteRequest.
        return (DeleteRequest) super.setParameterValue(name, value);
    }

    @Override
    public DeviceInfoRequest<DeviceInfo> setParameterValue(String name, Object value) {
        return withParameter(name, value);
    }

    @Key
    private String id;
}
