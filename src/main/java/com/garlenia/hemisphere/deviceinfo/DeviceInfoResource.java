package com.garlenia.hemisphere.deviceinfo;

import com.google.api.client.util.Preconditions;
import com.garlenia.hemisphere.deviceinfo.model.DeviceInfo;

/**
 * Client for the "deviceinfo" collection of methods.
 * It is built by {@link com.garlenia.hemisphere.deviceinfo.DeviceInfoClient}.
 *
 * @see com.garlenia.hemisphere.deviceinfo.DeviceInfoClient
 */
public class DeviceInfoResource extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

    /**
     * Package-private, so resources are built by code in this package, such as
     * DeviceInfoClient.deviceInfo().
     */
    DeviceInfoResource(DeviceInfoClient client) {
        super(client);
    }


    /**
     * Create a request for the method "deviceinfo.insert".
     *
     * @param content the {@link com.garlenia.hemisphere.deviceinfo.model.DeviceInfo}
     * @return the request
     */
    public InsertRequest insert(DeviceInfo content) throws java.io.IOException {
        // POSTs the given DeviceInfo to "deviceinfo" and parses the reply as a DeviceInfo.
        InsertRequest r = new InsertRequest(this, content);
        initialize(r);
        return r;
    }

    /**
     * Create a request for the method "deviceinfo.get".
     *
     * @param id the ID of the object
     * @return the request
     */
    public GetRequest get(String id) throws java.io.IOException {
        // Builds a GET on "deviceinfo/{id}" with no body.
        GetRequest r = new GetRequest(this, id);
        initialize(r);
        return r;
    }

    /**
     * Create a request for the method "deviceinfo.delete".
     *
     * @param id the ID of the object
     * @return the request
     */
    public DeleteRequest delete(String id) throws java.io.IOException {
        // Builds a DELETE on "deviceinfo/{id}" with no body. Its reply is still parsed as a
        // DeviceInfo.
        DeleteRequest r = new DeleteRequest(this, id);
        initialize(r);
        return r;
    }

    @Override
    protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> abstractGoogleClientRequest) throws java.io.IOException {
        super.initialize(abstractGoogleClientRequest);
    }

    static {
        // Ensure that a compatible version of google-api-client is being used.
        Preconditions.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.15.0-rc of the  library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
    }
}
