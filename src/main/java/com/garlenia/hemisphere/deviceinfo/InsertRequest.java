/*
 * Builds an HTTP POST on deviceinfo that sends the given DeviceInfo as the body and parses the
 * reply as a DeviceInfo.
 */
package com.garlenia.hemisphere.deviceinfo;

import com.garlenia.hemisphere.deviceinfo.model.DeviceInfo;

/**
 * Inserts a DeviceInfo.
 */
public class InsertRequest extends DeviceInfoRequest<DeviceInfo> {
    final DeviceInfoResource client;

    protected InsertRequest(DeviceInfoResource client, DeviceInfo content) {
        super(client, "POST", "deviceinfo", content, DeviceInfo.class);
        this.client = client;
    }

    public InsertRequest withParameter(String name, Object value) {
        // Calls the base setParameterValue directly so the override below does not recurse, and
        // returns this request as an InsertRequest.
        return (InsertRequest) super.setParameterValue(name, value);
    }

    @Override
    public DeviceInfoRequest<DeviceInfo> setParameterValue(String name, Object value) {
        return withParameter(name, value);
    }
}
